// Stand-in for an analytics SDK's app-event type; SwitchRunnable only casts to it.
package events;

public class AppEvent {}
