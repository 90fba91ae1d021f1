/*
 * An ad callback that, on onFinished, opens CategoryVideoActivity for the category at the stored
 * position. It passes that category's name as "title" and its file_name as "filename".
 */
package adapters

import android.content.Intent
import app.look.AdManager
import com.galsaza.ActivityFull.CategoryVideoActivity

class CategoryClickAction(val adapter: CategoryAdapter, val position: Int) : AdManager.AdHelper.Callback {
    override fun onFinished() {
        adapter.activity.startActivity(
            Intent(
                adapter.activity,
                CategoryVideoActivity::class.java
            ).putExtra(
                "title", adapter.categoryLookModels[position].name
            ).putExtra(
                "filename",
                adapter.categoryLookModels[position].file_name
            )
        )
    }
}
