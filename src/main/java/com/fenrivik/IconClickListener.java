package com.fenrivik;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

/**
 * Clicks on the player's icon row, by position: 0 the arrow folds or unfolds the row, 1 "Night"
 * toggles the night overlay, 2 "Popup" enters picture-in-picture, 3 "Equalizer" shows eqFrame
 * with the equalizer fragment, 4 "Rotate" switches between portrait and landscape.
 */
public class IconClickListener {
  private final MasterPlayerActivity activity;

  public IconClickListener(MasterPlayerActivity activity) {
    this.activity = activity;
  }

  public void onItemClick(int position) {
    switch (position) {
      case 0:
        activity.iconRowFolded = !activity.iconRowFolded;
        activity.iconAdapter.notifyDataSetChanged();
        break;
      case 1:
        activity.nightModeFrame.setVisibility(
            activity.nightModeFrame.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        break;
      case 2:
        // The params builder exists only on API 26 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          activity.enterPictureInPictureMode(activity.pipParamsBuilder.build());
        }
        break;
      case 3:
        // Committed at once, so back finds the fragment as soon as the frame shows.
        activity.getSupportFragmentManager().beginTransaction()
            .replace(com.galsaza.lookwebshowdata.R.id.eqFrame, new EqualizerFragment())
            .commitNow();
        activity.equalizerFrame.setVisibility(View.VISIBLE);
        break;
      case 4:
        activity.setRequestedOrientation(
            activity.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        break;
      default:
        break;
    }
  }
}
