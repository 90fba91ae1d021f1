// Stand-in for a media library's seek map; only the members SwitchRunnable uses.
package extract;

public interface SeekTable {
    long durationUs();

    boolean isSeekable();

    final class Unseekable implements SeekTable {
        private final long durationUs;

        public Unseekable(long durationUs) { this.durationUs = durationUs; }

        @Override public long durationUs() { return durationUs; }

        @Override public boolean isSeekable() { return false; }
    }
}
