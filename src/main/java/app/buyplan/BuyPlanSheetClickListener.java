package app.buyplan;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galsaza.ActivityFull.BuyPlanActivity;
import com.galsaza.ActivityFull.DashboardActivity;

/**
 * The constructor used fixes the variant: (sheet, activity) gives 0 and (activity, sheet) gives 1,
 * so swapping the argument order changes the action.
 */
public final class BuyPlanSheetClickListener implements View.OnClickListener {
    public final int variant;
    public final BottomSheetDialog sheet;
    public final BuyPlanActivity activity;

    /**
     * Creates a click listener that dismisses the provided BottomSheetDialog and navigates from the BuyPlanActivity to the DashboardActivity.
     *
     * @param sheet the BottomSheetDialog associated with the listener; it will be dismissed on click
     * @param activity the hosting BuyPlanActivity that is finished on click
     */
    public BuyPlanSheetClickListener(BottomSheetDialog sheet, BuyPlanActivity activity) {
        this.variant = 0;
        this.sheet = sheet;
        this.activity = activity;
    }

    /**
     * Creates a click listener that dismisses the provided BottomSheetDialog and marks the BuyPlanActivity as inactive.
     *
     * @param sheet the BottomSheetDialog used by this listener
     * @param activity the hosting BuyPlanActivity whose `active` flag will be set to `false`
     */
    public BuyPlanSheetClickListener(BuyPlanActivity activity, BottomSheetDialog sheet) {
        this.variant = 1;
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        switch (this.variant) {
            case 0: {
                BuyPlanActivity activity = this.activity;
                BottomSheetDialog sheet = this.sheet;
                sheet.dismiss();

                // NEW_TASK together with CLEAR_TASK empties the current task, leaving
                // DashboardActivity as its only activity instead of returning to this screen on
                // back.
                activity.startActivity(new Intent(activity.getActivity(), DashboardActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                activity.finish();
                break;
            }
            default: {
                BuyPlanActivity activity = this.activity;
                BottomSheetDialog sheet = this.sheet;

                // Only this variant touches active; variant 0 leaves it as it was.
                activity.active = false;
                sheet.dismiss();
                break;
            }
        }
    }
}
