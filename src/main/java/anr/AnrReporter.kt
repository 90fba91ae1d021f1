/*
 * Reads report files from InstrumentReports.reportDir through AnrFileFilter and keeps the
 * AnrReports that are valid. It sorts them with AnrReportComparator and sends up to five under
 * "anr_reports", passing the full sorted list to AnrUploadCallback. It stops early while crashing
 * or when AnrSettings is restricted.
 */
package anr

import crash.ErrorReporter
import org.json.JSONArray
import report.AnrReport
import settings.AnrFileFilter
import settings.AnrSettings
import util.InstrumentReports
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

object AnrReporter {
    val uploadInProgress = AtomicBoolean(false)

    @JvmStatic
    fun uploadAnrReports() {
        if (ErrorReporter.isCrashing(AnrReporter::class.java)) return

        try {
            if (AnrSettings.isRestricted()) return
            // A missing directory or failed listing gives an empty array, so an empty batch is
            // still sent.
            val reports = InstrumentReports.reportDir()?.listFiles(AnrFileFilter(1)) ?: arrayOf()
            val validReports = reports.map { AnrReport(it) }.filter { it.isValid() }
            val sortedReports = validReports.sortedWith(AnrReportComparator(0))
            val reportsToSend = JSONArray()
            // With 8 valid reports, min gives 5, so indices 0 to 4 are sent and all 8 reach the
            // callback.
            for (i in 0 until min(sortedReports.size, 5)) {
                reportsToSend.put(sortedReports[i])
            }

            InstrumentReports.sendReports("anr_reports", reportsToSend, AnrUploadCallback(0, sortedReports))
        } catch (e: Throwable) {
            ErrorReporter.handleThrowable(AnrReporter::class.java, e)
        }
    }
}
