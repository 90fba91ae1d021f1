// Stand-in for an analytics SDK's crash-shield helper; only the members SwitchRunnable calls.
package safety;

public final class ErrorReporter {
    public static boolean isSuppressed(Class<?> owner) { return false; }

    public static void report(Class<?> owner, Throwable error) {}
}
