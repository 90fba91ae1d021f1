/*
 * Robolectric tests for the browsing screens reached from the home dashboard: see-more lists,
 * categories, all movies, web series with their episodes, and the premium gate on tiles. Each test
 * opens home, clicks a view and follows the started activity, then reads lists through their
 * adapters' data, because a horizontal row lays out only part of it. Searches are run by setting
 * the search field's text, and the error label and adapter counts show the filter's result.
 * Unpaid, premium tiles start the plan screen; after payAsUser the same tiles start the player
 * with the video's title and stub-server url.
 */
package com.galsaza.ActivityFull

import adapters.EpisodeAdapter
import adapters.HorizontalVideoAdapter
import adapters.VideoAdapter
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.look.AdManager
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.fenrivik.MasterPlayerActivity
import com.galsaza.lookwebshowdata.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import testing.AppTest
import java.util.concurrent.CountDownLatch

class BrowseTest : AppTest() {

    /**
     * Waits until the list has laid out that position, so rows bound after an asynchronous load
     * can be reached.
     */
    private fun item(list: RecyclerView, position: Int): View =
        await("item $position") { list.findViewHolderForAdapterPosition(position)?.itemView }

    /** The names a list shows, in order (a horizontal row lays out only what fits, so read from its adapter). */
    private fun names(list: RecyclerView): List<String?> = when (val a = list.adapter) {
        is VideoAdapter -> a.filteredVideos.map { it.name }
        is HorizontalVideoAdapter -> a.videos.map { it.name }
        is EpisodeAdapter -> a.episodes.map { it.name }
        else -> error("unexpected adapter $a")
    }

    /**
     * Looks up the id under the given view, so it works inside a list item as well as on a whole
     * screen.
     */
    private fun click(view: View, id: Int) = view.findViewById<View>(id).performClick()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * The assertions read the list straight after this call, so setting the text must run the
     * filter at once.
     */
    private fun search(screen: Activity, query: String) = screen.findViewById<EditText>(R.id.edtSearch).setText(query)

    private fun loaded(screen: Activity): RecyclerView {
        val list = screen.findViewById<RecyclerView>(R.id.rvVideo)
        // Waits until the adapter holds at least one item, since the list fills after its data
        // load; an adapter that stays empty keeps the wait going.
        return await("the list") { list.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
    }

    /** Home's first premium row ("Trending now") and its first tile. */
    private fun newRowTile(home: DashboardActivity): View = item(item(home.newRecycler, 0).findViewById(R.id.rvHome), 0)

    @Test
    fun seeMoreOpensTheRowsVideosWithSearchAndBack() {
        val home = openHome()
        val row = item(home.newRecycler, 0)
        // The row's names are taken before leaving home, so the see-more list is checked against
        // exactly what the row held, in the same order.
        val rowNames = names(row.findViewById(R.id.rvHome))
        click(row, R.id.tvSeeMoreOptions)
        val all = follow(AllVideoActivity::class.java)
        assertEquals(text(row, R.id.tvName), text(all, R.id.tvTitle))
        val list = loaded(all)
        assertEquals(rowNames, names(list))
        // The upper-case query still matches "Salt Road", so the filter ignores case.
        search(all, "ROAD")
        assertEquals(listOf("Salt Road"), names(list))
        assertEquals(View.GONE, all.findViewById<View>(R.id.tvError).visibility)
        search(all, "no such film")
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, all.findViewById<View>(R.id.tvError).visibility)
        click(all, R.id.ivBack)
        // The back button both empties the search field and finishes this screen.
        assertEquals("", all.findViewById<EditText>(R.id.edtSearch).text.toString())
        assertTrue(all.isFinishing)
    }

    @Test
    fun categoryOpensItsFileWithSearchAndBack() {
        val home = openHome()
        val action = item(home.categoryRecycler, 0)
        assertEquals("Action", text(action, R.id.tvCat))
        click(action, R.id.ivCat)
        val category = follow(CategoryVideoActivity::class.java)
        assertEquals("Action", text(category, R.id.tvTitle))
        val list = loaded(category)
        // Compared as sets, since the order of the category's videos is not checked.
        assertEquals(setOf("Iron Bridge", "Rooftop Run"), names(list).toSet())
        search(category, "bridge")
        assertEquals(listOf("Iron Bridge"), names(list))
        search(category, "zzz")
        assertEquals(View.VISIBLE, category.findViewById<View>(R.id.tvError).visibility)
        // Back first clears the search and stays, then leaves.
        click(category, R.id.ivBack)
        assertFalse(category.isFinishing)
        // Once back has cleared the search, both Action videos are listed again.
        assertEquals(2, list.adapter!!.itemCount)
        click(category, R.id.ivBack)
        assertTrue(category.isFinishing)
    }

    @Test
    fun allMoviesFromTheDrawerShowsHollywoodInThreeColumns() {
        val home = openHome()
        click(home, R.id.llAllMovie)
        val movies = follow(MovieAllInActivity::class.java)
        val list = loaded(movies)
        assertEquals(setOf("Desert Signal", "Harbor Lights", "Cold Orbit"), names(list).toSet())
        assertEquals(3, (list.layoutManager as StaggeredGridLayoutManager).spanCount)
        // The loading dialog kept in AdManager must be closed by the time the list has loaded.
        assertFalse(AdManager.progressDialog!!.isShowing)
        search(movies, "orbit")
        assertEquals(listOf("Cold Orbit"), names(list))
    }

    @Test
    fun typingWhileTheListsLoadFiltersNothingAndTheListFillsOnTheMainThread() {
        openHome()
        // The screens' loads queue behind this task (AsyncTask runs one at a time) until it is let go.
        val hold = CountDownLatch(1)
        // The latch holds the serial executor's single worker, so both screens' loads wait behind
        // it; countDown in finally releases it even when a launch throws, so nothing stays
        // blocked.
        AsyncTask.SERIAL_EXECUTOR.execute { hold.await() }
        val series: ActivityWebSeries
        val movies: MovieAllInActivity
        try {
            series = launch(ActivityWebSeries::class.java)
            // Typed before the series data exists; the count of 2 checked later shows this early
            // query leaves the filled list unfiltered.
            search(series, "clocks")
            movies = launch(MovieAllInActivity::class.java)
        } finally {
            hold.countDown()
        }
        // After the released loads finish, the grid is still empty, because their results reach
        // the adapter only on the main thread, which has not run yet.
        awaitBackgroundWork()
        // Read in the background, but the list that the grid shows is untouched until the main thread's turn.
        assertEquals(0, movies.findViewById<RecyclerView>(R.id.rvVideo).adapter!!.itemCount)
        // Once the main thread has had its turn the grid holds three movies and the series list
        // both of its entries.
        assertEquals(3, loaded(movies).adapter!!.itemCount)
        assertEquals(2, loaded(series).adapter!!.itemCount)
    }

    @Test
    fun webSeriesSearchAndASeriesListsItsEpisodes() {
        val home = openHome()
        click(home, R.id.llWebShow)
        val series = follow(ActivityWebSeries::class.java)
        val list = loaded(series)
        assertEquals(setOf("City of Clocks", "Hostel Days"), names(list).toSet())
        // The first series carries the premium badge.
        assertEquals(View.VISIBLE, item(list, 0).findViewById<View>(R.id.ivVVIP).visibility)
        search(series, "zzz")
        assertEquals(View.VISIBLE, series.findViewById<View>(R.id.tvError).visibility)
        // Spaces around the query are ignored.
        search(series, " clocks ")
        assertEquals(listOf("City of Clocks"), names(list))
        // A series opens AllVideoActivity, titled with the series name and listing its episodes in
        // order.
        click(item(list, 0), R.id.cvVideoClick)
        val episodes = follow(AllVideoActivity::class.java)
        assertEquals("City of Clocks", text(episodes, R.id.tvTitle))
        assertEquals(listOf("City of Clocks E1", "City of Clocks E2"), names(loaded(episodes)))
    }

    @Test
    fun unpaidTilesOpenThePlansExceptFreeRows() {
        val home = openHome()
        // The banner's first page is read from the pager's children; with no plan, its click
        // starts the plan screen.
        click(home.bannerPager.getChildAt(0), R.id.cvBannerClick)
        assertEquals(BuyPlanActivity::class.java.name, nextStarted().component!!.className)

        val tile = newRowTile(home)
        assertEquals(View.VISIBLE, tile.findViewById<View>(R.id.ivVVIP).visibility)
        click(tile, R.id.cvVideoClick)
        assertEquals(BuyPlanActivity::class.java.name, nextStarted().component!!.className)

        // The free row's first tile has no badge and starts the player even unpaid.
        val free = item(item(home.freeRecycler, 0).findViewById(R.id.rvHome), 0)
        assertEquals(View.GONE, free.findViewById<View>(R.id.ivVVIP).visibility)
        click(free, R.id.cvVideoClick)
        val play = nextStarted()
        assertEquals(MasterPlayerActivity::class.java.name, play.component!!.className)
        assertEquals(text(free, R.id.tvName), play.getStringExtra("video_title"))
        // Only the url prefix is checked here; the exact url built from the name is checked after
        // paying.
        assertTrue(play.getStringExtra("url")!!.startsWith(server.baseUrl() + "/media/"))

        click(item(home.newRecycler, 0), R.id.tvSeeMoreOptions)
        val all = follow(AllVideoActivity::class.java)
        val video = item(loaded(all), 0)
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.ivVVIP).visibility)
        click(video, R.id.cvVideoClick)
        assertEquals(BuyPlanActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun afterPayingTilesPlayTheirVideo() {
        val home = openHome()
        // Marks the user as paid before any click, so the same banner, row tile and see-more tile
        // now start the player.
        payAsUser(home)
        val banner = home.bannerPager.getChildAt(0)
        click(banner, R.id.cvBannerClick)
        val fromBanner = nextStarted()
        assertEquals(MasterPlayerActivity::class.java.name, fromBanner.component!!.className)
        assertEquals(text(banner, R.id.tvName), fromBanner.getStringExtra("video_title"))

        val tile = newRowTile(home)
        click(tile, R.id.cvVideoClick)
        val fromRow = nextStarted()
        assertEquals(MasterPlayerActivity::class.java.name, fromRow.component!!.className)
        assertEquals(text(tile, R.id.tvName), fromRow.getStringExtra("video_title"))

        click(item(home.newRecycler, 0), R.id.tvSeeMoreOptions)
        val video = item(loaded(follow(AllVideoActivity::class.java)), 0)
        assertEquals(View.GONE, video.findViewById<View>(R.id.ivVVIP).visibility)
        click(video, R.id.cvVideoClick)
        val play = nextStarted()
        assertEquals(MasterPlayerActivity::class.java.name, play.component!!.className)
        val name = text(video, R.id.tvName)
        assertEquals(name, play.getStringExtra("video_title"))
        // The url is built from the shown name: "Salt Road" becomes /media/salt_road.mp4 on the
        // stub server.
        assertEquals(server.baseUrl() + "/media/" + name.lowercase().replace(' ', '_') + ".mp4", play.getStringExtra("url"))
    }

    /** The stub server's PNGs are of one colour, taken from the requested name. */
    private fun stubColour(name: String) = name.hashCode() and 0x7f7f7f or 0x404040

    private fun colour(image: ImageView): Int? =
        (image.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) and 0xffffff }

    /**
     * Native graphics mode makes bitmaps hold real pixels that getPixel can read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thumbnailsComeFromTheServerOrShowThePlaceholder() {
        val home = openHome()
        val tile = newRowTile(home)
        // The thumbnail path is derived from the tile's name like the video url, and its colour
        // from that whole path.
        val expected = stubColour("/media/" + text(tile, R.id.tvName).lowercase().replace(' ', '_') + ".png")
        // Keeps waiting while the image shows another colour or no bitmap.
        await("the row's thumbnail") { colour(tile.findViewById(R.id.ivThumb))?.takeIf { it == expected } }
        // A category's image is the file the data pack brought along.
        val action = item(home.categoryRecycler, 0).findViewById<ImageView>(R.id.ivCat)
        await("the category image") { colour(action)?.takeIf { it == stubColour("cat_action.png") } }

        // With the server stopped, the next category's thumbnails cannot load, and each must end
        // showing the placeholder.
        server.stop()
        click(item(home.categoryRecycler, 1), R.id.ivCat)
        val thumb = item(loaded(follow(CategoryVideoActivity::class.java)), 0).findViewById<ImageView>(R.id.ivThumb)
        // Reads the Glide request kept on the view and waits until it is no longer running,
        // whether it finished or failed.
        await("the failed load") { DrawableImageViewTarget(thumb).request?.takeIf { !it.isRunning } }
        val placeholder = ContextCompat.getDrawable(home, R.drawable.ic_place_holder_horizonal) as BitmapDrawable
        // Compared pixel for pixel with the placeholder drawable's bitmap.
        assertTrue((thumb.drawable as BitmapDrawable).bitmap.sameAs(placeholder.bitmap))
    }
}
