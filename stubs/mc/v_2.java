// Stand-in for an I/O library's buffer segment under its shrunk name; only the members BufferUtilsKt.kt reads.
package mc;

public final class v_2 {
    public byte[] a;
    public int b, c;
    public v_2 f;
}
