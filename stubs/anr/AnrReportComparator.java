// Stand-in for an analytics SDK's report ordering; only the members AnrReporter.kt uses.
package anr;

import java.util.Comparator;

import report.AnrReport;

public class AnrReportComparator implements Comparator<AnrReport> {
    public AnrReportComparator(int kind) {}

    @Override public int compare(AnrReport a, AnrReport b) { return 0; }
}
