// Stand-in for a services SDK's connection supervisor state; only the members BoundServiceConnection reads.
package binding.cache;

import android.content.Context;
import android.os.Handler;

public class ServiceConfig {
  public BindingManager bindingManager;
  public Context context;
  public Handler handler;
  public long timeoutMillis;
  public final Object lock = new Object();
}
