package handlers;

import android.app.Activity;
import android.view.View;

import com.galsaza.VideoStatusListDefault;

/** Back buttons: variant 6 is "stay" in the status list's exit dialog, every other variant goes back. */
public final class BackClickListener implements View.OnClickListener {
    private final int variant;
    private final Activity host;

    public BackClickListener(int variant, Activity host) {
        this.variant = variant;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (variant == 6) {
            ((VideoStatusListDefault) host).getAlertDialog().dismiss();
        } else {
            host.onBackPressed();
        }
    }
}
