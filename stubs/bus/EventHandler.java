// Stand-in for a component framework's event handler; only the member SwitchRunnable calls.
package bus;

public interface EventHandler {
    void handle(Event event);
}
