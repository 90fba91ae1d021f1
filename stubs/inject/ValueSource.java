// Stand-in for a component framework's value provider; only the member SwitchRunnable calls.
package inject;

public interface ValueSource {
    Object get();
}
