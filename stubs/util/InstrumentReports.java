// Stand-in for an analytics SDK's instrument-report helpers (which thread a report is for, where
// reports are stored, and their upload); only the members anr/*.kt call.
package util;

import java.io.File;

import network.ResultCallback;

import org.json.JSONArray;

public final class InstrumentReports {
    public static boolean isReportableThread(Thread thread) { return false; }

    public static File reportDir() { return null; }

    public static void sendReports(String key, JSONArray reports, ResultCallback callback) {}
}
