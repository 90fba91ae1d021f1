/*
 * Handles a dialog button press by opening the system developer-options settings screen from the
 * host activity, then finishing that activity.
 */
package app.player;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.galsaza.StartActivity;

import java.util.Objects;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
  public final StartActivity activity;

  public SettingsDialogClickListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    StartActivity host = this.activity;
    Objects.requireNonNull(host, "this$0");
    host.getActivity().startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
    // The host finishes right after settings is launched, whichever button index was pressed.
    host.finish();
  }
}
