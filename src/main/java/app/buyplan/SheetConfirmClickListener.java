package app.buyplan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galsaza.ActivityFull.DashboardActivity;
import com.galsaza.ActivityFull.SubmitRewardImage;
import com.galsaza.ActivityFull.SupportActivity;
import com.galsaza.StartActivity;

/**
 * Variant 0 expects a SubmitRewardImage host, 1 a SupportActivity and any other value a
 * StartActivity; a wrong host fails at the cast with ClassCastException.
 */
public final class SheetConfirmClickListener implements View.OnClickListener {
    public final int variant;
    public final BottomSheetDialog sheet;
    public final androidx.appcompat.app.AppCompatActivity host;

    /**
     * Constructs a listener that acts on the provided bottom sheet and host activity.
     *
     * @param sheet the BottomSheetDialog that is dismissed on click
     * @param host  the activity used as the host/context for the action taken on click
     * @param variant selects the action performed on click
     */
    public SheetConfirmClickListener(BottomSheetDialog sheet, androidx.appcompat.app.AppCompatActivity host, int variant) {
        this.variant = variant;
        this.sheet = sheet;
        this.host = host;
    }

    @Override
    public void onClick(View it) {
        switch (this.variant) {
            case 0: {
                final SubmitRewardImage activity = (SubmitRewardImage) host;
                final BottomSheetDialog sheet = this.sheet;

                /*sheet close */
                sheet.dismiss();
                // DashboardActivity is created only after this handler returns, so it can read the
                // "review" value written below.
                activity.startActivity(new Intent(activity.getActivity(), DashboardActivity.class));
                // Same write as the cancel path for SubmitRewardImage; commit() stores "review"
                // synchronously before the activity finishes.
                SharedPreferences.Editor editor = activity.getSharedPreferences("DataAgree", Context.MODE_PRIVATE).edit();
                editor.putBoolean("review", true);
                editor.commit();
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
                activity.finish();
                break;
            }
        }
    }
}
