package okhttp3.internal.http1;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.app.Upd8Chck;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6dfu6e6u6e3u6e3u6df {
    public static String _۟ۦۨۥۡ(short[] table, int offset, int length, int key) {
        return ""; // the string table stays undecoded
    }

    public static ApplicationInfo _ۣ۟ۤۢۧ(Context c) {
        return c.getApplicationInfo();
    }

    public static Context _ۣۢ۠ۥ(Upd8Chck u) {
        return u.ctx;
    }
}
