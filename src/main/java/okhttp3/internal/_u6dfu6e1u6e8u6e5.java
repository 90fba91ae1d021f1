package okhttp3.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;

import com.google.app.Upd8Chck;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6dfu6e1u6e8u6e5 {
    public static Upd8Chck _ۢ۠ۡۦ(Context c) {
        return Upd8Chck.getInst(c);
    }

    public static AlertDialog.Builder _ۤ۟ۤ(AlertDialog.Builder b, CharSequence t, DialogInterface.OnClickListener l) {
        return b.setPositiveButton(t, l);
    }

    public static String ۦۦۣ(PackageInfo p) {
        return p.versionName;
    }
}
