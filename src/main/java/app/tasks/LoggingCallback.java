package app.tasks;

import com.google.android.gms.internal.measurement.g2_2;

import network.ResultCallback;
import prefs.AppPrefs;
import report.AnrReport;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 forwards the stored object to g2_2.c. Any other kind treats it as an AnrReport.
 */
public final class LoggingCallback implements ResultCallback {
    public final int kind;
    public final Object data;

    public LoggingCallback(int i, AnrReport analyticsReport) {
        this.kind = i;
        this.data = analyticsReport;
    }

    @Override // network.ResultCallback
    public final void onResult(Response response) {
        int i = this.kind;
        Object obj = this.data;
        switch (i) {
            case 0:
                g2_2.c(obj);
                return;
            default:
                AnrReport analyticsReport = (AnrReport) obj;
                Intrinsics.checkNotNullParameter(analyticsReport, "$instrumentData");
                try {
                    // The stored entry under the report key is removed only when there is no error
                    // and the body's "success" is true. A missing or non-boolean "success" throws
                    // JSONException, which is swallowed, so the entry is kept.
                    if (response.error == null) {
                        JSONObject json = response.body;
                        boolean z = false;
                        if (json != null && json.getBoolean("success")) {
                            z = true;
                        }
                        if (z) {
                            AppPrefs.remove(analyticsReport.key);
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
