package org.apache.http.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.app.Upd8Chck;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class u6e6u6e6u6dfu6e3 {
    public static void _۟ۦۥۧۤ(Context c, Intent i) {
        c.startActivity(i);
    }

    public static int _ۣ۟ۢۤۤ(Upd8Chck u, PackageInfo p) {
        return u.vCode(p);
    }
}
