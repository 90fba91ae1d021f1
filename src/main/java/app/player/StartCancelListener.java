/*
 * Reacts to a dialog being cancelled by sending a back press to the host activity, then calling
 * its fetchIpInfo unless the host's hardUpdate flag is set.
 */
package app.player;

import android.content.DialogInterface;

import com.galsaza.StartActivity;

import java.util.Objects;

public final class StartCancelListener implements DialogInterface.OnCancelListener {
  public final StartActivity activity;

  public StartCancelListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    StartActivity host = this.activity;
    Objects.requireNonNull(host, "this$0");
    host.getActivity().onBackPressed();
    if (!host.hardUpdate) {
      host.fetchIpInfo();
    }
  }
}
