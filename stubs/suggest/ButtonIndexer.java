// Stand-in for an analytics SDK's suggested-events indexer; only the members SwitchRunnable uses.
package suggest;

public final class ButtonIndexer {
    public static final class Logger {
        public static void record(String event, String buttonText, float[] features) {}
    }
}
