// Stand-in for a media library's RTSP request; only the member SwitchRunnable reads.
package streaming;

public class PendingRequest {
    public int method;
}
