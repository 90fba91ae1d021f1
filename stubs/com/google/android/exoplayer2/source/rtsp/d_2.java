// Stand-in for a media library's RTSP client internals under their shrunk names; only the members SwitchRunnable uses.
package com.google.android.exoplayer2.source.rtsp;

import android.net.Uri;
import android.util.SparseArray;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import streaming.PendingRequest;
import streaming.PlayResponse;
import streaming.SdpInfo;

public class d_2 {
    public SparseArray<PendingRequest> x;
    public c_2 y;
    public Object u, C, B;
    public boolean E, D;
    public Uri t;
    public e b;
    public String A;
    public long F;

    public static ImmutableList a(SdpInfo sdp, Uri uri) { return null; }

    public static void b(d_2 client, RtspMediaSource.b_2 error) {}

    public void e(long positionMs) {}

    public void c() {}

    // Static with an explicit this$0, as the caller reads that field.
    public static class b_2 {
        public d_2 this$0;

        public void a(PlayResponse response) {}
    }

    public static class c_2 {
        public PendingRequest a(int method, String sessionId, ImmutableMap headers, Uri uri) { return null; }

        public void b() {}

        public void c(PendingRequest request) {}
    }

    public interface e {}
}
