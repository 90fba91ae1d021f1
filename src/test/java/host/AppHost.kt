/*
 * Walks one unpaid user's first session through four screens with AppTest's launch, follow and
 * await, so each step starts only after the previous screen has started the next activity or
 * filled its list. Each dialog is fetched as the latest one shown, so it must be read and tapped
 * before anything opens another.
 */
package host

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.ActivityFull.BuyPlanActivity
import com.galsaza.ActivityFull.CategoryVideoActivity
import com.galsaza.ActivityFull.DashboardActivity
import com.galsaza.StartActivity
import com.galsaza.lookwebshowdata.R
import org.junit.Test
import testing.AppTest

/**
 * The README's start command: the host's part only. It starts the app from StartActivity under
 * Robolectric with the stub server running, makes a user's first taps and prints what each screen
 * shows. Not a test of its own (run it with -Dtest=AppHost).
 */
class AppHost : AppTest() {
    @Test
    fun run() {
        launch(StartActivity::class.java)
        show("StartActivity: terms sheet", dialog().window!!.decorView)
        click(dialog(), R.id.btnAccept)
        val home = follow(DashboardActivity::class.java)
        show("DashboardActivity: agreement dialog", dialog().window!!.decorView)
        click(dialog(), R.id.btnAgree)
        // The home lists fill in the background; this idles the main looper until newRecycler's
        // adapter reports at least one item.
        await("the home rows") { home.newRecycler.adapter?.takeIf { it.itemCount > 0 } }
        show("DashboardActivity", home.window.decorView)
        // Taps the image in the first category cell; getChildAt(0) is null, and this line throws,
        // if categoryRecycler has no laid-out child yet.
        home.categoryRecycler.getChildAt(0).findViewById<View>(R.id.ivCat).performClick()
        val category = follow(CategoryVideoActivity::class.java)
        val videos = category.findViewById<RecyclerView>(R.id.rvVideo)
        await("the category's videos") { videos.adapter?.takeIf { it.itemCount > 0 } }
        // measure(0, 0) passes UNSPECIFIED specs and the layout gives the list a 1080 x 1920
        // frame, so it creates row views for the tap that follows.
        videos.measure(0, 0); videos.layout(0, 0, 1080, 1920)
        show("CategoryVideoActivity", category.window.decorView)
        videos.getChildAt(0).findViewById<View>(R.id.cvVideoClick).performClick()
        // The purchase check is in force: an unpaid user's tap opens the plans.
        show("BuyPlanActivity", follow(BuyPlanActivity::class.java).window.decorView)
    }

    /** Prints the text of every shown TextView under [root], in layout order. */
    private fun show(title: String, root: View) {
        println("== $title")
        fun walk(view: View) {
            // A hidden view returns before its children are visited, so nothing under an INVISIBLE
            // or GONE parent is printed.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) println("   ${view.text}")
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
    }
}
