package org.apache.http.impl;

import org.json.JSONException;
import org.json.JSONObject;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6e4u6e2 {
    public static String _۟ۢۨۧۥ(short[] table, int offset, int length, int key) {
        return ""; // the string table stays undecoded
    }

    public static void _۠ۥۥۥ(int s) {
        System.exit(s);
    }

    public static int _ۤۦۧۡ(JSONObject j, String k) throws JSONException {
        return j.getInt(k);
    }
}
