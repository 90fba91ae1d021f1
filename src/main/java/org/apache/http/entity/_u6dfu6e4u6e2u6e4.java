package org.apache.http.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6dfu6e4u6e2u6e4 {
    public static long _۟ۢۡ۠ۨ(PackageInfo p) {
        return p.getLongVersionCode();
    }

    public static PackageManager _۟ۦۢۦۥ(Context c) {
        return c.getPackageManager();
    }
}
