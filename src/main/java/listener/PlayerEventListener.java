package listener;

import android.content.Context;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

/** Player events of the full-screen player: a playback error is shown as a toast. */
public class PlayerEventListener implements Player.EventListener {
  private final Context context;

  public PlayerEventListener(Context context) {
    this.context = context;
  }

  @Override
  public void onPlayerError(ExoPlaybackException error) {
    Toast.makeText(context, "Playback error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
  }
}
