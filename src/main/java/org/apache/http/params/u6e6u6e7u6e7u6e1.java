package org.apache.http.params;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class u6e6u6e7u6e7u6e1 {
    public static String _۟ۧۧۦ۠(Context c) {
        return c.getPackageName();
    }

    public static PackageInfo _۟ۨۡۨ(PackageManager pm, String n, PackageManager.PackageInfoFlags f) throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(n, f);
    }

    public static Response _ۣۤۨ۠(Call c) throws IOException {
        return c.execute();
    }
}
