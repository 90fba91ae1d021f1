/*
 * Runs one of seven click behaviours, chosen by the integer action fixed at construction, against
 * the stored BaseActivity cast to the screen type that action expects. Actions 0, 1, 2 and 4 open
 * a guide sheet, start another screen or go back, and any other value shares the current video
 * when a given app package is installed. Actions 3 and 5 check form fields in a fixed order and
 * stop at the first failure with a toast. On success they clear focus, hide the keyboard, show a
 * loader and post a multipart request to a response handler that gets the activity. The caller
 * must pair each action code with the matching activity type, or the cast in onClick throws
 * ClassCastException.
 */
package app.buyplan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.galsaza.ActivityFull.BuyPlanActivity;
import com.galsaza.ActivityFull.CleanActivity;
import com.galsaza.ActivityFull.FAQActivity;
import com.galsaza.ActivityFull.RewardScreenGifit;
import com.galsaza.ActivityFull.SubmitRewardImage;
import com.galsaza.ActivityFull.SupoortFaqActivity;
import com.galsaza.ActivityFull.SupportActivity;
import com.galsaza.ActivityVideoStatusPlayer;
import com.galsaza.lookwebshowdata.R;

import java.io.FileNotFoundException;

import app.look.AdManager;
import app.look.LookConfig;
import base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One listener class serves several screens, and the action code rather than the clicked view
 * decides what happens, so an instance behaves the same whichever view it is attached to.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick: the values 0 to 5 each have a case, and every other value,
     * negative ones included, takes the default branch.
     */
    public final int action;
    /**
     * Screen the click acts on; its runtime type must match the cast in the branch for action, for
     * example a SubmitRewardImage for action 3 or a SupportActivity for action 5.
     */
    public final BaseActivity target;

    /**
     * Stores both values unchecked, so a mismatch between the target type and the action code only
     * shows up when the view is clicked.
     */
    public ActionClickListener2(BaseActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity target = this.target;
        int action = this.action;
        switch (action) {
            case 0:
                // Each click builds a new bottom sheet from the guide layout. Tapping outside
                // cancels it, the close icon dismisses it through SheetDismissClickListener with
                // code 1, and the done button hands both activity and dialog to
                // TermsSheetClickListener.
                BuyPlanActivity buyPlanActivity = (BuyPlanActivity) target;
                // Fails with a Kotlin null-check exception before any UI work if the target is
                // null; every branch starts with the same check.
                Intrinsics.checkNotNullParameter(buyPlanActivity, "this$0");
                Activity activity = buyPlanActivity.getActivity();
                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                View guideView = LayoutInflater.from(activity).inflate(R.layout.info_plan_guide, null);
                dialog.setContentView(guideView);
                dialog.setCanceledOnTouchOutside(true);
                guideView.findViewById(R.id.tvDone).setOnClickListener(new TermsSheetClickListener(buyPlanActivity, dialog));
                guideView.findViewById(R.id.ivClose).setOnClickListener(new SheetDismissClickListener(dialog, 1));
                dialog.show();
                break;
            case 1:
                FAQActivity faqActivity = (FAQActivity) target;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                // Starts CleanActivity without finishing the FAQ screen, which stays on the back
                // stack underneath it.
                faqActivity.startActivity(new Intent(faqActivity, CleanActivity.class));
                break;
            case 2:
                RewardScreenGifit rewardScreenGifit = (RewardScreenGifit) target;
                Intrinsics.checkNotNullParameter(rewardScreenGifit, "this$0");
                // Leaves navigation to the activity's own back handling, including any override it
                // defines.
                rewardScreenGifit.onBackPressed();
                break;
            case 3:
                // Checks run in this order: name, email present, email format, mobile, UPI,
                // selected file. The first failing check shows its toast and breaks, so one click
                // shows at most one message and posts nothing.
                SubmitRewardImage submitRewardImage = (SubmitRewardImage) target;
                Intrinsics.checkNotNullParameter(submitRewardImage, "this$0");
                AppCompatEditText nameInput = submitRewardImage.nameField;
                // Each field is read through its own null check, so a field that was never set
                // throws UninitializedPropertyAccessException carrying the field's label rather
                // than a bare NullPointerException.
                if (nameInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtName");
                    throw null;
                }
                // The text is trimmed before it is compared with the empty literal, so a name made
                // only of spaces counts as missing.
                if (!StringsKt.equals(String.valueOf(nameInput.getText()).trim(), "", true)) {
                    AppCompatEditText emailInput = submitRewardImage.emailField;
                    if (emailInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtEmail");
                        throw null;
                    }
                    if (StringsKt.equals(String.valueOf(emailInput.getText()).trim(), "", true)) {
                        Toast.makeText(submitRewardImage.getActivity(), "Please enter your email address", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        AppCompatEditText emailToValidate = submitRewardImage.emailField;
                        if (emailToValidate == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edtEmail");
                            throw null;
                        }
                        // The format check runs on the trimmed email, but the untrimmed field text
                        // is what gets posted further down.
                        if (!LookConfig.AppUtils.isValidEmail(String.valueOf(emailToValidate.getText()).trim())) {
                            Toast.makeText(submitRewardImage.getActivity(), "Please enter valid email address", Toast.LENGTH_SHORT).show();
                            break;
                        } else {
                            AppCompatEditText mobileInput = submitRewardImage.mobileField;
                            if (mobileInput == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("edtMobile");
                                throw null;
                            }
                            if (StringsKt.equals(String.valueOf(mobileInput.getText()).trim(), "", true)) {
                                Toast.makeText(submitRewardImage.getActivity(), "Please enter your whats app mobile number", Toast.LENGTH_SHORT).show();
                                break;
                            } else {
                                AppCompatEditText upiInput = submitRewardImage.upiField;
                                if (upiInput == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("edUpi");
                                    throw null;
                                }
                                if (StringsKt.equals(String.valueOf(upiInput.getText()).trim(), "", true)) {
                                    Toast.makeText(submitRewardImage.getActivity(), "Please enter upi id", Toast.LENGTH_SHORT).show();
                                    break;
                                } else if (submitRewardImage.selectedFile == null) {
                                    Toast.makeText(submitRewardImage.getActivity(), "please select screenshot", Toast.LENGTH_SHORT).show();
                                    break;
                                } else {
                                    // Focus is cleared on all four inputs before the keyboard is
                                    // hidden, re-reading each field through its own null check.
                                    AppCompatEditText nameToClear = submitRewardImage.nameField;
                                    if (nameToClear == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("edtName");
                                        throw null;
                                    }
                                    nameToClear.clearFocus();
                                    AppCompatEditText emailToClear = submitRewardImage.emailField;
                                    if (emailToClear == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("edtEmail");
                                        throw null;
                                    }
                                    emailToClear.clearFocus();
                                    AppCompatEditText mobileToClear = submitRewardImage.mobileField;
                                    if (mobileToClear == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("edtMobile");
                                        throw null;
                                    }
                                    mobileToClear.clearFocus();
                                    AppCompatEditText upiToClear = submitRewardImage.upiField;
                                    if (upiToClear == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("edUpi");
                                        throw null;
                                    }
                                    upiToClear.clearFocus();
                                    LookConfig.AppUtils.hideKeyboard(submitRewardImage.getActivity());
                                    // The keyboard is hidden and the loader is shown before the
                                    // request is built. This method hides the loader only when it
                                    // posts nothing.
                                    AdManager.AdHelper.showDataLoader(submitRewardImage.getActivity());
                                    // A new client and parameter set are built on every click, so
                                    // nothing carries over between submissions.
                                    final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                                    RequestParams requestParams = new RequestParams();
                                    AppCompatEditText mobileToSend = submitRewardImage.mobileField;
                                    if (mobileToSend == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("edtMobile");
                                        throw null;
                                    }
                                    // The mobile number is read untrimmed, so the prefix test
                                    // below sees the raw text and leading spaces stop a prefix
                                    // from matching.
                                    String mobile = String.valueOf(mobileToSend.getText());
                                    // Strip the country code from full-length numbers
                                    if (mobile.length() >= 12) {
                                        if (mobile.startsWith("+91")) {
                                            mobile = mobile.substring(3);
                                            Intrinsics.checkNotNullExpressionValue(mobile, "this as java.lang.String).substring(startIndex)");
                                        } else if (mobile.startsWith("91")) {
                                            mobile = mobile.substring(2);
                                            Intrinsics.checkNotNullExpressionValue(mobile, "this as java.lang.String).substring(startIndex)");
                                        }
                                    }
                                    // Emptiness is checked again after stripping, because "+91"
                                    // followed by nine spaces passes the earlier trimmed check, is
                                    // 12 long, and becomes blank once the prefix is removed.
                                    if (!StringsKt.equals(mobile.trim(), "", true)) {
                                        // If adding the image throws FileNotFoundException, the
                                        // loader is hidden, the user is asked for the screenshot
                                        // again and nothing is posted.
                                        try {
                                            // The file is added first and is the only put here
                                            // that can throw FileNotFoundException, so a failure
                                            // skips every later put and the catch block runs.
                                            requestParams.put("image", submitRewardImage.selectedFile);
                                            requestParams.put("package_name", submitRewardImage.getPackageName());
                                            AppCompatEditText upiToSend = submitRewardImage.upiField;
                                            if (upiToSend == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("edUpi");
                                                throw null;
                                            }
                                            // UPI, name and email are posted as typed, not
                                            // trimmed, unlike the trimmed values the checks above
                                            // used.
                                            requestParams.put("upi_id", String.valueOf(upiToSend.getText()));
                                            AppCompatEditText nameToSend = submitRewardImage.nameField;
                                            if (nameToSend == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("edtName");
                                                throw null;
                                            }
                                            requestParams.put("name", String.valueOf(nameToSend.getText()));
                                            AppCompatEditText emailToSend = submitRewardImage.emailField;
                                            if (emailToSend == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("edtEmail");
                                                throw null;
                                            }
                                            requestParams.put("email", String.valueOf(emailToSend.getText()));
                                            // The stripped number is posted, not the raw field
                                            // text.
                                            requestParams.put("mobile_no", mobile);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                            // The loader is hidden through AdManager's static
                                            // progressDialog field, not through a local reference.
                                            AdManager.progressDialog.dismiss();
                                            Toast.makeText(submitRewardImage.getActivity(), "please select screenshot", Toast.LENGTH_SHORT).show();
                                            break;
                                        }
                                        // post returns at once. The reply, and anything done with
                                        // the loader afterwards, is left to
                                        // RewardImageResponseHandler, which receives the activity.
                                        asyncHttpClient.post(LookConfig.SUBMIT_REWARD_URL, requestParams, new RewardImageResponseHandler(submitRewardImage));
                                        break;
                                    } else {
                                        // The number became blank after its prefix was removed, so
                                        // the loader shown above is hidden before the toast.
                                        AdManager.progressDialog.dismiss();
                                        Toast.makeText(submitRewardImage.getActivity(), "Please enter your whats app mobile number", Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A blank name is reported first, before any other field is looked at.
                    Toast.makeText(submitRewardImage.getActivity(), "Please enter your name", Toast.LENGTH_SHORT).show();
                    break;
                }
            // Every path in action 3 ends in break or a throw, so control never falls through into
            // this case.
            case 4:
                SupoortFaqActivity supportFaqActivity = (SupoortFaqActivity) target;
                Intrinsics.checkNotNullParameter(supportFaqActivity, "this$0");
                // As in action 2, this only delegates to the activity's own back handling.
                supportFaqActivity.onBackPressed();
                break;
            case 5:
                // Checks run in this order: issue chosen, name, mobile present, mobile length,
                // email present, email format, UPI while its layout is visible, screenshot file,
                // then the faceDetected flag. The first failure toasts and breaks.
                final SupportActivity supportActivity = (SupportActivity) target;
                Intrinsics.checkNotNullParameter(supportActivity, "this$0");
                // A blank issue and the placeholder "Select issue" both count as no choice,
                // compared ignoring case. Either one skips the whole block and lands on the toast
                // after it.
                if (!StringsKt.equals(supportActivity.selectedIssue, "", true) && !StringsKt.equals(supportActivity.selectedIssue, "Select issue", true)) {
                    EditText nameText = supportActivity.nameEditText;
                    if (nameText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtName");
                        throw null;
                    }
                    if (StringsKt.equals(nameText.getText().toString().trim(), "", true)) {
                        Toast.makeText(supportActivity.getActivity(), "Please enter your name", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (StringsKt.equals(supportActivity.getMobileEditText().getText().toString().trim(), "", true)) {
                        Toast.makeText(supportActivity.getActivity(), "Please enter your whats app mobile number", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The length is taken on untrimmed text. "98765" (5 characters) is rejected,
                    // while any 10 characters pass, even if some are spaces.
                    if (supportActivity.getMobileEditText().getText().toString().length() <= 9) {
                        Toast.makeText(supportActivity.getActivity(), "Please enter your whats app mobile number at least 10 digit", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (StringsKt.equals(supportActivity.getEmailEditText().getText().toString().trim(), "", true)) {
                        Toast.makeText(supportActivity.getActivity(), "Please enter your email address", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (!LookConfig.AppUtils.isValidEmail(supportActivity.getEmailEditText().getText().toString().trim())) {
                        Toast.makeText(supportActivity.getActivity(), "Please enter valid email address", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // UPI is required only while its layout is shown, but upi_id is sent either way.
                    if (supportActivity.getLlUpiId().getVisibility() == View.VISIBLE) {
                        EditText upiText = supportActivity.upiEditText;
                        if (upiText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edUpi");
                            throw null;
                        }
                        if (StringsKt.equals(upiText.getText().toString().trim(), "", true)) {
                            Toast.makeText(supportActivity.getActivity(), "Please enter upi id", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    if (supportActivity.imageFile == null) {
                        Toast.makeText(supportActivity.getActivity(), "please select screenshot", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Even with a file chosen, a set faceDetected flag on the activity rejects the
                    // screenshot and asks for a payment screenshot instead.
                    if (supportActivity.faceDetected) {
                        Toast.makeText(supportActivity.getActivity(), "Please select payment successful screenshot", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Focus is cleared on all five inputs, UPI included even when its layout is
                    // hidden, before the keyboard is closed.
                    EditText nameToClear = supportActivity.nameEditText;
                    if (nameToClear == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtName");
                        throw null;
                    }
                    nameToClear.clearFocus();
                    supportActivity.getEmailEditText().clearFocus();
                    supportActivity.getMobileEditText().clearFocus();
                    EditText upiToClear = supportActivity.upiEditText;
                    if (upiToClear == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edUpi");
                        throw null;
                    }
                    upiToClear.clearFocus();
                    EditText messageToClear = supportActivity.messageEditText;
                    if (messageToClear == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtMessage");
                        throw null;
                    }
                    messageToClear.clearFocus();
                    LookConfig.AppUtils.hideKeyboard(supportActivity.getActivity());
                    // The dialog is handed to SupportResponseHandler along with the request.
                    // This method dismisses it only when it posts nothing.
                    final ProgressDialog progressDialog = new ProgressDialog(supportActivity.getActivity());
                    progressDialog.setMessage("Please wait..");
                    progressDialog.show();
                    // The number is read untrimmed and gets the same prefix stripping as in action
                    // 3, for example "+919876543210" becomes "9876543210".
                    String mobileNumber = supportActivity.getMobileEditText().getText().toString();
                    // Strip the country code from full-length numbers
                    if (mobileNumber.length() >= 12) {
                        if (mobileNumber.startsWith("+91")) {
                            mobileNumber = mobileNumber.substring(3);
                            Intrinsics.checkNotNullExpressionValue(mobileNumber, "this as java.lang.String).substring(startIndex)");
                        } else if (mobileNumber.startsWith("91")) {
                            mobileNumber = mobileNumber.substring(2);
                            Intrinsics.checkNotNullExpressionValue(mobileNumber, "this as java.lang.String).substring(startIndex)");
                        }
                    }
                    // Logs the stripped number at error level under the tag "Final Phone", before
                    // the blank check below.
                    Log.e("Final Phone", mobileNumber);
                    // Catches input that became blank only after its prefix was removed; the
                    // dialog is dismissed here because nothing will be posted.
                    if (StringsKt.equals(mobileNumber.trim(), "", true)) {
                        progressDialog.dismiss();
                        Toast.makeText(supportActivity.getActivity(), "Please enter your whats app mobile number", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // As in action 3, a new client and parameter set are built on every click.
                    final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                    RequestParams requestParams = new RequestParams();
                    try {
                        requestParams.put("image", supportActivity.imageFile);
                        requestParams.put("package_name", supportActivity.getPackageName());
                        EditText upiToSend = supportActivity.upiEditText;
                        if (upiToSend == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edUpi");
                            throw null;
                        }
                        // Unlike action 3, each text value here is trimmed before it is posted.
                        requestParams.put("upi_id", upiToSend.getText().toString().trim());
                        EditText nameToSend = supportActivity.nameEditText;
                        if (nameToSend == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edtName");
                            throw null;
                        }
                        requestParams.put("name", nameToSend.getText().toString().trim());
                        requestParams.put("email", supportActivity.getEmailEditText().getText().toString().trim());
                        requestParams.put("mobile_no", mobileNumber.trim());
                        // issue_type carries selectedIssue exactly as stored, which has already
                        // passed the placeholder check.
                        requestParams.put("issue_type", supportActivity.selectedIssue);
                        EditText messageToSend = supportActivity.messageEditText;
                        if (messageToSend == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edtMessage");
                            throw null;
                        }
                        requestParams.put("message", messageToSend.getText().toString().trim());
                        // device_id is read from Settings.Secure under the android_id key, using
                        // this activity's content resolver.
                        requestParams.put("device_id", Settings.Secure.getString(supportActivity.getContentResolver(), "android_id"));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        Toast.makeText(supportActivity.getActivity(), "please select screenshot", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // post returns immediately; SupportResponseHandler gets the activity and the
                    // dialog and handles the reply later.
                    asyncHttpClient.post(LookConfig.SUPPORT_URL, requestParams, new SupportResponseHandler(supportActivity, progressDialog));
                    break;
                }
                // Reached only when the issue check fails, because every path inside the block
                // ends in break or a throw.
                Toast.makeText(supportActivity.getActivity(), "Please select issue", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Any action outside 0 to 5 lands here. If the literal package is installed, it
                // calls downloadVideo with the video at currentPosition, the number 1 and the
                // package and label literals; otherwise a toast asks the user to install it.
                ActivityVideoStatusPlayer activityVideoStatusPlayer = (ActivityVideoStatusPlayer) target;
                Intrinsics.checkNotNullParameter(activityVideoStatusPlayer, "this$0");
                if (ActivityVideoStatusPlayer.isPackageInstalled(activityVideoStatusPlayer.getActivity(), "com.whatsapp")) {
                    activityVideoStatusPlayer.downloadVideo(activityVideoStatusPlayer.videoList.get(activityVideoStatusPlayer.currentPosition).getVideo(), 1, "com.whatsapp", "Whatsapp");
                } else {
                    // The toast uses the application context, unlike the other branches, which use
                    // getActivity().
                    Toast.makeText(activityVideoStatusPlayer.getApplicationContext(), "Please Install Whatsapp", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
