// Stand-in for an analytics SDK's crash-shield helper; only the members anr/*.kt and SwitchRunnable call.
package crash;

public final class ErrorReporter {
    /**
     * Always false here, so guarded code always runs; the SDK's helper gives true for an owner
     * that failed before.
     */
    public static boolean isCrashing(Object owner) { return false; }

    public static void handleThrowable(Object owner, Throwable error) {}
}
