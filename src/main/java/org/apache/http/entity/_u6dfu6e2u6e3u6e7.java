package org.apache.http.entity;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6dfu6e2u6e3u6e7 {
    public static int _۟ۧۤۡۨ() {
        return 1;
    }
}
