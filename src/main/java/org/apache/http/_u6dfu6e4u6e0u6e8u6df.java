package org.apache.http;

import android.app.AlertDialog;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6dfu6e4u6e0u6e8u6df {
    public static AlertDialog _۟۟ۤۥۤ(AlertDialog.Builder b) {
        return b.create();
    }

    public static boolean _۟ۦۧۦ۟(String a, Object b) {
        return a.equals(b);
    }
}
