package org.apache.http.impl.entity;

import android.os.Process;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6dfu6e2u6e0u6e8u6e4 {
    public static String _۠۠ۨ۟(CharSequence s) {
        return s.toString();
    }

    public static void ۥۦۢ۟(int p) {
        Process.killProcess(p);
    }
}
