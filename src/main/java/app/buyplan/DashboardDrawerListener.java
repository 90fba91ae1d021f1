/*
 * Routes drawer-area clicks on a DashboardActivity by the variant fixed at construction: 0 toggles
 * the start drawer, 1 closes it if open and opens the privacy page in a custom tab, and any other
 * value dismisses the activity's alert dialog. Each branch reads the drawer and dialog through the
 * activity's getters on every click, so it acts on whatever those return at that moment.
 */
package app.buyplan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galsaza.ActivityFull.DashboardActivity;
import com.galsaza.lookwebshowdata.R;

public final class DashboardDrawerListener implements View.OnClickListener {
    /**
     * Never changes after construction; every value other than 0 and 1 takes the default branch,
     * so an unexpected value just dismisses the dialog.
     */
    public final int variant;
    public final DashboardActivity activity;

    /**
     * Constructs a click listener for the specified DashboardActivity.
     *
     * @param activity the DashboardActivity the listener acts on
     * @param variant selects the action performed on click
     */
    public DashboardDrawerListener(DashboardActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void onClick(final View it) {
        switch (this.variant) {
            case 0: {
                final DashboardActivity activity = this.activity;

                /*drawer toggle action */
                if (activity.getDrawerLayout().isOpen()) {
                    activity.getDrawerLayout().closeDrawer(GravityCompat.START);
                } else {
                    DrawerLayout layout = activity.getDrawerLayout();
                    // A missing drawer view throws IllegalArgumentException out of onClick; unlike the
                    // other branches, this one catches nothing.
                    layout.openDrawer(GravityCompat.START);
                }
                break;
            }

            case 1: {
                final DashboardActivity activity = this.activity;

                /*drawer close */
                try {
                    // The check and close sit in a try, so a failure here is only logged and the
                    // privacy page still opens.
                    if (activity.getDrawerLayout().isOpen()) {
                        activity.getDrawerLayout().closeDrawer(GravityCompat.START);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /* open the privacy page in a Chrome custom tab */
                try {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setToolbarColor(
                            ContextCompat.getColor(activity.getActivity(), R.color.purple_500)).build();
                    // With the package pinned, launchUrl throws ActivityNotFoundException when
                    // that browser is absent instead of falling back to another app; the catch
                    // below only logs it, so nothing opens.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    Activity context = activity.getActivity();
                    customTabsIntent.launchUrl(context, Uri.parse("https://developer.example/2023/12/app-privacy.html"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                break;
            }

            default: {
                final DashboardActivity activity = this.activity;

                // If getAlertDialog() returns null, dismiss() throws a NullPointerException out of
                // onClick, because this branch catches nothing.
                activity.getAlertDialog().dismiss();
                break;
            }
        }
    }
}
