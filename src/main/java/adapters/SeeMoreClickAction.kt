/*
 * An ad callback that, on onFinished, puts the row's movie list into the shared
 * LookConfig.videoList and then opens AllVideoActivity with the row name as "title". The list
 * travels through that field, not through the Intent.
 */
package adapters

import android.content.Intent
import app.look.AdManager
import app.look.LookConfig
import com.galsaza.ActivityFull.AllVideoActivity

class SeeMoreClickAction(val adapter: MovieRowAdapter, val position: Int) : AdManager.AdHelper.Callback {
    override fun onFinished() {
        LookConfig.videoList = adapter.movies!![position].movie!!
        adapter.activity.startActivity(
            Intent(
                adapter.activity,
                AllVideoActivity::class.java
            ).putExtra("title", adapter.movies!![position].name!!)
        )
    }
}
