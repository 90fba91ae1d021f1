package okhttp3.internal.http2;

import android.app.Dialog;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class u6e5u6e6u6e0u6e8 {
    public static boolean _ۣ۟ۢ۟(Dialog d) {
        return d.isShowing();
    }
}
