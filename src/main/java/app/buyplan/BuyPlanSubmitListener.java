package app.buyplan;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.look.LookConfig;
import com.galsaza.ActivityFull.BuyPlanActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import prefs.AppPrefs;

/**
 * Click handler for the buy-plan form. It checks name, mobile and email in that order, shows one
 * toast for the first problem, saves the fields to preferences, then starts a payment for the
 * selected plan.
 */
public final class BuyPlanSubmitListener implements View.OnClickListener {

    public final BuyPlanActivity activity;
    public final EditText nameField;
    public final EditText mobileField;
    public final EditText emailField;

    public BuyPlanSubmitListener(BuyPlanActivity activityNonNull, EditText nameField, EditText mobileField, EditText emailField) {
        this.activity = activityNonNull;
        this.nameField = nameField;
        this.mobileField = mobileField;
        this.emailField = emailField;
    }

    @Override
    public void onClick(View it) {
        int state = BuyPlanActivity.paymentState;

        BuyPlanActivity buyPlanActivity = activity;
        new AppPrefs(buyPlanActivity.getActivity());
        if (!Intrinsics.areEqual(nameField.getText().toString(), "")) {
            String string = mobileField.getText().toString();
            int startIndex = 0;
            int endIndex = string.length() - 1;
            // Moves startIndex forward while match holds, then switches to moving endIndex back.
            // The text between them is kept. When no character fails the match, startIndex passes
            // endIndex and the result is empty.
            for (int isSpace = 0; startIndex <= endIndex; ) {
                boolean match = Intrinsics.compare(string.charAt(isSpace == 0 ? startIndex : endIndex), 32) <= 0;
                if (isSpace == 0) {
                    if (!match) isSpace = 1;
                    else startIndex++;
                } else {
                    if (!match) break;
                    endIndex--;
                }
            }
            String result = string.subSequence(startIndex, endIndex + 1).toString();
            if (StringsKt.equals(result, "", true)) {
                Toast.makeText(buyPlanActivity.getActivity(), "Please enter your whats app mobile number", Toast.LENGTH_SHORT).show();
            } else if (Intrinsics.areEqual(emailField.getText().toString(), "")) {
                Toast.makeText(buyPlanActivity.getActivity(), "Please enter email address", Toast.LENGTH_SHORT).show();
            } else {
                String key = LookConfig.cipherKey;
                String string2 = emailField.getText().toString();
                String it2 = string2;
                startIndex = 0;
                int endIndex1 = it2.length() - 1;
                int isSpace1 = 0;
                while (startIndex <= endIndex1) {
                    boolean match = Intrinsics.compare(it2.charAt(isSpace1 == 0 ? startIndex : endIndex1), 32) <= 0;
                    if (isSpace1 == 0) {
                        if (!match) isSpace1 = 1;
                        else startIndex++;
                    } else {
                        if (!match) break;
                        endIndex1--;
                    }
                }
                String result2 = it2.subSequence(startIndex, endIndex1 + 1).toString();
                // Validity is judged on the edge-stripped email. The same stripping is repeated
                // later for the stored value.
                boolean validEmail = LookConfig.AppUtils.isValidEmail(result2);
                if (!validEmail) {
                    Toast.makeText(buyPlanActivity.getActivity(), "Please enter valid email address", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is closed before the mobile re-check, so the toast below can
                    // appear with the dialog already gone.
                    buyPlanActivity.getAlertDialog().dismiss();
                    String mobile = mobileField.getText().toString();

                    // Only inputs of 12 or more characters lose a prefix. "+919876543210" (13) and
                    // "919876543210" (12) both become "9876543210". A 10-digit number is left as
                    // is. Prefixes are tested on the raw field text, before any edge stripping.
                    if (mobile.length() >= 12) {
                        if (mobile.startsWith("+91")) {
                            // Remove the first 3 characters ("+91")
                            mobile = mobile.substring(3);
                        } else if (mobile.startsWith("91")) {
                            // Remove the first 2 characters ("91")
                            mobile = mobile.substring(2);
                        }
                    }

                    // The emptiness check is repeated on the prefix-stripped number, because
                    // stripping changes what remains.
                    startIndex = 0;
                    int endIndex2 = mobile.length() - 1;
                    int isSpace2 = 0;
                    while (startIndex <= endIndex2) {
                        boolean match = Intrinsics.compare(mobile.charAt(isSpace2 == 0 ? startIndex : endIndex2), 32) <= 0;
                        if (isSpace2 == 0) {
                            if (!match) isSpace2 = 1;
                            else startIndex++;
                        } else {
                            if (!match) break;
                            endIndex2--;
                        }
                    }
                    // result3 is only used for the emptiness test. The value saved as userMobile
                    // is the prefix-stripped mobile, not result3.
                    String result3 = mobile.subSequence(startIndex, endIndex2 + 1).toString();
                    if (StringsKt.equals(result3, "", true)) {
                        Toast.makeText(buyPlanActivity.getActivity(), "Please enter your whats app mobile number", Toast.LENGTH_SHORT).show();
                    } else {
                        String currentKey = LookConfig.cipherKey;
                        LookConfig.AppUtils.hideKeyboard(buyPlanActivity.getActivity());
                        String name = nameField.getText().toString();
                        startIndex = 0;
                        int endIndex3 = name.length() - 1;
                        int i3 = 0;
                        while (startIndex <= endIndex3) {
                            boolean match = Intrinsics.compare(name.charAt(i3 == 0 ? startIndex : endIndex3), 32) <= 0;
                            if (i3 == 0) {
                                if (!match) i3 = 1;
                                else startIndex++;
                            } else {
                                if (!match) break;
                                endIndex3--;
                            }
                        }
                        String toString = name.subSequence(startIndex, endIndex3 + 1).toString();
                        String string3 = emailField.getText().toString();
                        int startIndex1 = 0;
                        int endIndex4 = string3.length() - 1;
                        int isSpace5 = 0;
                        while (startIndex1 <= endIndex4) {
                            boolean match = Intrinsics.compare(string3.charAt(isSpace5 == 0 ? startIndex1 : endIndex4), 32) <= 0;
                            if (isSpace5 == 0) {
                                if (!match) isSpace5 = 1;
                                else startIndex1++;
                            } else {
                                if (!match) break;
                                endIndex4--;
                            }
                        }
                        String result6 = string3.subSequence(startIndex1, endIndex4 + 1).toString();
                        // Each key is written and applied on its own through the shared editor.
                        SharedPreferences.Editor nameEditor = AppPrefs.editor;
                        nameEditor.putString("userName", toString).apply();
                        SharedPreferences.Editor emailEditor = AppPrefs.editor;
                        emailEditor.putString("userEmail", result6).apply();
                        SharedPreferences.Editor mobileEditor = AppPrefs.editor;
                        mobileEditor.putString("userMobile", mobile).apply();

                        // Status 0 goes to UPI with the configured UPI id. Any other status goes
                        // to Razorpay.
                        if (AppPrefs.getUserStatus() == 0) {
                            // The price goes through intValue(), so any fraction is dropped. For
                            // example, 199.99 is sent as "199".
                            buyPlanActivity.startUpiPayment(LookConfig.paymentUpiId, buyPlanActivity.getSubscribePlan().getType(), String.valueOf(buyPlanActivity.getSubscribePlan().getPrice().intValue()), buyPlanActivity.getSubscribePlan().getProductName());
                        } else {
                            buyPlanActivity.startRazorpayPayment(buyPlanActivity.getSubscribePlan().getType(), String.valueOf(buyPlanActivity.getSubscribePlan().getPrice().intValue()), buyPlanActivity.getSubscribePlan().getProductName());
                        }
                    }
                }
            }
        } else {
            Toast.makeText(buyPlanActivity.getActivity(), "Please enter your name", Toast.LENGTH_SHORT).show();
        }
    }

}
