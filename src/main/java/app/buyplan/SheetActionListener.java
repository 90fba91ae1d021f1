/*
 * Runs the confirm action of a bottom sheet for one of three host activities, chosen by variant;
 * each branch first dismisses the sheet and then casts host to the activity class it expects.
 * Variant 0 opens the reward screen with a HomeGo extra and finishes a BuyPlanActivity, 1 sends a
 * SupportActivity back, and any other value resets the stored zipVersion to 0 and starts a
 * StartActivity's ZipDownloadTask.
 */
package app.buyplan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galsaza.ActivityFull.BuyPlanActivity;
import com.galsaza.ActivityFull.RewardScreenGifit;
import com.galsaza.ActivityFull.SupportActivity;
import com.galsaza.StartActivity;

import prefs.AppPrefs;

public final class SheetActionListener implements View.OnClickListener {
    public final int variant;
    public final BottomSheetDialog sheet;
    /**
     * Typed broadly so one class can serve several screens; the variant must match the real class
     * of host, or the cast in onClick throws ClassCastException.
     */
    public final androidx.appcompat.app.AppCompatActivity host;

    /**
     * Constructs a SheetActionListener with the given bottom sheet and host activity.
     *
     * @param sheet the BottomSheetDialog that is dismissed on click
     * @param host the activity where the action is executed
     * @param variant selects the action performed on click
     */
    public SheetActionListener(BottomSheetDialog sheet, androidx.appcompat.app.AppCompatActivity host, int variant) {
        this.variant = variant;
        this.sheet = sheet;
        this.host = host;
    }

    @Override
    public void onClick(View it) {
        switch (this.variant) {
            case 0: {
                final BuyPlanActivity activity = (BuyPlanActivity) host;
                final BottomSheetDialog sheet = this.sheet;
                sheet.dismiss();
                activity.startActivity(new Intent(activity.getActivity(), RewardScreenGifit.class)
                        .putExtra("HomeGo", true));
                activity.finish();
                break;
            }
            case 1: {
                final SupportActivity activity = (SupportActivity) host;
                final BottomSheetDialog sheet = this.sheet;
                sheet.dismiss();
                activity.onBackPressed();
                break;
            }
            default: {
                final StartActivity activity = (StartActivity) host;
                final BottomSheetDialog sheet = this.sheet;
                sheet.dismiss();
                new AppPrefs(activity.getActivity());
                SharedPreferences.Editor editor = AppPrefs.editor;
                // apply() writes to disk asynchronously, but the in-memory value changes at once,
                // so later readers of the same preferences see 0 immediately.
                editor.putInt("zipVersion", 0).apply();
                activity.new ZipDownloadTask().execute();
                break;
            }
        }
    }
}
