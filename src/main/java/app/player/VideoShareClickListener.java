package app.player;

import android.view.View;
import android.widget.Toast;

import com.galsaza.ActivityVideoStatusPlayer;

import java.util.Objects;

/**
 * Handles share clicks on the video status player. Action type 0 downloads the current video with
 * mode 0. Any other value downloads it with mode 1 and Instagram's package and label, or shows a
 * toast asking to install Instagram when that package is missing.
 */
public final class VideoShareClickListener implements View.OnClickListener {

  public final int actionType;
  public final ActivityVideoStatusPlayer activity;

  public VideoShareClickListener(ActivityVideoStatusPlayer activity, int actionType) {
    this.actionType = actionType;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ActivityVideoStatusPlayer host = this.activity;
    switch (actionType) {
      case 0:
        Objects.requireNonNull(host, "this$0");
        // Apart from the package and label strings, only the mode argument differs from the
        // Instagram branch: 0 here, 1 there.
        host.downloadVideo(host.videoList.get(host.currentPosition).getVideo(), 0, "", "");
        return;
      default:
        Objects.requireNonNull(host, "this$0");
        if (ActivityVideoStatusPlayer.isPackageInstalled(host.getActivity(), "com.instagram.android")) {
          host.downloadVideo(host.videoList.get(host.currentPosition).getVideo(), 1, "com.instagram.android", "Instagram");
          return;
        } else {
          Toast.makeText(host.getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
