// Stand-in for an analytics SDK's on-disk event store; only the member SwitchRunnable calls.
package events;

public final class EventDiskStore {
    public static void persist(AccessTokenAppKey key, SessionEvents events) {}
}
