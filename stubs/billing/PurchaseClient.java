// Stand-in for an analytics SDK's purchase-history client; only the members SwitchRunnable uses.
package billing;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class PurchaseClient {
    public CopyOnWriteArraySet<?> listeners;

    public void queryHistory(List<?> listeners, Runnable then) {}
}
