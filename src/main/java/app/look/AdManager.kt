/*
 * Holds shared ad state for activities and decides when a caller's callback runs. showInterstitial
 * counts calls from non-premium users against retryLimit; the call that reaches the limit either
 * shows a loading dialog for one second, when showAds is set, or finishes straight away. Premium
 * users always finish at once. The callback is kept in the shared pendingCallback, so a second
 * call made during the one-second delay replaces the callback that the delayed step will run. Both
 * dialog helpers write the same progressDialog field, and that delayed step dismisses whatever
 * dialog the field holds at that moment.
 */
package app.look

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.galsaza.lookwebshowdata.R
import prefs.AppPrefs
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

object AdManager {

    /**
     * Holds the dialog most recently built by either helper below. Each new dialog replaces the
     * one held before it.
     */
    @JvmField var progressDialog: AlertDialog? = null;
    /**
     * With 2, the first call counts to 1, which is below the limit, so it is skipped. The second
     * call counts to 2, resets the counter and goes on.
     */
    var retryLimit = 2
    var isInterstitialEnabled = true
    /**
     * Counts non-premium calls since the last reset, so between calls it stays in 0 until
     * retryLimit minus 1.
     */
    var adClickCount = 0
    var showAds = false
    var pendingCallback: AdHelper.Callback? = null

    object AdHelper {
        @JvmStatic
        fun isVpnActive(): Boolean {
                // Returns true for the first interface whose remembered name contains "tun", "ppp"
                // or "pptp", unless that name is "vowifi_tun0" in any letter case. A
                // SocketException while listing the interfaces gives false.
                try {
                    val interfaces: List<NetworkInterface> =
                        Collections.list(NetworkInterface.getNetworkInterfaces())
                    // Keeps the name of the last interface that was up.
                    var name = ""
                    for (intf in interfaces) {
                        if (intf.isUp) {
                            name = intf.name
                        }
                        Log.d("DEBUG", "IFACE NAME: $name")
                        if (name.contains("tun") || name.contains(
                                "ppp") || name.contains("pptp")
                        ) {
                            if (!name.equals(
                                    "vowifi_tun0",
                                    true)
                            ) {
                                return true
                            }
                        }
                    }
                } catch (e: SocketException) {
                    e.printStackTrace()
                    return false
                }
                return false
            }

        interface Callback {
            fun onFinished()
        }


        /**
         * True only when there is an active network and it reports being connected.
         */
        fun isNetworkConnected(mContext: Activity): Boolean {
            val cm =
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return (cm.activeNetworkInfo != null
                    && cm.activeNetworkInfo!!.isConnected)
        }

        @JvmStatic
        fun showLoadingDialog(mContext: Activity?) {
            // A null activity throws here, before any dialog is built.
            val builder = AlertDialog.Builder(
                mContext!!
            )
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = inflater.inflate(R.layout.ad_loading, null)
            builder.setView(dialogView)
            progressDialog = builder.create()

            progressDialog!!.setCanceledOnTouchOutside(false)
            // Touches and the back key cannot close the dialog, so it stays open until code
            // dismisses it.
            progressDialog!!.setCancelable(false)
            // The transparent window background leaves only the inflated layout visible.
            progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog!!.show()
        }

        @JvmStatic
        fun showDataLoader(mContext: Activity?) {
            val builder = AlertDialog.Builder(
                mContext!!
            )
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = inflater.inflate(R.layout.dataloader, null)
            builder.setView(dialogView)
            progressDialog = builder.create()

            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setCancelable(false)
            progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog!!.show()
        }

        fun showInterstitial(mContext: Activity, callback: Callback?) {
            pendingCallback = callback
            // An AppPrefs instance is built from the activity and then discarded, before the
            // static premium check is read.
            AppPrefs(mContext)
            val isPro = AppPrefs.isPremium()
            if (!isPro) {
                try {
                    // The pre-increment counts this call before it is compared, and a skipped call
                    // still completes its callback at once.
                    if (++adClickCount < retryLimit) {
                        if (pendingCallback != null) {
                            pendingCallback!!.onFinished()
                            pendingCallback = null
                        }
                        return
                    } else {
                        adClickCount = 0
                    }

                    if (showAds) {
                        showLoadingDialog(mContext)
                        // Handler() uses the calling thread's looper. After 1000 ms it dismisses
                        // the dialog and then runs and clears the callback.
                        Handler().postDelayed({
                            progressDialog?.dismiss()
                            pendingCallback?.onFinished()
                            pendingCallback = null
                        }, 1000)
                    } else {
                        if (pendingCallback != null) {
                            pendingCallback!!.onFinished()
                            pendingCallback = null
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (pendingCallback != null) {
                    pendingCallback!!.onFinished()
                    pendingCallback = null
                }
            }
        }


    }


}
