package org.apache.http.client.methods;

import android.content.pm.PackageManager;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6dfu6e1u6e2u6e3u6e6 {
    public static PackageManager.PackageInfoFlags _ۣۨۢۦ(long v) {
        return PackageManager.PackageInfoFlags.of(v);
    }
}
