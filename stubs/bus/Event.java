// Stand-in for a component framework's event; SwitchRunnable only passes it on.
package bus;

public class Event {}
