package app.player;

import android.view.View;
import android.widget.VideoView;

import com.galsaza.ActivityVideoStatusPlayer;
import com.galsaza.lookwebshowdata.R;

import app.look.PageListener;

/**
 * Page events of the status player: the first page and every selected page become the current one
 * and start playing; a page that leaves the window has its video paused.
 */
public final class VideoPlayerListener implements PageListener {
  public final ActivityVideoStatusPlayer activity;

  public VideoPlayerListener(ActivityVideoStatusPlayer activity) {
    this.activity = activity;
  }

  /** Fires when the first page is attached. */
  @Override
  public final void onFirstPageAttached() {
    ActivityVideoStatusPlayer.setupListeners(activity);
  }

  @Override
  public final void onPageSelected(int position) {
    activity.currentPosition = position;
    ActivityVideoStatusPlayer.setupListeners(activity);
  }

  /**
   * Fires while a page is being detached: after a forward scroll it is the first child, otherwise
   * the second.
   */
  @Override
  public final void onPageDetached(boolean isForward) {
    View page = activity.recyclerView.getChildAt(isForward ? 0 : 1);
    if (page != null) {
      ((VideoView) page.findViewById(R.id.video_view)).pause();
    }
  }
}
