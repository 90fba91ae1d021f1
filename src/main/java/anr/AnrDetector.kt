/*
 * Looks for this app's own process among those ActivityManager reports in an error state as not
 * responding. When it finds one, it saves the main thread's current stack as an AnrReport, stored
 * as a JSON array of frame strings. lastReport holds the last saved stack, so an identical stack
 * is not saved twice in a row. The check returns at once while ErrorReporter reports this class as
 * crashing, and any throwable is handed to ErrorReporter.
 */
package anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import crash.ErrorReporter
import org.json.JSONArray
import report.AnrReport
import threads.ThreadPool
import util.InstrumentReports
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {
    var lastReport = ""
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    val uid = Process.myUid()
    val workerPool = ThreadPool(3)

    @JvmStatic
    fun reportMainThreadAnr(manager: ActivityManager) {
        if (ErrorReporter.isCrashing(AnrDetector::class.java)) return

        try {
            // A null result means no process is in an error state, so there is nothing to report.
            val errors = manager.processesInErrorState ?: return
            for (error in errors) {
                // Entries from other uids, and error conditions other than NOT_RESPONDING, are
                // skipped.
                if (error.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || error.uid != uid) {
                    continue
                }

                val mainThread = Looper.getMainLooper().thread
                val mainThreadStackTrace = mainThread.stackTrace
                val stackTrace = JSONArray().apply {
                    for (traceElement in mainThreadStackTrace) {
                        put(traceElement.toString())
                    }
                }
                val stackTraceStr = stackTrace.toString()
                // A stack is saved only if it differs from the last saved one and
                // InstrumentReports accepts the main thread as reportable.
                if (stackTraceStr != lastReport && InstrumentReports.isReportableThread(mainThread)) {
                    lastReport = stackTraceStr
                    AnrReport(error.shortMsg, stackTraceStr).save()
                }
            }
        } catch (e: Throwable) {
            ErrorReporter.handleThrowable(AnrDetector::class.java, e)
        }
    }
}
