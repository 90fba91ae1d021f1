// Stand-in for a media library's video renderer listener and its dispatcher; only the members SwitchRunnable uses.
package video;

import decoder.DecoderStats;

public interface VideoEventListener {
    void onDisabled(DecoderStats stats);

    final class Dispatcher {
        public VideoEventListener listener;
    }
}
