package app.buyplan;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.galsaza.ActivityFull.DashboardActivity;
import com.galsaza.StartActivity;

/**
 * Variant 0 expects a DashboardActivity host and any other value a StartActivity; a mismatched
 * host throws ClassCastException at the cast.
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final AppCompatActivity host;

    /**
     * Create a click listener for exit dialogs bound to the provided activity host.
     *
     * @param host the activity that is finished when the button is clicked
     * @param variant selects the action performed on click
     */
    public ExitDialogListener(AppCompatActivity host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.variant) {
            case 0: {
                // Only this branch finishes without dismissing the dialog first.
                final Activity activity = (DashboardActivity) host;

                activity.finish();
                break;
            }
            default: {
                final Activity activity = (StartActivity) host;
                dialog.dismiss();
                activity.finish();
                break;
            }
        }
    }
}
