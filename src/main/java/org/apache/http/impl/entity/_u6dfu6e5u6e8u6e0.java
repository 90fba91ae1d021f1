package org.apache.http.impl.entity;

import com.google.app.Upd8Chck;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6dfu6e5u6e8u6e0 {
    public static String _۟ۤۢۧۥ(short[] table, int offset, int length, int key) {
        return ""; // the string table stays undecoded
    }

    public static int _ۣ۟ۨۨ() {
        return 1;
    }

    public static void _ۣ۠ۥۦ(Upd8Chck u) {
        u.shw();
    }
}
