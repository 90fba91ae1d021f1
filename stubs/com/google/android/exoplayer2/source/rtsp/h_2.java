// Stand-in for a media library's RTSP message helpers under their shrunk names; only the members SwitchRunnable uses.
package com.google.android.exoplayer2.source.rtsp;

import com.google.android.exoplayer2.ParserException;

import java.util.List;
import java.util.regex.Pattern;

public final class h_2 {
    public static Pattern b;
    public static String h;

    public static String d(int method) { return null; }

    public static Object c(String header) throws ParserException { return null; }

    public static SessionHeader b(String header) throws ParserException { return null; }

    public static List<Integer> a(String header) { return null; }

    public static final class SessionHeader {
        public String a;
    }
}
