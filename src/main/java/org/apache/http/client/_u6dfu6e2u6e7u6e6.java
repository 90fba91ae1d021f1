package org.apache.http.client;

import okhttp3.Request;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6dfu6e2u6e7u6e6 {
    public static int _۟ۤۡۨ۠() {
        return -1;
    }

    public static Request _۟ۤۢۨۨ(Request.Builder b) {
        return b.build();
    }

    public static String _ۣۣ۟۟ۧ(short[] table, int offset, int length, int key) {
        return ""; // the string table stays undecoded
    }
}
