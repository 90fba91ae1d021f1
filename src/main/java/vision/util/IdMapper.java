package vision.util;

import android.util.SparseIntArray;

import javax.annotation.concurrent.GuardedBy;

/**
 * Maps keys to ids assigned in increasing order, and ids back to keys.
 */
public final class IdMapper {
  @GuardedBy("lock")
  public static int nextId;

  public static final Object lock = new Object();

  @GuardedBy("lock")
  public final SparseIntArray keyToId = new SparseIntArray();
  @GuardedBy("lock")
  public final SparseIntArray idToKey = new SparseIntArray();

  /**
   * Returns the id mapped to the key, assigning the next free id if there is none yet.
   */
  public final int getOrAssignId(int key) {
    synchronized (lock) {
      int mappedId = keyToId.get(key, -1);
      if (mappedId != -1) {
        return mappedId;
      }
      // The counter and lock are static, so ids start at 0 and are unique across all IdMapper
      // instances.
      int id = nextId++;
      keyToId.append(key, id);
      idToKey.append(id, key);
      return id;
    }
  }
}
