// Stand-in for an analytics SDK's flush behaviour; only the constant SwitchRunnable reads.
package events;

public enum FlushBehavior { EXPLICIT_ONLY }
