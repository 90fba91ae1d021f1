package okhttp3.internal.publicsuffix;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class u6e5u6e6u6e8u6e0 {
    public static int _۟۠ۡۧ۠() {
        return 1;
    }

    public static CharSequence _ۧۧۧۧ(ApplicationInfo a, PackageManager pm) {
        return a.loadLabel(pm);
    }

    public static ResponseBody ۥۨۤۢ(Response r) {
        return r.body();
    }
}
