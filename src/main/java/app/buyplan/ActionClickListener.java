package app.buyplan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 select a case, and any other value takes the default branch, which casts host
     * to ActivityVideoStatusPlayer. host must match the type cast in the selected case or a
     * ClassCastException is thrown on click.
     */
    public final int which;
    public final androidx.appcompat.app.AppCompatActivity host;

    public ActionClickListener(androidx.appcompat.app.AppCompatActivity host, int which) {
        this.which = which;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        androidx.appcompat.app.AppCompatActivity host = this.host;
        switch (which) {
            case 0:
                com.galsaza.ActivityFull.BuyPlanActivity buyPlanActivity = (com.galsaza.ActivityFull.BuyPlanActivity) host;
                int buyPlanFlag = com.galsaza.ActivityFull.BuyPlanActivity.PAYMENT_TYPE_NONE;
                Intrinsics.checkNotNullParameter(buyPlanActivity, "this$0");
                buyPlanActivity.onBackPressed();
                return;
            case 1:
                com.galsaza.ActivityFull.CategoryVideoActivity categoryVideoActivity = (com.galsaza.ActivityFull.CategoryVideoActivity) host;
                int categoryFlag = com.galsaza.ActivityFull.CategoryVideoActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(categoryVideoActivity, "this$0");
                categoryVideoActivity.onBackPressed();
                return;
            case 2:
                com.galsaza.ActivityFull.FAQActivity fAQActivity = (com.galsaza.ActivityFull.FAQActivity) host;
                int faqFlag = com.galsaza.ActivityFull.FAQActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fAQActivity, "this$0");
                // FAQActivity is itself the Intent context here, while other cases pass
                // getActivity().
                fAQActivity.startActivity(new Intent(fAQActivity, com.galsaza.ActivityFull.SupoortFaqActivity.class));
                return;
            case 3:
                com.galsaza.ActivityFull.RewardScreenGifit rewardScreenGifit = (com.galsaza.ActivityFull.RewardScreenGifit) host;
                int rewardFlag = com.galsaza.ActivityFull.RewardScreenGifit.defaultFlag;
                Intrinsics.checkNotNullParameter(rewardScreenGifit, "this$0");
                String packageName = rewardScreenGifit.getPackageName();
                // Open the store page, falling back to the web page when no store app is present
                try {
                    // Only ActivityNotFoundException from the market intent is caught. The https
                    // fallback is started without a catch, so a failure there propagates out of
                    // onClick.
                    rewardScreenGifit.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (ActivityNotFoundException e) {
                    rewardScreenGifit.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            case 4:
                com.galsaza.ActivityFull.SubmitRewardImage submitRewardImage = (com.galsaza.ActivityFull.SubmitRewardImage) host;
                int submitRewardFlag = com.galsaza.ActivityFull.SubmitRewardImage.defaultFlag;
                Intrinsics.checkNotNullParameter(submitRewardImage, "this$0");
                // Android 13+ uses READ_MEDIA_IMAGES, older versions the storage permissions
                int sdkVersion = Build.VERSION.SDK_INT;
                String[] mediaPermissions = submitRewardImage.permissionsRequired1;
                String[] permissions = submitRewardImage.permissionsRequired;
                // On API 33 and above only READ_MEDIA_IMAGES is checked. A non-zero result
                // requests permissions, and zero opens the picker.
                if (sdkVersion >= 33) {
                    if (ContextCompat.checkSelfPermission(submitRewardImage.getActivity(), "android.permission.READ_MEDIA_IMAGES") != 0) {
                        Activity activity = submitRewardImage.getActivity();
                        int requestSdk = Build.VERSION.SDK_INT;
                        // This is always true inside this branch, so mediaPermissions is
                        // requested.
                        if (requestSdk >= 33) {
                            permissions = mediaPermissions;
                        }
                        Intrinsics.checkNotNull(permissions);
                        // Request code 1 reaches the activity's permission-result callback. The
                        // picker is not opened on this path.
                        ActivityCompat.requestPermissions(activity, permissions, 1);
                        return;
                    }
                    submitRewardImage.openFilePicker();
                    return;
                }
                // Below API 33 both storage permissions must return 0 before the picker opens.
                // Either one non-zero triggers a request.
                int writeState = ContextCompat.checkSelfPermission(submitRewardImage.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
                int readState = ContextCompat.checkSelfPermission(submitRewardImage.getActivity(), "android.permission.READ_EXTERNAL_STORAGE");
                if (writeState != 0 || readState != 0) {
                    Activity permissionActivity = submitRewardImage.getActivity();
                    int fallbackSdk = Build.VERSION.SDK_INT;
                    // This is never true on this path, so storagePermissions is requested.
                    if (fallbackSdk >= 33) {
                        permissions = mediaPermissions;
                    }
                    Intrinsics.checkNotNull(permissions);
                    ActivityCompat.requestPermissions(permissionActivity, permissions, 1);
                    return;
                }
                submitRewardImage.openFilePicker();
                return;
            case 5:
                com.galsaza.ActivityFull.SupoortFaqActivity supoortFaqActivity = (com.galsaza.ActivityFull.SupoortFaqActivity) host;
                int supportFaqFlag = com.galsaza.ActivityFull.SupoortFaqActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(supoortFaqActivity, "this$0");
                supoortFaqActivity.startActivity(new Intent(supoortFaqActivity, com.galsaza.ActivityFull.SupportActivity.class));
                return;
            default:
                com.galsaza.ActivityVideoStatusPlayer activityVideoStatusPlayer = (com.galsaza.ActivityVideoStatusPlayer) host;
                int playerFlag = com.galsaza.ActivityVideoStatusPlayer.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(activityVideoStatusPlayer, "this$0");
                // The download runs only when the Facebook package is installed. Otherwise only a
                // short toast is shown.
                if (com.galsaza.ActivityVideoStatusPlayer.isPackageInstalled(activityVideoStatusPlayer.getActivity(), "com.facebook.katana")) {
                    // currentPosition must be a valid index into videoList, or get throws
                    // IndexOutOfBoundsException.
                    activityVideoStatusPlayer.downloadVideo(activityVideoStatusPlayer.videoList.get(activityVideoStatusPlayer.currentPosition).getVideo(), 1, "com.facebook.katana", "Facebook");
                    return;
                } else {
                    Toast.makeText(activityVideoStatusPlayer.getApplicationContext(), "Please Install Facebook", 0).show();
                    return;
                }
        }
    }
}
