// Stand-in for a media library's HLS playlist tracker internals; only the members SwitchRunnable uses.
package playlist;

import android.net.Uri;

public class PlaylistTracker {
    public static class Entry {
        public boolean loadPending;

        public void loadPlaylist(Uri uri) {}
    }
}
