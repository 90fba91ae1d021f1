package org.apache.http.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import okhttp3.Response;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6dfu6e6u6e4u6e8u6e1 {
    public static int _۟ۥۣۢ() {
        return -1;
    }

    public static String _۠۟ۧۦ(StringBuffer b) {
        return b.toString();
    }

    public static AlertDialog.Builder _۠ۡۨۢ(AlertDialog.Builder b, CharSequence t, DialogInterface.OnClickListener l) {
        return b.setNegativeButton(t, l);
    }

    public static AlertDialog.Builder _۠ۨ۠۠(AlertDialog.Builder b, int r) {
        return b.setIcon(r);
    }

    public static PackageInfo ۥۡۤ۠(PackageManager pm, String n, int f) throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(n, f);
    }

    public static boolean ۦۢۧۤ(Response r) {
        return r.isSuccessful();
    }
}
