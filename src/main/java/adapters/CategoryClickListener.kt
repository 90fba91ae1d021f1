package adapters

import android.view.View
import app.look.AdManager

/**
 * Tap on a category image: the interstitial runs first, then CategoryClickAction opens the category.
 */
class CategoryClickListener(val adapter: CategoryAdapter, val position: Int, val variant: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        AdManager.AdHelper.showInterstitial(adapter.activity, CategoryClickAction(adapter, position))
    }
}
