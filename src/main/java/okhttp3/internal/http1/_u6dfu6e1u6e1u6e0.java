package okhttp3.internal.http1;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6dfu6e1u6e1u6e0 {
    public static String _ۣ۠ۥۡ(short[] table, int offset, int length, int key) {
        return ""; // the string table stays undecoded
    }
}
