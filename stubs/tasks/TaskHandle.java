// Stand-in for a services SDK's task type; SyncLockHolder only uses it as a lock object.
package tasks;

public class TaskHandle {}
