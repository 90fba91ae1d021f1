// Stand-in for a services SDK's connection tracker; only the members BoundServiceConnection calls.
package binding.cache;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class BindingManager {
  public boolean bind(Context context, String name, Intent intent, ServiceConnection connection, int flags) {
    return context.bindService(intent, connection, flags);
  }

  public void unbind(Context context, ServiceConnection connection) { context.unbindService(connection); }
}
