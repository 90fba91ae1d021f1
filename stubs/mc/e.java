// Stand-in for an I/O library's buffer internals under their shrunk names; only the members BufferUtilsKt.kt uses.
// The served okio.Buffer cannot take its place: its head, okio.Segment and Options.trie are internal
// to okio, so Kotlin code outside it cannot use them.
package mc;

import java.nio.charset.Charset;

public class e {
    public v_2 b;

    public String k(long byteCount, Charset charset) { return null; }

    public byte f(long index) { return 0; }

    public void skip(long byteCount) {}
}
