/*
 * Runs one of seven actions when a view is clicked, chosen by the fixed which code given at
 * construction and applied to the host activity. Each case casts host to the one activity class it
 * expects, so pairing a code with a host of another type throws ClassCastException at click time.
 * Codes 0 and 1 go back, 2 opens the support FAQ screen, 3 opens the app's store page, 4 requests
 * image permissions or opens the file picker, and any other value runs the download path on the
 * video player screen.
 */
package app.buyplan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 5 have their own cases, and every other value,
     * negatives included, falls to the default branch.
     */
    public final int which;
    /**
     * Activity the action runs on; its runtime class must match the class the chosen case casts
     * to.
     */
    public final androidx.appcompat.app.AppCompatActivity host;

    /**
     * Stores both arguments without checks; a mismatched host fails only later, at the cast inside
     * onClick.
     */
    public ActionClickListener(androidx.appcompat.app.AppCompatActivity host, int which) {
        this.which = which;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Fields are copied to locals; no branch uses the clicked view.
        int which = this.which;
        androidx.appcompat.app.AppCompatActivity host = this.host;
        switch (which) {
            case 0:
                com.galsaza.ActivityFull.BuyPlanActivity buyPlanActivity = (com.galsaza.ActivityFull.BuyPlanActivity) host;
                // Rejects a null host with an exception before any call is made on it.
                Intrinsics.checkNotNullParameter(buyPlanActivity, "this$0");
                buyPlanActivity.onBackPressed();
                return;
            case 1:
                com.galsaza.ActivityFull.CategoryVideoActivity categoryVideoActivity = (com.galsaza.ActivityFull.CategoryVideoActivity) host;
                Intrinsics.checkNotNullParameter(categoryVideoActivity, "this$0");
                categoryVideoActivity.onBackPressed();
                return;
            case 2:
                com.galsaza.ActivityFull.FAQActivity faqActivity = (com.galsaza.ActivityFull.FAQActivity) host;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                faqActivity.startActivity(new Intent(faqActivity, com.galsaza.ActivityFull.SupoortFaqActivity.class));
                return;
            case 3:
                com.galsaza.ActivityFull.RewardScreenGifit rewardScreenGifit = (com.galsaza.ActivityFull.RewardScreenGifit) host;
                Intrinsics.checkNotNullParameter(rewardScreenGifit, "this$0");
                String packageName = rewardScreenGifit.getPackageName();
                // Open the store page, falling back to the web page when no store app is present
                try {
                    // A market URI needs an installed store app to handle it; when there is none,
                    // startActivity throws ActivityNotFoundException, which is caught below.
                    rewardScreenGifit.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (ActivityNotFoundException e) {
                    rewardScreenGifit.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            case 4:
                com.galsaza.ActivityFull.SubmitRewardImage submitRewardImage = (com.galsaza.ActivityFull.SubmitRewardImage) host;
                Intrinsics.checkNotNullParameter(submitRewardImage, "this$0");
                // Android 13+ uses READ_MEDIA_IMAGES, older versions the storage permissions
                String[] mediaPermissions = submitRewardImage.mediaPermissions;
                // permissions starts as the storage set and is swapped for the media set only on
                // Android 13+, so each request asks for the set that matches the running version.
                String[] permissions = submitRewardImage.storagePermissions;
                // On API 33+ only READ_MEDIA_IMAGES is checked, and if it is granted the picker
                // opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(submitRewardImage.getActivity(), "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                        Activity activity = submitRewardImage.getActivity();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            permissions = mediaPermissions;
                        }
                        Intrinsics.checkNotNull(permissions);
                        // Request code 1 is passed to the activity's permission result callback;
                        // this click returns without opening the picker.
                        ActivityCompat.requestPermissions(activity, permissions, 1);
                        return;
                    }
                    submitRewardImage.openFilePicker();
                    return;
                }
                // Below API 33, both write and read storage must be granted; if either is missing,
                // the storage set is requested.
                int writeState = ContextCompat.checkSelfPermission(submitRewardImage.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
                int readState = ContextCompat.checkSelfPermission(submitRewardImage.getActivity(), "android.permission.READ_EXTERNAL_STORAGE");
                if (writeState != PackageManager.PERMISSION_GRANTED || readState != PackageManager.PERMISSION_GRANTED) {
                    Activity permissionActivity = submitRewardImage.getActivity();
                    // SDK_INT is below 33 on this path, so permissions stays the storage set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissions = mediaPermissions;
                    }
                    Intrinsics.checkNotNull(permissions);
                    ActivityCompat.requestPermissions(permissionActivity, permissions, 1);
                    return;
                }
                // Both storage permissions are held, so the picker opens directly.
                submitRewardImage.openFilePicker();
                return;
            case 5:
                com.galsaza.ActivityFull.SupoortFaqActivity supportFaqActivity = (com.galsaza.ActivityFull.SupoortFaqActivity) host;
                Intrinsics.checkNotNullParameter(supportFaqActivity, "this$0");
                supportFaqActivity.startActivity(new Intent(supportFaqActivity, com.galsaza.ActivityFull.SupportActivity.class));
                return;
            default:
                com.galsaza.ActivityVideoStatusPlayer activityVideoStatusPlayer = (com.galsaza.ActivityVideoStatusPlayer) host;
                Intrinsics.checkNotNullParameter(activityVideoStatusPlayer, "this$0");
                // Checks that the package named in the literal is installed before downloading for
                // it.
                if (com.galsaza.ActivityVideoStatusPlayer.isPackageInstalled(activityVideoStatusPlayer.getActivity(), "com.facebook.katana")) {
                    // Passes the video URL at currentPosition in videoList, the constant 1, the
                    // target package and a label; currentPosition must be a valid index or get
                    // throws.
                    activityVideoStatusPlayer.downloadVideo(activityVideoStatusPlayer.videoList.get(activityVideoStatusPlayer.currentPosition).getVideo(), 1, "com.facebook.katana", "Facebook");
                    return;
                } else {
                    // Without the package, only a short toast is shown and nothing is downloaded.
                    Toast.makeText(activityVideoStatusPlayer.getApplicationContext(), "Please Install Facebook", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
