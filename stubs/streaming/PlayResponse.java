// Stand-in for a media library's RTSP PLAY response; only the constructor SwitchRunnable calls.
package streaming;

import com.google.common.collect.l0_2;

public class PlayResponse {
    public PlayResponse(int status, TimeRange timing, l0_2 trackTimings) {}
}
