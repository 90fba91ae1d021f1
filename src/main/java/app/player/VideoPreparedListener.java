package app.player;

import android.media.MediaPlayer;
import android.view.View;

import com.galsaza.ActivityVideoStatusPlayer;

import java.util.Objects;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
  public final ActivityVideoStatusPlayer activity;

  public VideoPreparedListener(ActivityVideoStatusPlayer activity) {
    this.activity = activity;
  }

  @Override
  public final void onPrepared(MediaPlayer mediaPlayer) {
    ActivityVideoStatusPlayer host = this.activity;
    Objects.requireNonNull(host, "this$0");
    try {
      View view = host.progressBar;
      Objects.requireNonNull(view);
      // Once the player is prepared, the progress bar leaves the layout; any exception here is
      // only printed.
      view.setVisibility(View.GONE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
