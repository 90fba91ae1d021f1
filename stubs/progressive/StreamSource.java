// Stand-in for a media library's progressive media source callback; only the member SwitchRunnable calls.
package progressive;

public interface StreamSource {
    void onTimelineInfo(long durationUs, boolean isSeekable, boolean isLive);
}
