/*
 * Decides where a tapped horizontal video leads after the interstitial flow, using the adapter's
 * useGlide flag and the premium status.
 */
package adapters

import android.content.Intent
import app.look.AdmobAdsMain
import prefs.AppPrefs
import com.galsaza.ActivityFull.BuyPlanActivity
import com.fenrivik.MasterPlayerActivity

class HorizontalVideoPlayAction(
    val adapter: HorizontalVideoAdapter,
    val position: Int
) : AdmobAdsMain.Companion.onCloseInterstital {

    override fun onClose() {
        // Example: useGlide true plays directly. useGlide false plays only if isPremium() is true,
        // and otherwise opens BuyPlanActivity with no extras.
        if (adapter.useGlide) {
            // The player gets the item's name as video_title and its video as url. Both playing
            // branches build the same intent.
            val intent = Intent(adapter.context, MasterPlayerActivity::class.java)
                .putExtra("video_title", adapter.videos[position].name)
                .putExtra("url", adapter.videos[position].video)
            adapter.context.startActivity(intent)
        } else {
            val objPrefs = AppPrefs(adapter.context)
            if (AppPrefs.isPremium()) {
                val intent = Intent(adapter.context, MasterPlayerActivity::class.java)
                    .putExtra("video_title", adapter.videos[position].name)
                    .putExtra("url", adapter.videos[position].video)
                adapter.context.startActivity(intent)
            } else {
                val intent = Intent(adapter.context, BuyPlanActivity::class.java)
                adapter.context.startActivity(intent)
            }
        }
    }
}
