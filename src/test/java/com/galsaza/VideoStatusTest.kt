/*
 * Tests the video status list and its full-screen player. openList launches the list after
 * openHome and waits for tiles, tapTile clicks a tile's card, and openPlayer follows into the
 * player, grants the media permission it asks for and lets frames run. The player is a paging
 * RecyclerView whose visible child is read through page and video. swipeUp feeds it raw touch
 * events, and frames advances the main looper by simulated milliseconds so that scrolls,
 * animations and posted work can finish. Later tests cover playback callbacks, downloading to the
 * Movies folder, and sharing through the FileProvider either to any app or to one named app.
 */
package com.galsaza

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.look.AdManager
import app.look.LookConfig
import com.galsaza.lookwebshowdata.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import testing.AppTest
import java.io.File
import java.time.Duration

class VideoStatusTest : AppTest() {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The URL prefix that every status entry's video and image are expected to start with.
     */
    private val base = "http://127.0.0.1:8765/status"

    /**
     * A device as Android sets it up: the public Movies folder lies in external storage
     * (Robolectric keeps the two in separate folders, which the FileProvider's external-path can't serve).
     * Each test is a fresh app process: FileProvider's static root cache must not keep an earlier test's folder.
     */
    @Before
    fun deviceAsAndroidSetsItUp() {
        // Points the public directory at the external storage root, so saved videos fall under a
        // path the provider can serve.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // sCache is a private static field, so it is reached through ReflectionHelpers.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /** The status list as the host starts it, once the data pack is in place, with its tiles laid out. */
    private fun openList(): VideoStatusListDefault {
        openHome()
        val list = launch(VideoStatusListDefault::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.rvVideo)
        // await retries until the adapter has items. The 50 ms of frames then lets the grid lay
        // out view holders for tapTile.
        await("the status tiles") { rv.adapter?.takeIf { it.itemCount > 0 } }
        frames(50)
        return list
    }

    /**
     * findViewHolderForAdapterPosition returns only laid-out items, so the position must be on
     * screen.
     */
    private fun tapTile(list: VideoStatusListDefault, position: Int) = list.findViewById<RecyclerView>(R.id.rvVideo)
        .findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.cvVideoClick).performClick()

    /** Taps the third tile and opens the player it starts; the user allows the media permission. */
    private fun openPlayer(): ActivityVideoStatusPlayer {
        tapTile(openList(), 2)
        val player = follow(ActivityVideoStatusPlayer::class.java)
        // The system's permission prompt; the user taps allow.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().action)
        // Granting updates the shadow's permission state; no result callback is delivered to the
        // player here.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        frames(50)
        return player
    }

    /** A finger drags the page up by 300 px in 40 ms and lifts. */
    private fun swipeUp(view: View) {
        val t = SystemClock.uptimeMillis()
        val ys = listOf(400f, 350f, 250f, 150f, 100f)
        for ((i, y) in ys.withIndex()) {
            // The first point is DOWN, the last is UP and the three in between are MOVE.
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == ys.lastIndex) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            // All events share the down time t, come 10 ms apart and keep a fixed x of 160.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, 160f, y, 0))
        }
    }

    private fun frames(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The page shown now, and its VideoView. */
    private fun page(player: ActivityVideoStatusPlayer): View = player.recyclerView.getChildAt(0)
    private fun video(player: ActivityVideoStatusPlayer) = page(player).findViewById<VideoView>(R.id.video_view)

    @Test
    fun listShowsTheStatusVideosInTwoColumnsWithNativeBaseUrls() {
        val list = openList()
        val rv = list.findViewById<RecyclerView>(R.id.rvVideo)
        assertEquals(2, (rv.layoutManager as StaggeredGridLayoutManager).spanCount)
        // Sorted by id so the list's own order does not matter; ids 1 to 4 are expected.
        val videos = list.videos.sortedBy { it.id }
        assertEquals(listOf(1, 2, 3, 4), videos.map { it.id })
        // Each entry carries full URLs under base, and its thumbnail serves as both image and
        // pot_image.
        assertEquals("$base/sunrise_walk.mp4", videos[0].video)
        assertEquals("$base/thumbs/sunrise_walk.png", videos[0].image)
        assertEquals("$base/thumbs/sunrise_walk.png", videos[0].pot_image)
        assertEquals(4, rv.adapter!!.itemCount)
    }

    @Test
    fun backAsksFirstStayKeepsTheListExitClosesIt() {
        val list = openList()
        list.onBackPressed()
        val ask = dialog() as AlertDialog
        click(ask, R.id.btnAgree)
        assertFalse(ask.isShowing)
        assertFalse(list.isFinishing)
        list.onBackPressed()
        val again = dialog() as AlertDialog
        click(again, R.id.btnExit)
        assertFalse(again.isShowing)
        assertTrue(list.isFinishing)
    }

    @Test
    fun tileOpensThePlayerAtItsPositionOverTheWholeList() {
        val list = openList()
        tapTile(list, 2)
        val intent = nextStarted()
        // The intent carries only the position. The list reaches the player another way and is
        // checked below against list.videos.
        assertEquals(2, intent.getIntExtra("position", -1))
        val player = launch(ActivityVideoStatusPlayer::class.java, intent)
        frames(50)
        assertEquals(list.videos.map { it.video }, player.videoList.map { it.video })
        assertEquals(2, player.currentPosition)
        assertEquals(2, player.layoutManager.getPosition(page(player)))
    }

    @Test
    fun pagePlaysItsVideoHidesProgressOnPrepareLoopsAndFadesThumbOnInfo() {
        val player = openPlayer()
        val view = video(player)
        // Position 2 plays the third entry's URL.
        assertEquals(player.videoList[2].video, shadowOf(view).videoURIString)
        assertTrue(view.isPlaying)
        assertEquals(View.VISIBLE, player.progressBar.visibility)
        // The prepared listener is taken from the shadow and called with a bare MediaPlayer;
        // preparing must hide the loading bar.
        shadowOf(view).onPreparedListener.onPrepared(MediaPlayer())
        assertEquals(View.GONE, player.progressBar.visibility)
        val mp = MediaPlayer()
        // The info listener is not exposed, so it is read from VideoView's private field.
        // Rendering start must set looping on the given player and fade the thumbnail to 0 within
        // 300 ms.
        ReflectionHelpers.getField<MediaPlayer.OnInfoListener>(view, "mOnInfoListener")
            .onInfo(mp, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
        frames(300)
        assertTrue(mp.isLooping)
        assertEquals(0f, page(player).findViewById<ImageView>(R.id.img_thumb).alpha, 0f)
    }

    @Test
    fun swipingAPlayerWithNoPagesDoesNothing() {
        // As Android restores the player after the app's process was stopped: the shared list is empty.
        LookConfig.favoriteVideos = ArrayList()
        val player = launch(ActivityVideoStatusPlayer::class.java)
        // Nothing must crash or finish the player when there is no page to move to.
        swipeUp(player.recyclerView)
        frames(500)
        assertFalse(player.isFinishing)
    }

    @Test
    fun swipingUpMovesToTheNextVideo() {
        val player = openPlayer()
        val first = video(player)
        swipeUp(player.recyclerView)
        // Each await round advances one 16 ms frame until the player reports position 3. The extra
        // 500 ms lets the snap finish before the page is read.
        await("the next page") { frames(16); player.currentPosition.takeIf { it == 3 } }
        frames(500)
        assertEquals(3, player.layoutManager.getPosition(page(player)))
        assertEquals(player.videoList[3].video, shadowOf(video(player)).videoURIString)
        assertTrue(video(player).isPlaying)
        // The earlier page's video stops once its page leaves the screen.
        assertFalse(first.isPlaying)
    }

    @Test
    fun eachPageSwipedToShowsItsOwnVideo() {
        val list = openList()
        tapTile(list, 0)
        // A longer list, so that pages scrolled away are taken up again for later ones.
        LookConfig.favoriteVideos = ArrayList(list.videos + list.videos)
        // The list is replaced before follow, so the player is built over the doubled list of
        // eight entries.
        val player = follow(ActivityVideoStatusPlayer::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Seven swipes run past the first pages, so pages taken up again must bind their new
        // position's video.
        for (next in 1..7) {
            swipeUp(player.recyclerView)
            await("page $next") { frames(16); player.currentPosition.takeIf { it == next } }
            frames(500)
            assertEquals(player.videoList[next].video, shadowOf(video(player)).videoURIString)
        }
    }

    @Test
    fun downloadSavesTheVideoUnderMoviesAppNameAndTellsWhere() {
        val player = openPlayer()
        click(player, R.id.img_Download)
        // The toast reads Video save at: followed by the path, and the prefix is removed to get
        // the file.
        val saved = File(await("the saved toast") { toast()?.takeIf { it.startsWith("Video save at:") } }.removePrefix("Video save at:"))
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), app.getString(R.string.app_name))
        // Compared canonically, since the two paths may reach the same folder by different routes.
        assertEquals(folder.canonicalPath, saved.parentFile!!.canonicalPath)
        // The file is named by date and time: eight digits, an underscore, six digits and .mp4.
        assertTrue(saved.name.matches(Regex("\\d{8}_\\d{6}\\.mp4")))
        // The whole body was saved; the share check below expects the same 4096 bytes.
        assertEquals(4096L, saved.length())
        // A download that fails reports no file, not the earlier one.
        server.stop()
        val toasts = ShadowToast.shownToastCount()
        click(player, R.id.img_Download)
        // The end of the failed download is known by its wait dialog closing, and the toast count
        // must not have moved.
        await("the end of the download") { AdManager.progressDialog!!.takeUnless { it.isShowing } }
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    /** The chooser started after a share: the share intent it holds, with its file read back through the provider. */
    private fun sharedIntent(): Intent {
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("video/mp4", share.type)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.galsaza.lookwebshowdata.provider", uri.authority)
        // Querying through the resolver shows that the provider serves the Uri and that the shared
        // file is the complete download.
        app.contentResolver.query(uri, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(4096L, it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
        return share
    }

    @Test
    fun shareDownloadsThenOffersEveryAppThroughTheFileProvider() {
        val player = openPlayer()
        click(player, R.id.img_Share)
        val share = sharedIntent()
        // No package is set, so the chooser may offer any app.
        assertEquals(null, share.`package`)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=com.galsaza.lookwebshowdata"))
    }

    @Test
    fun appSharesAskToInstallMissingApps() {
        val player = openPlayer()
        // None of these apps is installed on a fresh shadow package manager, so each tap only
        // raises the install toast.
        for ((id, name) in listOf(R.id.img_Whatsapp to "Whatsapp", R.id.img_Facebook to "Facebook", R.id.img_Instagram to "Instagram")) {
            click(player, id)
            assertEquals("Please Install $name", toast())
        }
        frames(500)
        // No chooser or app start follows the toasts, even after 500 ms.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun appSharesGoToThatAppWhenInstalled() {
        val player = openPlayer()
        val apps = listOf(R.id.img_Whatsapp to "com.whatsapp", R.id.img_Facebook to "com.facebook.katana", R.id.img_Instagram to "com.instagram.android")
        for ((id, pkg) in apps) {
            // A bare PackageInfo with the package name is enough for the player to treat the app
            // as installed and share to it.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
            click(player, id)
            assertEquals(pkg, sharedIntent().`package`)
        }
    }

    @Test
    fun playButtonPausesAndResumes() {
        val player = openPlayer()
        val view = video(player)
        val play = page(player).findViewById<ImageView>(R.id.img_play)
        play.performClick()
        assertFalse(view.isPlaying)
        // The play icon's alpha is 1 while paused and 0 while playing.
        assertEquals(1f, play.alpha, 0f)
        play.performClick()
        assertTrue(view.isPlaying)
        assertEquals(0f, play.alpha, 0f)
    }
}
