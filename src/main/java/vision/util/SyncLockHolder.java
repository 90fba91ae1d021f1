package vision.util;

import tasks.TaskHandle;

/**
 * Base class holding a lock object that subclasses can synchronize on.
 */
public abstract class SyncLockHolder {
  /** The lock object. */
  public final Object lock;

  public SyncLockHolder() {
    this.lock = new Object();
  }

  /**
   * Uses the given task handle as the lock object.
   */
  public SyncLockHolder(TaskHandle lock) {
    this.lock = lock;
  }

  /**
   * Takes the lock and releases it at once, acting as a memory barrier.
   */
  public void syncBarrier() {
    // Entering and leaving the monitor makes writes done by other threads under this lock visible
    // to the caller.
    synchronized (lock) {
    }
  }
}
