package adapters

import android.view.View
import app.look.AdManager

/**
 * Tap on a row's "see more": the interstitial runs first, then SeeMoreClickAction opens the row.
 */
class MovieRowClickListener(val adapter: MovieRowAdapter, val position: Int, val variant: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        AdManager.AdHelper.showInterstitial(adapter.activity, SeeMoreClickAction(adapter, position))
    }
}
