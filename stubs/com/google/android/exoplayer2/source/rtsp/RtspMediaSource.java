// Stand-in for a media library's RTSP source (its RTSP module is not in the build); only the nested exception SwitchRunnable creates.
package com.google.android.exoplayer2.source.rtsp;

import java.io.IOException;

public final class RtspMediaSource {
    public static final class b_2 extends IOException {
        public b_2(String message) { super(message); }

        public b_2(Throwable cause) { super(cause); }
    }
}
