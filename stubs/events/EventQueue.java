// Stand-in for an analytics SDK's event queue internals; only the members SwitchRunnable uses.
package events;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class EventQueue {
    public static appstate.EventStateMap stateMap;
    public static int flushThreshold;
    public static ScheduledFuture<?> scheduledFlush;
    public static ScheduledExecutorService scheduler;
    public static Runnable flushTask;

    public static void flush(FlushReason reason) {}
}
