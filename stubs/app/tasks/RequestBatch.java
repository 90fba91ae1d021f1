// Stand-in for an analytics SDK's request batch; only the members SwitchRunnable uses.
package app.tasks;

import java.util.ArrayList;

public class RequestBatch {
    public final ArrayList<Listener> callbacks = new ArrayList<>();

    public interface Listener {
        void onCompleted(RequestBatch batch);
    }
}
