// Stand-in for a concurrency library's future and its completer; only the members SwitchRunnable uses.
package work;

public class TaskFuture extends futures.FutureBase {
    public interface Completer {}

    public static final class Resolver implements Completer {
        public TaskFuture this$0;

        public void fail(Exception error) {}
    }
}
