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
 * Shared click handler for several screens. The action code picks the branch, and target must be
 * the activity type that branch casts to, or the cast throws ClassCastException.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final BaseActivity target;

    public ActionClickListener2(BaseActivity baseActivity, int i) {
        this.action = i;
        this.target = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity baseActivity = this.target;
        int i = this.action;
        // Actions 0 to 5 each expect a specific activity. Every other value falls to default,
        // which casts target to ActivityVideoStatusPlayer.
        switch (i) {
            case 0:
                // Action 0 opens a plan guide as a bottom sheet that can also be closed by
                // touching outside it.
                BuyPlanActivity this_infoPlanGuideSheet = (BuyPlanActivity) baseActivity;
                int planFlag = BuyPlanActivity.PAYMENT_TYPE_NONE;
                // Fails fast if target is null, before the activity is used.
                Intrinsics.checkNotNullParameter(this_infoPlanGuideSheet, "this$0");
                Activity activity = this_infoPlanGuideSheet.getActivity();
                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                View guideView = LayoutInflater.from(activity).inflate(R.layout.info_plan_guide, null);
                dialog.setContentView(guideView);
                dialog.setCanceledOnTouchOutside(true);
                // tvDone and ivClose each get their own listener bound to this dialog, so both act
                // on the same sheet instance.
                guideView.findViewById(R.id.tvDone).setOnClickListener(new TermsSheetClickListener(this_infoPlanGuideSheet, dialog));
                guideView.findViewById(R.id.ivClose).setOnClickListener(new SheetDismissClickListener(dialog, 1));
                dialog.show();
                break;
            case 1:
                FAQActivity this_clearAppsGuideSheet = (FAQActivity) baseActivity;
                int faqFlag = FAQActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this_clearAppsGuideSheet, "this$0");
                // Action 1 opens CleanActivity from the FAQ screen, and the FAQ screen stays on
                // the back stack.
                this_clearAppsGuideSheet.startActivity(new Intent(this_clearAppsGuideSheet, (Class<?>) CleanActivity.class));
                break;
            case 2:
                RewardScreenGifit this_with = (RewardScreenGifit) baseActivity;
                int rewardFlag = RewardScreenGifit.defaultFlag;
                Intrinsics.checkNotNullParameter(this_with, "this$0");
                // Action 2 behaves like the system back key on the reward screen.
                this_with.onBackPressed();
                break;
            case 3:
                SubmitRewardImage this_submitBtnClick = (SubmitRewardImage) baseActivity;
                int submitFlag = SubmitRewardImage.defaultFlag;
                Intrinsics.checkNotNullParameter(this_submitBtnClick, "this$0");
                AppCompatEditText nameInput = this_submitBtnClick.nameField;
                // A null field throws UninitializedPropertyAccessException carrying the property
                // name. The throw null after it is never reached.
                if (nameInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtName");
                    throw null;
                }
                // The fields are checked in a fixed order: name, email, mobile, UPI, then
                // screenshot. The first failure shows one toast and leaves the switch, so each
                // click reports at most one problem.
                if (!StringsKt.equals(String.valueOf(nameInput.getText()).trim(), "", true)) {
                    AppCompatEditText emailInput = this_submitBtnClick.emailField;
                    if (emailInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtEmail");
                        throw null;
                    }
                    if (StringsKt.equals(String.valueOf(emailInput.getText()).trim(), "", true)) {
                        Toast.makeText(this_submitBtnClick.getActivity(), "Please enter your email address", 0).show();
                        break;
                    } else {
                        String tag = LookConfig.TAG;
                        AppCompatEditText emailInput2 = this_submitBtnClick.emailField;
                        if (emailInput2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edtEmail");
                            throw null;
                        }
                        // Blank email is reported before format, so each case gets its own
                        // message.
                        if (!LookConfig.AppUtils.isValidEmail(String.valueOf(emailInput2.getText()).trim())) {
                            Toast.makeText(this_submitBtnClick.getActivity(), "Please enter valid email address", 0).show();
                            break;
                        } else {
                            AppCompatEditText mobileInput = this_submitBtnClick.mobileField;
                            if (mobileInput == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("edtMobile");
                                throw null;
                            }
                            if (StringsKt.equals(String.valueOf(mobileInput.getText()).trim(), "", true)) {
                                Toast.makeText(this_submitBtnClick.getActivity(), "Please enter your whats app mobile number", 0).show();
                                break;
                            } else {
                                AppCompatEditText upiInput = this_submitBtnClick.upiField;
                                if (upiInput == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("edUpi");
                                    throw null;
                                }
                                if (StringsKt.equals(String.valueOf(upiInput.getText()).trim(), "", true)) {
                                    Toast.makeText(this_submitBtnClick.getActivity(), "Please enter upi id", 0).show();
                                    break;
                                } else if (this_submitBtnClick.selFile == null) {
                                    Toast.makeText(this_submitBtnClick.getActivity(), "please select screenshot", 0).show();
                                    break;
                                } else {
                                    AppCompatEditText nameInput2 = this_submitBtnClick.nameField;
                                    if (nameInput2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("edtName");
                                        throw null;
                                    }
                                    // Focus is cleared on every input so none of them keeps the
                                    // keyboard open while the loader shows.
                                    nameInput2.clearFocus();
                                    AppCompatEditText emailInput3 = this_submitBtnClick.emailField;
                                    if (emailInput3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("edtEmail");
                                        throw null;
                                    }
                                    emailInput3.clearFocus();
                                    AppCompatEditText mobileInput2 = this_submitBtnClick.mobileField;
                                    if (mobileInput2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("edtMobile");
                                        throw null;
                                    }
                                    mobileInput2.clearFocus();
                                    AppCompatEditText upiInput2 = this_submitBtnClick.upiField;
                                    if (upiInput2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("edUpi");
                                        throw null;
                                    }
                                    upiInput2.clearFocus();
                                    String tag2 = LookConfig.TAG;
                                    LookConfig.AppUtils.hideKeyboard(this_submitBtnClick.getActivity());
                                    // The keyboard is hidden and the loader is shown before the
                                    // request is built. This method hides the loader only when it
                                    // posts nothing.
                                    AdManager.AdHelper.showDataLoader(this_submitBtnClick.getActivity());
                                    // A new client is made on every click. The post is
                                    // asynchronous, so onClick returns before any response
                                    // arrives.
                                    final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                                    RequestParams requestParams = new RequestParams();
                                    AppCompatEditText mobileInput3 = this_submitBtnClick.mobileField;
                                    if (mobileInput3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("edtMobile");
                                        throw null;
                                    }
                                    String mobile = String.valueOf(mobileInput3.getText());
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
                                    // The mobile field is checked again after stripping, because
                                    // stripping can leave less than the earlier check saw. This
                                    // value is sent without being trimmed.
                                    if (!StringsKt.equals(mobile.trim(), "", true)) {
                                        // If adding the image throws FileNotFoundException, the
                                        // loader is hidden, the user is asked for the screenshot
                                        // again and nothing is posted.
                                        try {
                                            requestParams.put("image", this_submitBtnClick.selFile);
                                            requestParams.put("package_name", this_submitBtnClick.getPackageName());
                                            AppCompatEditText upiInput3 = this_submitBtnClick.upiField;
                                            if (upiInput3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("edUpi");
                                                throw null;
                                            }
                                            requestParams.put("upi_id", String.valueOf(upiInput3.getText()));
                                            AppCompatEditText nameInput3 = this_submitBtnClick.nameField;
                                            if (nameInput3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("edtName");
                                                throw null;
                                            }
                                            requestParams.put("name", String.valueOf(nameInput3.getText()));
                                            AppCompatEditText emailInput4 = this_submitBtnClick.emailField;
                                            if (emailInput4 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("edtEmail");
                                                throw null;
                                            }
                                            requestParams.put("email", String.valueOf(emailInput4.getText()));
                                            requestParams.put("mobile_no", mobile);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                            AdManager.progressDialog.dismiss();
                                            Toast.makeText(this_submitBtnClick.getActivity(), "please select screenshot", 0).show();
                                            break;
                                        }
                                        asyncHttpClient.post(LookConfig.SUBMIT_REWARD_URL, requestParams, new RewardImageResponseHandler(this_submitBtnClick));
                                        break;
                                    } else {
                                        AdManager.progressDialog.dismiss();
                                        Toast.makeText(this_submitBtnClick.getActivity(), "Please enter your whats app mobile number", 0).show();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(this_submitBtnClick.getActivity(), "Please enter your name", 0).show();
                    break;
                }
            case 4:
                SupoortFaqActivity this_with2 = (SupoortFaqActivity) baseActivity;
                int supportFaqFlag = SupoortFaqActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(this_with2, "this$0");
                // Action 4 behaves like the system back key on the support FAQ screen.
                this_with2.onBackPressed();
                break;
            case 5:
                final SupportActivity this_submitBtnClick2 = (SupportActivity) baseActivity;
                int supportFlag = SupportActivity.ZERO;
                Intrinsics.checkNotNullParameter(this_submitBtnClick2, "this$0");
                // An issue must be chosen, and both "" and the "Select issue" placeholder count as
                // none. Failing this skips every other check and goes straight to the toast at the
                // end of the case.
                if (!StringsKt.equals(this_submitBtnClick2.selectedIssue, "", true) && !StringsKt.equals(this_submitBtnClick2.selectedIssue, "Select issue", true)) {
                    EditText nameText = this_submitBtnClick2.nameEditText;
                    if (nameText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtName");
                        throw null;
                    }
                    if (StringsKt.equals(nameText.getText().toString().trim(), "", true)) {
                        Toast.makeText(this_submitBtnClick2.getActivity(), "Please enter your name", 0).show();
                        break;
                    }
                    if (StringsKt.equals(this_submitBtnClick2.getMobileEditText().getText().toString().trim(), "", true)) {
                        Toast.makeText(this_submitBtnClick2.getActivity(), "Please enter your whats app mobile number", 0).show();
                        break;
                    }
                    // The length is measured on the raw text, so spaces count toward it. For
                    // example, nine digits followed by a space make 10 characters and pass. The
                    // prefix stripping below can then leave fewer than 10 digits.
                    if (this_submitBtnClick2.getMobileEditText().getText().toString().length() <= 9) {
                        Toast.makeText(this_submitBtnClick2.getActivity(), "Please enter your whats app mobile number at least 10 digit", 0).show();
                        break;
                    }
                    if (StringsKt.equals(this_submitBtnClick2.getEmailEditText().getText().toString().trim(), "", true)) {
                        Toast.makeText(this_submitBtnClick2.getActivity(), "Please enter your email address", 0).show();
                        break;
                    }
                    String tag3 = LookConfig.TAG;
                    if (!LookConfig.AppUtils.isValidEmail(this_submitBtnClick2.getEmailEditText().getText().toString().trim())) {
                        Toast.makeText(this_submitBtnClick2.getActivity(), "Please enter valid email address", 0).show();
                        break;
                    }
                    // Visibility 0 is View.VISIBLE. UPI is required only while its layout is
                    // shown, but upi_id is sent either way.
                    if (this_submitBtnClick2.getLlUpiId().getVisibility() == 0) {
                        EditText upiText = this_submitBtnClick2.upiEditText;
                        if (upiText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edUpi");
                            throw null;
                        }
                        if (StringsKt.equals(upiText.getText().toString().trim(), "", true)) {
                            Toast.makeText(this_submitBtnClick2.getActivity(), "Please enter upi id", 0).show();
                            break;
                        }
                    }
                    if (this_submitBtnClick2.imageFile == null) {
                        Toast.makeText(this_submitBtnClick2.getActivity(), "please select screenshot", 0).show();
                        break;
                    }
                    // A selected screenshot is still refused while faceDetected is set.
                    if (this_submitBtnClick2.faceDetected) {
                        Toast.makeText(this_submitBtnClick2.getActivity(), "Please select payment successful screenshot", 0).show();
                        break;
                    }
                    EditText nameText2 = this_submitBtnClick2.nameEditText;
                    if (nameText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtName");
                        throw null;
                    }
                    nameText2.clearFocus();
                    this_submitBtnClick2.getEmailEditText().clearFocus();
                    this_submitBtnClick2.getMobileEditText().clearFocus();
                    EditText upiText2 = this_submitBtnClick2.upiEditText;
                    if (upiText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edUpi");
                        throw null;
                    }
                    upiText2.clearFocus();
                    EditText messageText = this_submitBtnClick2.messageEditText;
                    if (messageText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtMessage");
                        throw null;
                    }
                    messageText.clearFocus();
                    String tag4 = LookConfig.TAG;
                    LookConfig.AppUtils.hideKeyboard(this_submitBtnClick2.getActivity());
                    // The dialog is handed to SupportResponseHandler along with the request.
                    // This method dismisses it only when it posts nothing.
                    final ProgressDialog progressDialog = new ProgressDialog(this_submitBtnClick2.getActivity());
                    progressDialog.setMessage("Please wait..");
                    progressDialog.show();
                    String mobileNumber = this_submitBtnClick2.getMobileEditText().getText().toString();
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
                    Log.e("Final Phone", mobileNumber);
                    // This check runs after the progress dialog is already showing.
                    if (StringsKt.equals(mobileNumber.trim(), "", true)) {
                        progressDialog.dismiss();
                        Toast.makeText(this_submitBtnClick2.getActivity(), "Please enter your whats app mobile number", 0).show();
                        break;
                    }
                    final AsyncHttpClient asyncHttpClient2 = new AsyncHttpClient();
                    RequestParams requestParams2 = new RequestParams();
                    try {
                        requestParams2.put("image", this_submitBtnClick2.imageFile);
                        requestParams2.put("package_name", this_submitBtnClick2.getPackageName());
                        EditText upiText3 = this_submitBtnClick2.upiEditText;
                        if (upiText3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edUpi");
                            throw null;
                        }
                        // Unlike the reward branch, every text field here is sent trimmed.
                        requestParams2.put("upi_id", upiText3.getText().toString().trim());
                        EditText nameText3 = this_submitBtnClick2.nameEditText;
                        if (nameText3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edtName");
                            throw null;
                        }
                        requestParams2.put("name", nameText3.getText().toString().trim());
                        requestParams2.put("email", this_submitBtnClick2.getEmailEditText().getText().toString().trim());
                        requestParams2.put("mobile_no", mobileNumber.trim());
                        requestParams2.put("issue_type", this_submitBtnClick2.selectedIssue);
                        EditText messageText2 = this_submitBtnClick2.messageEditText;
                        if (messageText2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edtMessage");
                            throw null;
                        }
                        requestParams2.put("message", messageText2.getText().toString().trim());
                        // device_id is the platform's ANDROID_ID for this app's content resolver.
                        requestParams2.put("device_id", Settings.Secure.getString(this_submitBtnClick2.getContentResolver(), "android_id"));
                    } catch (FileNotFoundException e2) {
                        e2.printStackTrace();
                        progressDialog.dismiss();
                        Toast.makeText(this_submitBtnClick2.getActivity(), "please select screenshot", 0).show();
                        break;
                    }
                    // The handler receives the activity and the progress dialog, and onClick
                    // returns before the response.
                    asyncHttpClient2.post(LookConfig.SUPPORT_URL, requestParams2, new SupportResponseHandler(this_submitBtnClick2, progressDialog));
                    break;
                }
                Toast.makeText(this_submitBtnClick2.getActivity(), "Please select issue", 0).show();
                break;
            default:
                // Default branch: currentPosition must be a valid index into videoList, or get
                // throws.
                ActivityVideoStatusPlayer activityVideoStatusPlayer = (ActivityVideoStatusPlayer) baseActivity;
                int playerFlag = ActivityVideoStatusPlayer.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(activityVideoStatusPlayer, "this$0");
                // The WhatsApp package must be installed. Otherwise only a toast is shown and
                // nothing is downloaded.
                if (ActivityVideoStatusPlayer.isPackageInstalled(activityVideoStatusPlayer.getActivity(), "com.whatsapp")) {
                    // The current video is downloaded with mode 1, target package "com.whatsapp"
                    // and label "Whatsapp".
                    activityVideoStatusPlayer.downloadVideo(activityVideoStatusPlayer.videoList.get(activityVideoStatusPlayer.currentPosition).getVideo(), 1, "com.whatsapp", "Whatsapp");
                } else {
                    Toast.makeText(activityVideoStatusPlayer.getApplicationContext(), "Please Install Whatsapp", 0).show();
                }
                break;
        }
    }
}
