// Stand-in for an analytics SDK's per-session event store; only the member SwitchRunnable calls.
package events;

public class SessionEvents {
    public void add(AppEvent event) {}
}
