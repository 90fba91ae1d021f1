package okhttp3.internal.platform;

import android.app.Dialog;
import android.view.View;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6dfu6e3u6e2u6e7u6e1 {
    public static void _ۧۥۣۡ(View v, View.OnClickListener l) {
        v.setOnClickListener(l);
    }

    public static void _ۨۧ۟ۤ(Dialog d) {
        d.show();
    }
}
