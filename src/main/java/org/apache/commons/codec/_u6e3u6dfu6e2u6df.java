package org.apache.commons.codec;

import java.io.IOException;

/** Static helpers called by {@link com.google.app.Upd8Chck}. */
public final class _u6e3u6dfu6e2u6df {
    public static String _۟ۦۣۢۦ(short[] table, int offset, int length, int key) throws IOException {
        throw new IOException("string table stays undecoded"); // fails inside the caller's IOException catch
    }
}
