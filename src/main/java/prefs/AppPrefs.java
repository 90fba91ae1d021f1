/*
 * Opens the private "AppPrefs" preferences file when an instance is constructed and keeps it, one
 * shared editor and the subscribed flag in static fields, so every static reader and writer needs
 * at least one construction first. A saved plan writes the "Validity" string and the
 * "isSubscribed" flag together and updates the in-memory flag; each subscribed and payment getter
 * reads one of those two sources.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. Creating an instance opens the file and fills the statics, which callers
 * then read. The saved plan is "Validity" plus the subscribed flag; the subscribed check and the
 * payment mode are read under the several names the screens use.
 */
public class AppPrefs {
    /**
     * Null until the first constructor call; mPreferences and sharedPrefs are then set to this
     * same object.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences mPreferences;
    public static SharedPreferences sharedPrefs;
    public static SharedPreferences.Editor editor;
    /**
     * Read from the file at construction, defaulting to false, and afterwards changed only by
     * saveValidity.
     */
    public static boolean isSubscribed;

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        mPreferences = prefs;
        sharedPrefs = prefs;
        editor = prefs.edit();
        isSubscribed = prefs.getBoolean("isSubscribed", false);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public static void saveValidity(String validity, boolean subscribed) {
        editor.putString("Validity", validity).putBoolean("isSubscribed", subscribed).apply();
        isSubscribed = subscribed;
    }

    public void savePlan(String validity, boolean subscribed) {
        saveValidity(validity, subscribed);
    }

    public static boolean isPremium() {
        return isSubscribed;
    }

    public static boolean hasActivePlan() {
        return isSubscribed;
    }

    /** 0 = UPI apps, 1 = Razorpay with card and netbanking, other = Razorpay with UPI only. */
    public static int getPaymentMode() {
        // Gives 0 when "paymentType" was never stored; getUserStatus and getPaymentType return
        // this same value.
        return prefs.getInt("paymentType", 0);
    }

    public static int getUserStatus() {
        return getPaymentMode();
    }

    public int getPaymentType() {
        return getPaymentMode();
    }

    /** The alternate payee UPI id used on a retry. */
    public String getUpiId() {
        return prefs.getString("upiId", "");
    }

    public static void remove(String key) {
        editor.remove(key).apply();
    }
}
