// Stand-in for a media library's progressive media period internals; only the members SwitchRunnable uses.
package progressive;

public class StreamPeriod {
    public extract.SeekTable seekTable;
    public Object metadataHeaders, listener;
    public long durationUs, length;
    public boolean isLive, prepared;
    public int dataType;

    public void maybeFinishPrepare() {}
}
