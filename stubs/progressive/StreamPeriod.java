// Stand-in for a media library's progressive media period internals; only the members SwitchRunnable uses.
package progressive;

import com.google.android.exoplayer2.extractor.SeekMap;

public class StreamPeriod {
    public SeekMap seekMap;
    public Object metadataHeaders, listener;
    public long durationUs, length;
    public boolean isLive, prepared;
    public int dataType;

    public void maybeFinishPrepare() {}
}
