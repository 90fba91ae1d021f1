// Stand-in for an analytics SDK's request response; only the members LoggingCallback and SwitchRunnable use.
package app.tasks;

import org.json.JSONObject;

public class Response {
    public Object error;
    public JSONObject body;
}
