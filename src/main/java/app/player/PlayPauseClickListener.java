package app.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.galsaza.ActivityVideoStatusPlayer;

/**
 * Toggles the current page's video between playing and paused. The play icon stays clickable and
 * is shown (alpha 1) only while paused.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
  public final ActivityVideoStatusPlayer activity;
  public final ImageView imgPlay;

  public PlayPauseClickListener(ActivityVideoStatusPlayer activity, ImageView imgPlay) {
    this.activity = activity;
    this.imgPlay = imgPlay;
  }

  @Override
  public final void onClick(View view) {
    VideoView videoView = activity.getVideoView();
    if (videoView == null) {
      return;
    }
    if (videoView.isPlaying()) {
      videoView.pause();
      imgPlay.setAlpha(1f);
    } else {
      videoView.start();
      imgPlay.setAlpha(0f);
    }
  }
}
