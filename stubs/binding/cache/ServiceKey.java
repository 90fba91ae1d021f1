// Stand-in for a services SDK's service key; only the members BoundServiceConnection uses.
package binding.cache;

import android.content.Context;
import android.content.Intent;

public abstract class ServiceKey {
  public int bindFlags;

  public abstract Intent toIntent(Context context);
}
