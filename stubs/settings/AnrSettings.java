// Stand-in for an analytics SDK's data-processing settings; only the member AnrReporter.kt calls.
package settings;

public final class AnrSettings {
    public static boolean isRestricted() { return false; }
}
