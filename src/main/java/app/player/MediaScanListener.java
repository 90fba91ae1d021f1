/*
 * Receives media scan completion callbacks and ignores them, since onScanCompleted does nothing.
 */
package app.player;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
  @Override
  public final void onScanCompleted(String path, Uri uri) {
  }
}
