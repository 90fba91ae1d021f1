/*
 * Handles two click actions on the video status player. Action type 0 passes the current video to
 * the host's downloadVideo with mode 1 and two empty strings; any other value navigates back.
 */
package app.player;

import android.view.View;

import com.galsaza.ActivityVideoStatusPlayer;

import java.util.Objects;

public final class VideoNavClickListener implements View.OnClickListener {
  public final int actionType;
  public final ActivityVideoStatusPlayer activity;

  public VideoNavClickListener(ActivityVideoStatusPlayer activity, int actionType) {
    this.actionType = actionType;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ActivityVideoStatusPlayer host = this.activity;
    switch (actionType) {
      case 0:
        Objects.requireNonNull(host, "this$0");
        // The video is looked up by currentPosition in videoList at click time, not when the
        // listener is built.
        host.downloadVideo(host.videoList.get(host.currentPosition).getVideo(), 1, "", "");
        return;
      default:
        Objects.requireNonNull(host, "this$0");
        host.onBackPressed();
    }
  }
}
