package app.buyplan;

import android.content.DialogInterface;
import android.content.Intent;

import com.galsaza.ActivityFull.DashboardActivity;

public final class OpenDevSettingsListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;

    /**
     * Constructs a listener that launches Developer Options for the provided DashboardActivity.
     *
     * @param activity the hosting DashboardActivity whose context will be used to start the Developer Options screen
     */
    public OpenDevSettingsListener(DashboardActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the device's Developer Options screen from the hosting DashboardActivity context.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DashboardActivity activity = this.activity;
        // The action string equals Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS. If no
        // activity on the device handles it, startActivity throws ActivityNotFoundException.
        activity.getActivity().startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
    }
}
