// Stand-in for an analytics SDK's report file filter; only the members AnrReporter.kt uses.
package settings;

import java.io.File;
import java.io.FilenameFilter;

public class AnrFileFilter implements FilenameFilter {
    public AnrFileFilter(int kind) {}

    @Override public boolean accept(File dir, String name) { return false; }
}
