// Stand-in for a media library's session description parser; only the member SwitchRunnable calls.
package streaming;

import com.google.android.exoplayer2.ParserException;

public final class SdpReader {
    /**
     * Always null here, whereas the media library's session description parser returns a parsed
     * description or throws ParserException.
     */
    public static SdpInfo parse(String text) throws ParserException { return null; }
}
