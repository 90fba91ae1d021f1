package app.buyplan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.galsaza.ActivityFull.BuyPlanActivity;
import com.galsaza.ActivityFull.DashboardActivity;
import com.galsaza.ActivityFull.MyPlanValidation;

import prefs.AppPrefs;

public final class DashboardActionClickListener implements View.OnClickListener {
    public final int variant;
    public final DashboardActivity activity;

    /**
     * Creates a click listener that will handle actions originating from the provided DashboardActivity.
     *
     * @param activity the DashboardActivity whose interactions are routed to this listener
     * @param variant selects the action performed on click
     */
    public DashboardActionClickListener(DashboardActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.variant) {
            case 0: {
                DashboardActivity activity = this.activity;
                activity.startActivity(new Intent(activity.getActivity(), BuyPlanActivity.class));
                break;
            }
            case 1: {
                DashboardActivity activity = this.activity;

                /*drawer close */
                try {
                    // Drawer errors are only logged, so a plan screen opens regardless.
                    if (activity.getDrawerLayout().isOpen()) {
                        activity.getDrawerLayout().closeDrawer(GravityCompat.START);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /* open the plan validation with an active plan, else the plan purchase */
                new AppPrefs(activity.getActivity());
                // The AppPrefs instance created just above is discarded; it is made only so that
                // it comes before the static hasActivePlan() check.
                if (AppPrefs.hasActivePlan()) {
                    activity.startActivity(new Intent(activity.getActivity(), MyPlanValidation.class));
                } else {
                    activity.startActivity(new Intent(activity.getActivity(), BuyPlanActivity.class));
                }
                break;
            }
            default: {
                final DashboardActivity activity = this.activity;

                SharedPreferences.Editor editor = activity.getSharedPreferences("DataAgree", Context.MODE_PRIVATE).edit();
                editor.putBoolean("show", true);
                // commit() writes "show" synchronously, so it is stored before LoadDataTask starts;
                // the returned boolean is ignored.
                editor.commit();
                activity.getAlertDialog().dismiss();

                // LoadDataTask is an inner class of DashboardActivity, so each task holds a reference
                // to this activity.
                activity.new LoadDataTask().execute();
                break;
            }
        }
    }
}
