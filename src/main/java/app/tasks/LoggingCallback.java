/*
 * Reacts to a network result according to kind: kind 0 passes the stored object to g2_2.c. Any
 * other kind treats it as an AnrReport and deletes that report's key from AppPrefs, but only when
 * the response has no error and its body has success set to true.
 */
package app.tasks;

import com.google.android.gms.internal.measurement.g2_2;

import network.ResultCallback;
import prefs.AppPrefs;
import report.AnrReport;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class LoggingCallback implements ResultCallback {
    public final int kind;
    public final Object data;

    public LoggingCallback(int kind, AnrReport report) {
        this.kind = kind;
        this.data = report;
    }

    @Override // network.ResultCallback
    public final void onResult(Response response) {
        switch (kind) {
            case 0:
                g2_2.c(data);
                return;
            default:
                AnrReport report = (AnrReport) data;
                Intrinsics.checkNotNullParameter(report, "$instrumentData");
                try {
                    if (response.error == null) {
                        JSONObject json = response.body;
                        boolean succeeded = false;
                        // A missing or non-boolean success field throws JSONException, which is
                        // swallowed, so the key stays stored, just as it does for an error, a null
                        // body or a false flag.
                        if (json != null && json.getBoolean("success")) {
                            succeeded = true;
                        }
                        if (succeeded) {
                            AppPrefs.remove(report.key);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (JSONException unused) {
                    return;
                }
        }
    }
}
