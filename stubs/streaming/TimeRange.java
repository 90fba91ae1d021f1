// Stand-in for a media library's RTSP session timing; only the members SwitchRunnable uses.
package streaming;

public class TimeRange {
    public static final TimeRange DEFAULT = new TimeRange();

    public static TimeRange parse(String text) { return null; }
}
