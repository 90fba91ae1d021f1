package okhttp3.internal.tls;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6dfu6e6u6e5u6e7u6e2 {
    public static int _۟ۧۥ۟(PackageInfo p) {
        return p.versionCode;
    }

    public static int _۟ۧۧۤۡ(ApplicationInfo a) {
        return a.icon;
    }

    public static int _ۣ۟۠ۢۥ() {
        return -1;
    }
}
