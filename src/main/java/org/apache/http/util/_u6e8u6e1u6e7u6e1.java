package org.apache.http.util;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6e8u6e1u6e7u6e1 {
    public static String _۟ۦۦۥۨ(short[] table, int offset, int length, int key) {
        return ""; // the string table stays undecoded
    }
}
