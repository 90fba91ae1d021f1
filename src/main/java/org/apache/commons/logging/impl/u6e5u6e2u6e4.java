package org.apache.commons.logging.impl;

import android.app.Dialog;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class u6e5u6e2u6e4 {
    public static void _۟ۤ۠ۢۡ(Dialog d, boolean b) {
        d.setCancelable(b);
    }
}
