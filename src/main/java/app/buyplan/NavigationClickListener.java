/*
 * Runs one of eight actions when a view is clicked, chosen by the which code and applied to the
 * host activity. Each case casts host to one specific activity class, so the code and the host
 * type must be paired correctly at construction. Codes 0, 3, 4 and 5 go back, 1 opens the support
 * screen, 2 opens the system app-details settings page, and 6 clears focus on the support form
 * fields, then requests image permissions or opens the file picker. Any other value dismisses the
 * host's alert dialog and finishes the activity.
 */
package app.buyplan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler shared by several screens; {@code which} selects the action
 * performed for the hosting activity.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 have their own cases; every other value, negatives included, goes to the
     * default branch.
     */
    public final int which;
    /**
     * Its runtime class must match the cast in the case chosen by which, or onClick throws
     * ClassCastException.
     */
    public final androidx.appcompat.app.AppCompatActivity host;

    /**
     * Neither argument is validated here; a mismatch shows up only when the view is clicked.
     */
    public NavigationClickListener(androidx.appcompat.app.AppCompatActivity host, int which) {
        this.which = which;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        androidx.appcompat.app.AppCompatActivity host = this.host;
        switch (which) {
            case 0:
                com.galsaza.ActivityFull.AllVideoActivity allVideoActivity = (com.galsaza.ActivityFull.AllVideoActivity) host;
                // Rejects a null host with an exception before any call is made on it.
                Intrinsics.checkNotNullParameter(allVideoActivity, "this$0");
                allVideoActivity.onBackPressed();
                return;
            case 1:
                com.galsaza.ActivityFull.BuyPlanActivity buyPlanActivity = (com.galsaza.ActivityFull.BuyPlanActivity) host;
                Intrinsics.checkNotNullParameter(buyPlanActivity, "this$0");
                // getActivity() supplies the Context that the Intent for the support screen is
                // built from.
                buyPlanActivity.startActivity(new Intent(buyPlanActivity.getActivity(), com.galsaza.ActivityFull.SupportActivity.class));
                return;
            case 2:
                com.galsaza.ActivityFull.CleanActivity cleanActivity = (com.galsaza.ActivityFull.CleanActivity) host;
                Intrinsics.checkNotNullParameter(cleanActivity, "this$0");
                String packageName = cleanActivity.getPackageName();
                // Fails fast if the platform returns a null package name, before the URI is built.
                Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                // Open this app's system settings page
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The URI is the package name prefixed with the package scheme, so a package
                    // name p yields package:p, which points the settings action at this app's own
                    // details page.
                    intent.setData(Uri.parse("package:".concat(packageName)));
                    cleanActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // Any failure to start the settings screen is logged and shown as a short
                    // toast, so the click does not crash.
                    e.printStackTrace();
                    Toast.makeText(cleanActivity.getApplicationContext(), "Not working go to setting and search your app name", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 3:
                com.galsaza.ActivityFull.FAQActivity faqActivity = (com.galsaza.ActivityFull.FAQActivity) host;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                faqActivity.onBackPressed();
                return;
            case 4:
                com.galsaza.ActivityFull.MyPlanValidation myPlanValidation = (com.galsaza.ActivityFull.MyPlanValidation) host;
                Intrinsics.checkNotNullParameter(myPlanValidation, "this$0");
                myPlanValidation.onBackPressed();
                return;
            case 5:
                com.galsaza.ActivityFull.SubmitRewardImage submitRewardImage = (com.galsaza.ActivityFull.SubmitRewardImage) host;
                Intrinsics.checkNotNullParameter(submitRewardImage, "this$0");
                submitRewardImage.onBackPressed();
                return;
            case 6:
                com.galsaza.ActivityFull.SupportActivity supportActivity = (com.galsaza.ActivityFull.SupportActivity) host;
                Intrinsics.checkNotNullParameter(supportActivity, "this$0");
                // A null field means the property was never assigned; the call throws
                // UninitializedPropertyAccessException naming it, so the later fields and the
                // image step are not reached, and the throw null after it never runs.
                View nameView = supportActivity.nameEditText;
                if (nameView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtName");
                    throw null;
                }
                nameView.clearFocus();
                // Email and mobile come through getters, so any null handling for them lies in
                // those getters, not here.
                supportActivity.getEmailEditText().clearFocus();
                supportActivity.getMobileEditText().clearFocus();
                View upiView = supportActivity.upiEditText;
                if (upiView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edUpi");
                    throw null;
                }
                upiView.clearFocus();
                View messageView = supportActivity.messageEditText;
                if (messageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtMessage");
                    throw null;
                }
                messageView.clearFocus();
                // Android 13+ uses READ_MEDIA_IMAGES, older versions the storage permissions
                String[] mediaPermissions = supportActivity.mediaPermissions;
                // Starts as the storage set and is replaced by the media set only on Android 13+,
                // so each request matches the running version.
                String[] permissions = supportActivity.storagePermissions;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33+ only READ_MEDIA_IMAGES is checked; if it is granted, the picker
                    // opens without a prompt.
                    if (ContextCompat.checkSelfPermission(supportActivity.getActivity(), "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                        Activity activity = supportActivity.getActivity();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            permissions = mediaPermissions;
                        }
                        Intrinsics.checkNotNull(permissions);
                        // Request code 1 is passed to the activity's permission result callback;
                        // this click returns without opening the picker.
                        ActivityCompat.requestPermissions(activity, permissions, 1);
                        return;
                    }
                    supportActivity.openFilePicker();
                    return;
                }
                // Below API 33, both write and read storage must be granted; if either is missing,
                // a request is made for the storage set.
                int writeState = ContextCompat.checkSelfPermission(supportActivity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
                int readState = ContextCompat.checkSelfPermission(supportActivity.getActivity(), "android.permission.READ_EXTERNAL_STORAGE");
                if (writeState != PackageManager.PERMISSION_GRANTED || readState != PackageManager.PERMISSION_GRANTED) {
                    Activity permissionActivity = supportActivity.getActivity();
                    // SDK_INT is below 33 on this path, so permissions keeps the storage set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissions = mediaPermissions;
                    }
                    Intrinsics.checkNotNull(permissions);
                    ActivityCompat.requestPermissions(permissionActivity, permissions, 1);
                    return;
                }
                // Both storage permissions are held, so the picker opens.
                supportActivity.openFilePicker();
                return;
            default:
                com.galsaza.VideoStatusListDefault videoStatusListDefault = (com.galsaza.VideoStatusListDefault) host;
                Intrinsics.checkNotNullParameter(videoStatusListDefault, "this$0");
                // The dialog is dismissed before the activity finishes; getAlertDialog must return
                // a non-null dialog, or dismiss throws NullPointerException and finish is never
                // reached.
                videoStatusListDefault.getAlertDialog().dismiss();
                videoStatusListDefault.finish();
                return;
        }
    }
}
