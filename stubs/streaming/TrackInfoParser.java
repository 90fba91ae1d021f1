// Stand-in for a media library's RTP-Info parser; only the member SwitchRunnable calls.
package streaming;

import com.google.android.exoplayer2.ParserException;
import com.google.common.collect.ImmutableList;

public final class TrackInfoParser {
    /**
     * Always null here, whereas the media library returns a list or throws ParserException.
     */
    public static ImmutableList parse(String text) throws ParserException { return null; }
}
