// Stand-in for a media library's argument check; only the member SwitchRunnable calls.
package util;

public final class Checks {
    public static void checkArgument(boolean condition) { if (!condition) throw new IllegalArgumentException(); }
}
