// Stand-in for an analytics SDK's report-upload callback; only the members AnrReporter.kt uses.
package anr;

import java.util.List;

import app.tasks.Response;
import network.ResultCallback;
import report.AnrReport;

public class AnrUploadCallback implements ResultCallback {
    public AnrUploadCallback(int kind, List<AnrReport> reports) {}

    @Override public void onResult(Response response) {}
}
