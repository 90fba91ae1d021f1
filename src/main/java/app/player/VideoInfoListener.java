/*
 * Reacts to media player info events on the video status screen. It stores the reporting player in
 * slot 0 of a shared array and turns on looping. On the first rendered frame, it fades out the
 * host's thumbnail and hides its progress bar.
 */
package app.player;

import android.media.MediaPlayer;
import android.view.View;

import com.galsaza.ActivityVideoStatusPlayer;

import java.util.Objects;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
  public final MediaPlayer[] players;
  public final ActivityVideoStatusPlayer activity;

  public VideoInfoListener(MediaPlayer[] players, ActivityVideoStatusPlayer activity) {
    this.players = players;
    this.activity = activity;
  }

  @Override
  public final boolean onInfo(MediaPlayer mp, int what, int extra) {
    MediaPlayer[] mediaPlayer = this.players;
    Objects.requireNonNull(mediaPlayer, "$mediaPlayer");
    ActivityVideoStatusPlayer host = this.activity;
    Objects.requireNonNull(host, "this$0");
    // Slot 0 is overwritten on every info event, so the shared array holds the latest player to
    // report.
    mediaPlayer[0] = mp;
    mp.setLooping(true);
    // Only the first rendered frame reveals the video; buffering and other events change nothing.
    if (what != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
      return false;
    }
    View view = host.thumbImage;
    Objects.requireNonNull(view);
    // The thumbnail fades to fully transparent over 200 ms rather than being removed from the
    // layout.
    view.animate().alpha(0.0f).setDuration(200L).start();
    try {
      View progressBar = host.progressBar;
      Objects.requireNonNull(progressBar);
      progressBar.setVisibility(View.GONE);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
}
