package okhttp3.internal.io;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class u6e6u6e0u6e2u6e3 {
    public static Request.Builder _ۡ۠ۧۤ(Request.Builder b, String u) {
        return b.url(u);
    }

    public static String _ۡۥۣ(JSONObject j, String k) throws JSONException {
        return j.getString(k);
    }
}
