// Stand-in for a media library's RTSP session listener under its shrunk name; only the members SwitchRunnable calls.
package com.google.android.exoplayer2.source.rtsp;

import com.google.common.collect.ImmutableList;

import streaming.TimeRange;

public final class f_2 {
    public interface a_2 {
        void c(TimeRange timing, ImmutableList tracks);

        void a(String message, Throwable cause);
    }
}
