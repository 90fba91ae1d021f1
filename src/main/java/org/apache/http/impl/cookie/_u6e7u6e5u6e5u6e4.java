package org.apache.http.impl.cookie;

import android.os.Build;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6e7u6e5u6e5u6e4 {
    public static int _۟ۡۧۢ() {
        return Build.VERSION.SDK_INT;
    }

    public static int ۦۣۨ() {
        return -1;
    }
}
