/*
 * An ad callback that, on onFinished, opens MasterPlayerActivity for premium users, passing the
 * video's name as "video_title" and its video value as "url". Everyone else goes to
 * BuyPlanActivity. The position indexes filteredVideos as it stands when the callback runs.
 */
package adapters

import android.content.Intent
import app.look.AdManager
import com.galsaza.ActivityFull.BuyPlanActivity
import com.fenrivik.MasterPlayerActivity
import prefs.AppPrefs

class VideoClickAction(val adapter: VideoAdapter, val position: Int) : AdManager.AdHelper.Callback {
    override fun onFinished() {
        val appPreferences = AppPrefs(adapter.activity)
        if (AppPrefs.isPremium()) {
            adapter.activity.startActivity(
                Intent(adapter.activity, MasterPlayerActivity::class.java)
                    .putExtra("video_title", adapter.filteredVideos[position].name)
                    .putExtra("url", adapter.filteredVideos[position].video)
            )
        } else {
            adapter.activity.startActivity(Intent(adapter.activity, BuyPlanActivity::class.java))
        }
    }
}
