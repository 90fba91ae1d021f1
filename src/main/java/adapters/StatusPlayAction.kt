package adapters

import android.content.Intent
import app.look.AdmobAdsMain
import app.look.LookConfig
import com.galsaza.ActivityVideoStatusPlayer

class StatusPlayAction(
    val adapter: StatusVideoAdapter,
    val position: Int
) : AdmobAdsMain.Companion.onCloseInterstital {

    /**
     * The list is shared through LookConfig.favoriteVideos before startActivity. Only position
     * travels as an extra.
     */
    override fun onClose() {
        LookConfig.favoriteVideos = adapter.videos
        val intent = Intent(adapter.activity, ActivityVideoStatusPlayer::class.java)
            .putExtra("position", position)
        adapter.activity.startActivity(intent)
    }
}
