// Stand-in for a task executor's main-thread handler state; only the members MainThreadPoster uses.
package main.thread;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {
  public final Object lock = new Object();
  public volatile Handler handler;

  public static Handler createHandler(Looper looper) { return new Handler(looper); }
}
