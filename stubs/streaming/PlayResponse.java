// Stand-in for a media library's RTSP PLAY response; only the constructor SwitchRunnable calls.
package streaming;

import com.google.common.collect.ImmutableList;

public class PlayResponse {
    public PlayResponse(int status, TimeRange timing, ImmutableList trackTimings) {}
}
