package org.apache.commons.logging.impl;

import android.app.AlertDialog;
import android.widget.Button;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6e0u6e7u6df {
    public static Button _ۡۨۦۢ(AlertDialog d, int w) {
        return d.getButton(w);
    }

    public static String ۦۦۤۧ(short[] table, int offset, int length, int key) {
        return ""; // the string table stays undecoded
    }
}
