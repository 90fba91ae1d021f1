package okhttp3.internal;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6e2u6e4u6e4u6e2 {
    public static void _۟ۢۦۧۥ(Throwable e) {
        e.printStackTrace();
    }

    public static StringBuffer ۥۥۡۥ(StringBuffer b, String s) {
        return b.append(s);
    }
}
