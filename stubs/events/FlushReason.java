// Stand-in for an analytics SDK's flush reason; only the constant SwitchRunnable reads.
package events;

public enum FlushReason { EVENT_THRESHOLD }
