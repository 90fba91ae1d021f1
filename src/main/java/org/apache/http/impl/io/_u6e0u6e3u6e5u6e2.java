package org.apache.http.impl.io;

import android.app.AlertDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6e0u6e3u6e5u6e2 {
    public static String _۟۟ۤ۠ۢ(ResponseBody b) throws IOException {
        return b.string();
    }

    public static AlertDialog.Builder _ۢ۟ۡۤ(AlertDialog.Builder b, CharSequence m) {
        return b.setMessage(m);
    }

    public static AlertDialog.Builder _ۨۦۧۨ(AlertDialog.Builder b, CharSequence t) {
        return b.setTitle(t);
    }
}
