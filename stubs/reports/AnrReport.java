// Stand-in for an analytics SDK's stored instrument report; only the member LoggingCallback reads.
package reports;

public class AnrReport {
    public String key;
}
