/*
 * Handles the cancelling of a bottom sheet (back press or a touch outside) for three host
 * activities, chosen by variant. Variant 0 leaves BuyPlanActivity for DashboardActivity as a fresh
 * task and finishes; 1 opens the dashboard from SubmitRewardImage, stores review=true in the
 * DataAgree preferences and finishes; any other value sends a SupportActivity back.
 */
package app.buyplan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galsaza.ActivityFull.BuyPlanActivity;
import com.galsaza.ActivityFull.DashboardActivity;
import com.galsaza.ActivityFull.SubmitRewardImage;
import com.galsaza.ActivityFull.SupportActivity;

public final class SheetCancelListener implements DialogInterface.OnCancelListener {
    public final int variant;
    /**
     * Must be an instance of the activity class that the chosen variant casts to, or onCancel
     * throws ClassCastException.
     */
    public final androidx.appcompat.app.AppCompatActivity host;

    /**
     * Constructs a SheetCancelListener with the given host activity to perform UI operations when a bottom sheet is cancelled.
     *
     * @param host the activity that will be updated when the sheet is cancelled
     * @param variant selects the action performed on cancel
     */
    public SheetCancelListener(androidx.appcompat.app.AppCompatActivity host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (this.variant) {
            case 0: {
                final BuyPlanActivity activity = (BuyPlanActivity) host;
                dialog.dismiss();
                // CLEAR_TASK together with NEW_TASK empties the current task, so the dashboard
                // becomes its only activity and back does not return to the plan screen.
                activity.startActivity(new Intent(activity.getActivity(), DashboardActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                activity.finish();
                break;
            }
            case 1: {
                final SubmitRewardImage activity = (SubmitRewardImage) host;
                activity.startActivity(new Intent(activity.getActivity(), DashboardActivity.class));
                SharedPreferences.Editor editor = activity.getSharedPreferences("DataAgree", Context.MODE_PRIVATE).edit();
                editor.putBoolean("review", true);
                // commit() writes synchronously, so the flag is saved before the activity
                // finishes.
                editor.commit();
                activity.finish();

                break;
            }
            default: {
                final SupportActivity activity = (SupportActivity) host;
                activity.onBackPressed();
                break;
            }
        }
    }
}
