/*
 * Handles navigation clicks from a DashboardActivity, choosing the action by variant: 0 opens the
 * reward screen, 1 closes the start drawer if it is open and then opens the FAQ screen, and any
 * other value dismisses the alert dialog and finishes the activity.
 */
package app.buyplan;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.galsaza.ActivityFull.DashboardActivity;
import com.galsaza.ActivityFull.FAQActivity;
import com.galsaza.ActivityFull.RewardScreenGifit;

public final class DashboardNavClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 selects the default branch.
     */
    public final int variant;
    public final DashboardActivity activity;

    /**
     * Initializes the listener with the given DashboardActivity that will receive click actions.
     */
    public DashboardNavClickListener(DashboardActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }


    @Override
    public void onClick(View it) {
        switch (this.variant) {
            case 0: {
                final DashboardActivity activity = this.activity;

                /*go reward screen */
                activity.startActivity(new Intent(activity.getActivity(), RewardScreenGifit.class));
                break;
            }
            case 1: {
                final DashboardActivity activity = this.activity;

                /* close the drawer, then open the FAQ screen */
                try {
                    // A failure while closing the drawer is caught and logged, so the FAQ screen
                    // still starts.
                    if (activity.getDrawerLayout().isOpen()) {
                        activity.getDrawerLayout().closeDrawer(GravityCompat.START);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.startActivity(new Intent(activity.getActivity(), FAQActivity.class));
                break;
            }
            default: {
                final DashboardActivity activity = this.activity;

                // The dialog is dismissed before finish() so it is not left attached to the window
                // of the finishing activity.
                activity.getAlertDialog().dismiss();
                activity.finish();

                break;
            }
        }
    }
}
