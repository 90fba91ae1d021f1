// Stand-in for an analytics SDK's instrument report; only the members anr/*.kt and LoggingCallback use.
package report;

import java.io.File;

public class AnrReport {
    public String key;

    public AnrReport(String cause, String stackTrace) {}

    public AnrReport(File file) {}

    public void save() {}

    public boolean isValid() { return false; }
}
