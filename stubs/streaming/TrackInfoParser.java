// Stand-in for a media library's RTP-Info parser; only the member SwitchRunnable calls.
package streaming;

import com.google.common.collect.l0_2;

public final class TrackInfoParser {
    public static l0_2 parse(String text) { return null; }
}
