/*
 * After the interstitial flow, publishes the tapped episode's webseriesArray in
 * LookConfig.videoList and opens AllVideoActivity with the episode's name as title.
 */
package adapters

import android.content.Intent
import app.look.AdmobAdsMain
import app.look.LookConfig
import com.galsaza.ActivityFull.AllVideoActivity

class EpisodeOpenAction(
    val adapter: EpisodeAdapter,
    val position: Int
) : AdmobAdsMain.Companion.onCloseInterstital {

    override fun onClose() {
        // A null webseriesArray throws here, before any activity starts.
        LookConfig.videoList = adapter.episodes[position].webseriesArray!!
        val intent = Intent(adapter.activity, AllVideoActivity::class.java)
            .putExtra("title", adapter.episodes[position].name)
        adapter.activity.startActivity(intent)
    }
}
