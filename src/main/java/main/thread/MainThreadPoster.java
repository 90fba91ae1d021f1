package main.thread;

import android.os.Looper;
import android.support.v4.media.a_2;

/**
 * Posts units of work onto a handler for the main thread's looper.
 */
public final class MainThreadPoster extends a_2 {
  /**
   * volatile lets the unsynchronized fast path in getInstance see a fully constructed instance.
   */
  public static volatile MainThreadPoster instance;
  // Holder of the main thread handler, which is created lazily on first post.
  public final MainHandlerHolder mainHandler = new MainHandlerHolder();

  /**
   * Get the MainThreadPoster if it exists, or instantiate one if it does not.
   */
  public static MainThreadPoster getInstance() {
    if (instance != null) {
      return instance;
    }
    synchronized (MainThreadPoster.class) {
      if (instance == null) {
        instance = new MainThreadPoster();
      }
    }
    return instance;
  }

  public final void postToMain(Runnable runnable) {
    MainHandlerHolder holder = mainHandler;
    // Double-checked creation under the holder's lock builds the handler once, on the first post
    // from any thread.
    if (holder.handler == null) {
      synchronized (holder.lock) {
        if (holder.handler == null) {
          holder.handler = MainHandlerHolder.createHandler(Looper.getMainLooper());
        }
      }
    }
    holder.handler.post(runnable);
  }
}
