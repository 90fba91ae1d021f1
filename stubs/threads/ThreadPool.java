// Stand-in for an analytics SDK's worker pool; only the constructor AnrDetector.kt calls.
package threads;

public class ThreadPool {
    public ThreadPool(int size) {}
}
