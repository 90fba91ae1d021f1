package app.buyplan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.galsaza.ActivityFull.DashboardActivity;
import com.galsaza.lookwebshowdata.R;

public final class DashboardDrawerListener implements View.OnClickListener {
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
                if (activity.getDrawerLayout().m()) {
                    activity.getDrawerLayout().b(5);
                } else {
                    DrawerLayout layout = activity.getDrawerLayout();
                    View drawer = layout.e(3);
                    // A null view here throws IllegalArgumentException out of onClick; unlike the
                    // other branches, this one catches nothing.
                    if (drawer == null) {
                        throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.j(3));
                    }
                    layout.p(drawer);
                }
                break;
            }

            case 1: {
                final DashboardActivity activity = this.activity;

                /*drawer close */
                try {
                    // Failures while closing the drawer are only logged, so the privacy page still
                    // opens.
                    if (activity.getDrawerLayout().m()) {
                        activity.getDrawerLayout().b(8388611);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /* open the privacy page in a Chrome custom tab */
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Bundle bundle = new Bundle();
                    c0.h_2.b(bundle, "android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(bundle);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                            d0.a_2.b(activity.getActivity(), R.color.purple_500));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Restricting the intent to this package means no other browser can handle the
                    // link.
                    intent.setPackage("com.android.chrome");
                    Activity context = activity.getActivity();
                    intent.setData(Uri.parse("https://developer.example/2023/12/app-privacy.html"));
                    d0.a_2.a_3.b(context, intent, null);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                break;
            }

            default: {
                final DashboardActivity activity = this.activity;

                // Unlike the default branches of the navigation and share listeners, this one
                // dismisses without finishing the activity.
                activity.getBuyPlanButton().dismiss();
                break;
            }
        }
    }
}
