package app.buyplan;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galsaza.ActivityFull.BuyPlanActivity;
import com.galsaza.StartActivity;

/**
 * The constructor's parameter order sets the variant: (sheet, StartActivity) gives 1 and
 * (BuyPlanActivity, sheet) gives 0. Each branch casts host to that type.
 */
public final class TermsSheetClickListener implements View.OnClickListener {
    public final int variant;
    public final BottomSheetDialog sheet;
    public final androidx.appcompat.app.AppCompatActivity host;

    /**
     * Constructs a listener that dismisses the provided bottom sheet and continues in the StartActivity.
     *
     * @param sheet the BottomSheetDialog that will be dismissed on click
     * @param host the StartActivity that continues after the sheet is dismissed
     */
    public TermsSheetClickListener(BottomSheetDialog sheet, StartActivity host) {
        this.variant = 1;
        this.sheet = sheet;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (this.variant) {
            case 0: {
                final BuyPlanActivity activity = (BuyPlanActivity) host;
                final BottomSheetDialog sheet = this.sheet;

                CompoundButton termsCheckBox = activity.cvTerms;

                // setChecked fires any OnCheckedChangeListener on cvTerms when the state changes,
                // and this happens before the sheet closes.
                termsCheckBox.setChecked(true);
                sheet.dismiss();
                break;
            }
            default: {
                final StartActivity activity = (StartActivity) host;
                final BottomSheetDialog sheet = this.sheet;

                sheet.dismiss();
                activity.fetchIpInfo();
                break;
            }
        }
    }

    /**
     * Constructs a listener that accepts the terms from the provided bottom sheet and BuyPlanActivity host.
     *
     * @param host the BuyPlanActivity where the terms check box will be marked as checked
     * @param sheet the BottomSheetDialog containing the terms UI that will be dismissed when the terms are accepted
     */
    public TermsSheetClickListener(BuyPlanActivity host, BottomSheetDialog sheet) {
        this.variant = 0;
        this.host = host;
        this.sheet = sheet;
    }
}
