// Stand-in for a media library's RTSP session timing; only the members SwitchRunnable uses.
package streaming;

import com.google.android.exoplayer2.ParserException;

public class TimeRange {
    public static final TimeRange DEFAULT = new TimeRange();

    /**
     * Always null here, whereas the media library returns a timing or throws ParserException.
     */
    public static TimeRange parse(String text) throws ParserException { return null; }
}
