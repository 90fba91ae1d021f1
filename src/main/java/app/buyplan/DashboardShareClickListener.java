/*
 * Handles share-related clicks from a DashboardActivity by variant: 0 only closes the start drawer
 * if it is open, 1 closes it and then offers the app's store link through the system share
 * chooser, and any other value dismisses the alert dialog and finishes the activity. In both of
 * the first two branches the drawer close is wrapped in a try, so a failure there is only logged
 * and does not stop the click.
 */
package app.buyplan;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.galsaza.ActivityFull.DashboardActivity;
import com.wang.avi.R;

public final class DashboardShareClickListener implements View.OnClickListener {
    public final int variant;
    public final DashboardActivity activity;

    /**
     * Create a click listener bound to the provided DashboardActivity for handling share actions.
     *
     * @param activity the DashboardActivity that will host and respond to the share actions
     * @param variant selects the action performed on click
     */
    public DashboardShareClickListener(DashboardActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.variant) {
            case 0: {
                final DashboardActivity activity = this.activity;

                /* drawer layout close */
                try {
                    if (activity.getDrawerLayout().isOpen()) {
                        activity.getDrawerLayout().closeDrawer(GravityCompat.START);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 1: {
                final DashboardActivity activity = this.activity;

                /*drawer close */
                try {
                    if (activity.getDrawerLayout().isOpen()) {
                        activity.getDrawerLayout().closeDrawer(GravityCompat.START);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                /*share task*/
                Intent shareIntent = new Intent("android.intent.action.SEND");
                // trimIndent removes the leading and trailing blank lines and the shared leading
                // spaces, which leaves two lines: the message and a store URL built from this
                // app's package name, so the link follows whatever package the app is installed
                // under.
                String text = kotlin.text.StringsKt.trimIndent("\n                Hello Friend we got new hot app for you so please install and watch free video\n                https://play.google.com/store/apps/details?id=" + activity.getActivity().getPackageName() + "\n                ");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name));
                shareIntent.putExtra("android.intent.extra.TEXT", text);
                // createChooser makes the system show an app picker on every share instead of
                // using a remembered default target.
                activity.startActivity(Intent.createChooser(shareIntent, "Share"));

                break;
            }

            default: {
                final DashboardActivity activity = this.activity;

                activity.getAlertDialog().dismiss();
                activity.finish();
                break;
            }
        }
    }
}
