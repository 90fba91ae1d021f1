// Stand-in for an I/O library's select options under their shrunk name; only the member BufferUtilsKt.kt reads.
package mc;

public final class r_2 {
    public int[] s;
}
