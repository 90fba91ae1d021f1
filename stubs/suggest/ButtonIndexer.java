// Stand-in for an analytics SDK's suggested-events indexer; only the members SwitchRunnable uses.
package suggest;

import java.util.HashSet;

public final class ButtonIndexer {
    public static HashSet<?> seenEvents;

    public static final class Logger {
        public static void record(String event, String buttonText, float[] features) {}
    }
}
