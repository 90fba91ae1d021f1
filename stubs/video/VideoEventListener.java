// Stand-in for a media library's video renderer listener and its dispatcher; only the members SwitchRunnable uses.
package video;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface VideoEventListener {
    void onDisabled(DecoderCounters counters);

    final class Dispatcher {
        public VideoEventListener listener;
    }
}
