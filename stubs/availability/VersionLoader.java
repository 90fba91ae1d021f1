// Stand-in for a services SDK's availability check; only the member VersionResolver calls.
package availability;

import android.content.Context;

public interface VersionLoader {
  int loadVersion(Context context, int moduleId);
}
