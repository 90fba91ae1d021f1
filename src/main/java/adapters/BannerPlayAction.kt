/*
 * Runs after the interstitial flow for a banner tap. Premium users open MasterPlayerActivity with
 * the item's name and video url, and everyone else opens BuyPlanActivity.
 */
package adapters

import android.content.Intent
import app.look.AdmobAdsMain
import prefs.AppPrefs
import com.galsaza.ActivityFull.BuyPlanActivity
import com.fenrivik.MasterPlayerActivity

class BannerPlayAction(val adapter: BannerAdapter, val position: Int) : AdmobAdsMain.Companion.onCloseInterstital {
    override fun onClose() {

        val objPrefs = AppPrefs(adapter.activity)
        if (AppPrefs.isPremium()) {
            // position was captured when the page was bound, so items must still hold that index
            // when onClose runs.
            val intent = Intent(adapter.activity, MasterPlayerActivity::class.java)
                .putExtra("video_title", adapter.items[position].name)
                .putExtra("url", adapter.items[position].video)
            adapter.activity.startActivity(intent)
        } else {
            val intent = Intent(adapter.activity, BuyPlanActivity::class.java)
            adapter.activity.startActivity(intent)
        }
    }
}
