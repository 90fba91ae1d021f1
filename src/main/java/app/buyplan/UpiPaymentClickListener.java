package app.buyplan;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galsaza.ActivityFull.BuyPlanActivity;

import app.look.LookConfig;
import kotlin.jvm.internal.Ref;
import prefs.AppPrefs;

public final class UpiPaymentClickListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;
    public final BuyPlanActivity activity;
    public final Ref.ObjectRef<String> upiId;

    /**
     * Constructs a listener that handles the payment button action in the BuyPlanActivity.
     *
     * @param sheet    the bottom sheet dialog containing the payment UI to be dismissed on click
     * @param activity the BuyPlanActivity that hosts the payment flow and provides the selected plan and preferences
     * @param upiId    a holder whose value is the UPI ID entered by the user
     */
    public UpiPaymentClickListener(BottomSheetDialog sheet, BuyPlanActivity activity, Ref.ObjectRef<String> upiId) {
        this.sheet = sheet;
        this.activity = activity;
        this.upiId = upiId;
    }

    @Override
    public void onClick(View v) {
        BottomSheetDialog sheet = this.sheet;
        BuyPlanActivity activity = this.activity;
        Ref.ObjectRef<String> upiId = this.upiId;

        sheet.dismiss();

        // The plan fields are copied onto the activity before payment starts, so they hold the
        // plan selected at click time.
        activity.setPlanDuration(activity.getSubscribePlan().getPlanTime());
        activity.setPlanId(activity.getSubscribePlan().getId());

        activity.getSharedPrefs();
        if (AppPrefs.getPaymentMode() == 0) {
            // payment through a UPI id: the entered one once, else the stored one
            if (activity.termsAccepted == true && LookConfig.isLoggedIn == true) {
                activity.termsAccepted = false;
                LookConfig.isLoggedIn = false;
            }
            // When both flags are set, the block above clears both. So the entered ID is used only
            // when isLoggedIn is set and termsAccepted is not, and using it swaps the flags, so
            // the next click takes the stored "upi" value.
            if (LookConfig.isLoggedIn == true) {
                LookConfig.isLoggedIn = false;
                activity.termsAccepted = true;
                LookConfig.paymentUpiId = upiId.element;

            } else {
                activity.getSharedPrefs();
                // Falls back to an empty string when no "upi" value is stored.
                LookConfig.paymentUpiId = AppPrefs.sharedPrefs.getString("upi", "");
            }

            String upi = LookConfig.paymentUpiId;
            String price = String.valueOf(activity.getSubscribePlan().getPrice());
            Integer type = activity.getSubscribePlan().getType();
            // Unboxing throws NullPointerException if the plan's type is null.
            int planType = type;
            String productName = activity.getSubscribePlan().getProductName();
            activity.startUpiPayment(upi, planType, price, productName);
        } else {
            String price = String.valueOf(activity.getSubscribePlan().getPrice());
            Integer type = activity.getSubscribePlan().getType();
            int planType = type;
            String productName = activity.getSubscribePlan().getProductName();
            activity.startRazorpayPayment(planType, price, productName);
        }
    }
}
