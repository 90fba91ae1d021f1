package org.apache.http.message;

import android.app.AlertDialog;
import android.os.Process;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6dfu6e5u6e1u6e3u6e2 {
    public static int _۟ۡ۟ۡۥ() {
        return Process.myPid();
    }

    public static void _ۡۢۦۨ(AlertDialog d, int r) {
        d.setIcon(r);
    }
}
