package org.apache.http.entity;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6e1u6e8u6e1u6e5 {
    public static String _۟ۥۣۨۢ(short[] table, int offset, int length, int key) {
        return ""; // the string table stays undecoded
    }

    public static int _ۣۧۤۡ() {
        return 1;
    }
}
