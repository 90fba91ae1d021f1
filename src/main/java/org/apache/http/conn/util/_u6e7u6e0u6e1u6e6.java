package org.apache.http.conn.util;

import android.net.Uri;

import com.google.app.Upd8Chck;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6e7u6e0u6e1u6e6 {
    public static String _۟ۡۢ۠ۦ(short[] table, int offset, int length, int key) {
        return ""; // the string table stays undecoded
    }

    public static Uri _ۧۥۤ۠(String s) {
        return Uri.parse(s);
    }

    public static void _ۨۤ۟ۡ(Upd8Chck u, String n, String m, String l) {
        u.shwUpd8Dlg(n, m, l);
    }
}
