package org.apache.http.client.methods;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6e1u6e2u6e3u6e6 {
    public static int _ۧۡۨ۟() {
        return 0;
    }
}
