package adapters

import android.view.View
import app.look.AdManager

/**
 * Tap on a video card: the interstitial runs first, then VideoClickAction plays it or opens the plans.
 */
class VideoClickListener(val position: Int, val variant: Int, val adapter: VideoAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        AdManager.AdHelper.showInterstitial(adapter.activity, VideoClickAction(adapter, position))
    }
}
