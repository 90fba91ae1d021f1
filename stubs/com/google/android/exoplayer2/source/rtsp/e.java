// Stand-in for a media library's RTSP headers under their shrunk names; only the members SwitchRunnable uses.
package com.google.android.exoplayer2.source.rtsp;

public final class e {
    public e(a_2 builder) {}

    public String a(String name) { return null; }

    public static final class a_2 {
        public void a(String name, String value) {}
    }
}
