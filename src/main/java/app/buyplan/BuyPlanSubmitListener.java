/*
 * Validates a buy-plan form when its submit button is clicked, then stores the contact details and
 * starts a payment. Checks run in a fixed order (name, mobile, email present, email valid), and
 * the first failure shows a short toast and stops. Only after all of them pass is the activity's
 * dialog dismissed and the mobile re-checked without its country prefix. Name, email and mobile
 * are then written to AppPrefs. Payment goes through UPI or Razorpay depending on
 * AppPrefs.getUserStatus().
 */
package app.buyplan;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.look.LookConfig;
import com.galsaza.ActivityFull.BuyPlanActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import prefs.AppPrefs;

public final class BuyPlanSubmitListener implements View.OnClickListener {

    /**
     * The activity supplies the context for toasts, the dialog to dismiss, the chosen plan and
     * both payment entry points.
     */
    public final BuyPlanActivity activity;
    /**
     * The three fields are read again at each step rather than once, so each step sees whatever
     * text they hold at that moment.
     */
    public final EditText nameField;
    public final EditText mobileField;
    public final EditText emailField;

    public BuyPlanSubmitListener(BuyPlanActivity activity, EditText nameField, EditText mobileField, EditText emailField) {
        this.activity = activity;
        this.nameField = nameField;
        this.mobileField = mobileField;
        this.emailField = emailField;
    }

    @Override
    public void onClick(View it) {
        BuyPlanActivity buyPlanActivity = activity;
        new AppPrefs(buyPlanActivity.getActivity());
        // The name is compared untrimmed, so a name of only spaces passes this check and is saved
        // as an empty string after trimming further down.
        if (!Intrinsics.areEqual(nameField.getText().toString(), "")) {
            String mobileText = mobileField.getText().toString();
            int startIndex = 0;
            int mobileEnd = mobileText.length() - 1;
            // Moves startIndex forward while match holds, then switches to moving mobileEnd back.
            // The text between them is kept. When no character fails the match, startIndex passes
            // mobileEnd and the result is empty.
            for (int mobileTrimmingEnd = 0; startIndex <= mobileEnd; ) {
                // A character counts as blank when its code is 32 (space) or lower, the same rule
                // as String.trim. For example, " 98 " stops with startIndex 1 and mobileEnd 2,
                // giving "98".
                boolean match = Intrinsics.compare(mobileText.charAt(mobileTrimmingEnd == 0 ? startIndex : mobileEnd), 32) <= 0;
                if (mobileTrimmingEnd == 0) {
                    if (!match) mobileTrimmingEnd = 1;
                    else startIndex++;
                } else {
                    if (!match) break;
                    mobileEnd--;
                }
            }
            String trimmedMobile = mobileText.subSequence(startIndex, mobileEnd + 1).toString();
            // A case-insensitive compare with "" is simply an emptiness test on the trimmed
            // mobile.
            if (StringsKt.equals(trimmedMobile, "", true)) {
                Toast.makeText(buyPlanActivity.getActivity(), "Please enter your whats app mobile number", Toast.LENGTH_SHORT).show();
            } else if (Intrinsics.areEqual(emailField.getText().toString(), "")) {
                Toast.makeText(buyPlanActivity.getActivity(), "Please enter email address", Toast.LENGTH_SHORT).show();
            } else {
                String emailText = emailField.getText().toString();
                startIndex = 0;
                int emailEnd = emailText.length() - 1;
                int emailTrimmingEnd = 0;
                while (startIndex <= emailEnd) {
                    boolean match = Intrinsics.compare(emailText.charAt(emailTrimmingEnd == 0 ? startIndex : emailEnd), 32) <= 0;
                    if (emailTrimmingEnd == 0) {
                        if (!match) emailTrimmingEnd = 1;
                        else startIndex++;
                    } else {
                        if (!match) break;
                        emailEnd--;
                    }
                }
                String trimmedEmail = emailText.subSequence(startIndex, emailEnd + 1).toString();
                // The email is validated after trimming, so surrounding spaces never cause a
                // rejection on their own.
                boolean validEmail = LookConfig.AppUtils.isValidEmail(trimmedEmail);
                if (!validEmail) {
                    Toast.makeText(buyPlanActivity.getActivity(), "Please enter valid email address", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog closes before the prefix-stripped mobile is checked, so a failure
                    // there shows its toast with the dialog already gone.
                    buyPlanActivity.getAlertDialog().dismiss();
                    String mobile = mobileField.getText().toString();

                    // The untrimmed text must have at least 12 characters before any prefix is
                    // removed. "+919876543210" (13) and "919876543210" (12) both become
                    // "9876543210", while a plain 10-digit number is left as it is.
                    if (mobile.length() >= 12) {
                        if (mobile.startsWith("+91")) {
                            // Remove the first 3 characters ("+91")
                            mobile = mobile.substring(3);
                        } else if (mobile.startsWith("91")) {
                            // Remove the first 2 characters ("91")
                            mobile = mobile.substring(2);
                        }
                    }

                    startIndex = 0;
                    int strippedEnd = mobile.length() - 1;
                    int strippedTrimmingEnd = 0;
                    // The same blank-trimming runs on the stripped number. For example, "+91"
                    // followed by nine spaces (12 characters) passed the first mobile check but
                    // trims to empty here.
                    while (startIndex <= strippedEnd) {
                        boolean match = Intrinsics.compare(mobile.charAt(strippedTrimmingEnd == 0 ? startIndex : strippedEnd), 32) <= 0;
                        if (strippedTrimmingEnd == 0) {
                            if (!match) strippedTrimmingEnd = 1;
                            else startIndex++;
                        } else {
                            if (!match) break;
                            strippedEnd--;
                        }
                    }
                    // trimmedStrippedMobile is only used for the emptiness test. The value saved as
                    // userMobile is the prefix-stripped mobile, not trimmedStrippedMobile.
                    String trimmedStrippedMobile = mobile.subSequence(startIndex, strippedEnd + 1).toString();
                    if (StringsKt.equals(trimmedStrippedMobile, "", true)) {
                        Toast.makeText(buyPlanActivity.getActivity(), "Please enter your whats app mobile number", Toast.LENGTH_SHORT).show();
                    } else {
                        // The keyboard is hidden only once every check has passed and saving and
                        // payment are about to start.
                        LookConfig.AppUtils.hideKeyboard(buyPlanActivity.getActivity());
                        String name = nameField.getText().toString();
                        startIndex = 0;
                        int nameEnd = name.length() - 1;
                        int nameTrimmingEnd = 0;
                        while (startIndex <= nameEnd) {
                            boolean match = Intrinsics.compare(name.charAt(nameTrimmingEnd == 0 ? startIndex : nameEnd), 32) <= 0;
                            if (nameTrimmingEnd == 0) {
                                if (!match) nameTrimmingEnd = 1;
                                else startIndex++;
                            } else {
                                if (!match) break;
                                nameEnd--;
                            }
                        }
                        // The name saved below is the trimmed copy of the field.
                        String trimmedName = name.subSequence(startIndex, nameEnd + 1).toString();
                        String emailToSave = emailField.getText().toString();
                        int emailToSaveStart = 0;
                        int emailToSaveEnd = emailToSave.length() - 1;
                        int emailToSaveTrimmingEnd = 0;
                        while (emailToSaveStart <= emailToSaveEnd) {
                            boolean match = Intrinsics.compare(emailToSave.charAt(emailToSaveTrimmingEnd == 0 ? emailToSaveStart : emailToSaveEnd), 32) <= 0;
                            if (emailToSaveTrimmingEnd == 0) {
                                if (!match) emailToSaveTrimmingEnd = 1;
                                else emailToSaveStart++;
                            } else {
                                if (!match) break;
                                emailToSaveEnd--;
                            }
                        }
                        // The email is trimmed a second time from a fresh read of the field; the
                        // trimmed copy is what is stored.
                        String trimmedEmailToSave = emailToSave.subSequence(emailToSaveStart, emailToSaveEnd + 1).toString();
                        // Each putString is applied on its own, so the three values are written as
                        // three separate asynchronous commits through the shared static editor.
                        AppPrefs.editor.putString("userName", trimmedName).apply();
                        AppPrefs.editor.putString("userEmail", trimmedEmailToSave).apply();
                        AppPrefs.editor.putString("userMobile", mobile).apply();

                        // A status of 0 pays through UPI to LookConfig.paymentUpiId; any other
                        // value goes to Razorpay. Both receive the plan's type, price and product
                        // name.
                        if (AppPrefs.getUserStatus() == 0) {
                            // The price is passed as text of its intValue, so any fractional part
                            // is dropped (199.99 would become "199").
                            buyPlanActivity.startUpiPayment(LookConfig.paymentUpiId, buyPlanActivity.getSubscribePlan().getType(), String.valueOf(buyPlanActivity.getSubscribePlan().getPrice().intValue()), buyPlanActivity.getSubscribePlan().getProductName());
                        } else {
                            buyPlanActivity.startRazorpayPayment(buyPlanActivity.getSubscribePlan().getType(), String.valueOf(buyPlanActivity.getSubscribePlan().getPrice().intValue()), buyPlanActivity.getSubscribePlan().getProductName());
                        }
                    }
                }
            }
        } else {
            // This is reached only when the untrimmed name field is exactly empty.
            Toast.makeText(buyPlanActivity.getActivity(), "Please enter your name", Toast.LENGTH_SHORT).show();
        }
    }

}
