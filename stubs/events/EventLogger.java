// Stand-in for an analytics SDK's event logger internals; only the members SwitchRunnable uses.
package events;

public final class EventLogger {
    public static final class Settings {
        public static FlushBehavior flushBehavior() { return null; }
    }
}
