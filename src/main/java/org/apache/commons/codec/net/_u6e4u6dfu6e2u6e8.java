package org.apache.commons.codec.net;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.app.Upd8Chck;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6e4u6dfu6e2u6e8 {
    public static String _۠۟ۤۤ(short[] table, int offset, int length, int key) {
        return ""; // the string table stays undecoded
    }

    public static PackageInfo _ۧ۟ۨۥ(Upd8Chck u, PackageManager pm) throws PackageManager.NameNotFoundException {
        return u.pkgInfo(pm);
    }

    public static Call ۦۣ۠ۡ(OkHttpClient c, Request r) {
        return c.newCall(r);
    }
}
