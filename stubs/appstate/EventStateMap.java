// Stand-in for an analytics SDK's event collection; only the members SwitchRunnable calls.
package appstate;

import events.AccessTokenAppKey;
import events.SessionEvents;

public class EventStateMap {
    public SessionEvents stateFor(AccessTokenAppKey key) { return null; }

    public int eventCount() { return 0; }
}
