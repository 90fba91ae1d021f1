// Stand-in for a media library's time-unit helper; only the member SwitchRunnable calls.
package core;

public final class Units {
    public static long usToMs(long timeUs) { return com.google.android.exoplayer2.C.usToMs(timeUs); }
}
