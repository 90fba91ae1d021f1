// Stand-in for an analytics SDK's request callback; only the member LoggingCallback and SwitchRunnable use.
package network;

public interface ResultCallback {
    void onResult(app.tasks.Response response);
}
