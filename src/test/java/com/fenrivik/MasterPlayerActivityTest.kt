/*
 * Robolectric tests for the video player screen, each launching it through open() with a title and
 * a stub-server url and then driving it with clicks, synthetic touch streams and looper idling.
 * drag sends a one-finger vertical stroke starting at y 300, pinch a two-finger spread or squeeze,
 * and clickIcon taps a row of the icon list once it is laid out. Write-settings permission is set
 * on the shadowed AppOpsManager before the screen opens, because the swipe tests depend on it.
 * Brightness and volume are read back from system settings and AudioManager as well as from the
 * panels.
 */
package com.fenrivik

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.lookwebshowdata.R
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class MasterPlayerActivityTest : AppTest() {
    /**
     * Read on each use from Robolectric's application, the same context the activity and the
     * shadows use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Started as the list adapters start it: title and url extras of a video on the stub server. */
    private fun open(): MasterPlayerActivity = launch(
        MasterPlayerActivity::class.java,
        Intent(app, MasterPlayerActivity::class.java)
            .putExtra("video_title", "Salt Road")
            .putExtra("url", server.baseUrl() + "/media/salt_road.mp4"))

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private fun visible(screen: Activity, id: Int) = screen.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Sets the write-settings app-op for this process's uid and package; MODE_ERRORED makes the
     * grant look refused.
     */
    private fun allowWriteSettings(allowed: Boolean) = shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName,
        if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)

    private fun touch(screen: MasterPlayerActivity, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        // Sent straight to the player view, so only its touch handling sees the event; recycle
        // returns it to the pool after dispatch.
        screen.findViewById<View>(R.id.exoplayer_view).dispatchTouchEvent(event)
        event.recycle()
    }

    /**
     * One vertical drag of [dy] px at [x], above the player's own control bar, in [steps] moves; the finger stays down
     * unless [lift].
     */
    private fun drag(screen: MasterPlayerActivity, x: Float, dy: Float, lift: Boolean = true, steps: Int = 1) {
        touch(screen, MotionEvent.ACTION_DOWN, x, 300f)
        // Move i lands at 300 + dy * i / steps; with dy -300 and steps 5 the finger passes y 240,
        // 180, 120, 60 and 0, ending where a one-move drag goes at once.
        for (i in 1..steps) touch(screen, MotionEvent.ACTION_MOVE, x, 300f + dy * i / steps)
        // With lift false the caller sends ACTION_UP itself, so it can check panels that show only
        // while the finger is down.
        if (lift) touch(screen, MotionEvent.ACTION_UP, x, 300f + dy)
    }

    /**
     * Two fingers on a diagonal through the middle: they go down 40 px off [from] (past the detector's
     * slop), the pinch starts at [from] px apart and ends [to] px apart, then they lift.
     */
    private fun pinch(screen: MasterPlayerActivity, from: Float, to: Float) {
        val view = screen.findViewById<View>(R.id.exoplayer_view)
        val start = SystemClock.uptimeMillis()
        // Each send adds 20 ms, so the six events are 20 ms apart while all keep start as their
        // down time.
        var time = start
        fun send(action: Int, span: Float, count: Int) {
            val props = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(count) {
                val side = if (it == 0) -1 else 1
                // Pointer 0 sits at (160 - 0.3 span, 190 - 0.4 span) and pointer 1 mirrored about
                // (160, 190), so they are span px apart on a 3-4-5 diagonal: for span 280 they are
                // at (76, 78) and (244, 302).
                MotionEvent.PointerCoords().apply { x = 160f + side * span * 3 / 10; y = 190f + side * span * 4 / 10; pressure = 1f; size = 1f }
            }
            time += 20
            val event = MotionEvent.obtain(start, time, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        // The fingers go down 40 px beyond from on the far side of the pinch, so the first move
        // already covers 40 px: for 280 to 350 the spread runs 240, 280, 350.
        val down = if (to > from) from - 40 else from + 40
        send(MotionEvent.ACTION_DOWN, down, 1)
        // Pointer index 1 is shifted into the action's index bits so the event names the second
        // pointer as the one going down; its POINTER_UP is built the same way.
        send(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), down, 2)
        send(MotionEvent.ACTION_MOVE, from, 2)
        send(MotionEvent.ACTION_MOVE, to, 2)
        send(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), to, 2)
        send(MotionEvent.ACTION_UP, to, 1)
    }

    private fun clickIcon(screen: MasterPlayerActivity, position: Int) {
        val icons = screen.findViewById<RecyclerView>(R.id.recyclerview_icon)
        // Waits until the list has bound and laid out that position, then clicks the item view
        // itself.
        await("icon $position") { icons.findViewHolderForAdapterPosition(position)?.itemView }.performClick()
    }

    @Test
    fun opensWithTheListsIntentAndPlaysTheUrl() {
        val screen = open()
        assertEquals("Salt Road", text(screen, R.id.video_title))
        val player = screen.player
        // The media item's uri must equal the url extra exactly, so the activity passes it on
        // unchanged.
        assertEquals(server.baseUrl() + "/media/salt_road.mp4", player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertTrue(player.playWhenReady)
        // The stub's placeholder file is fetched and parsed; having no frames, it ends in a parser error.
        assertTrue(await("the player's verdict") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); player.playerError }.sourceException is ParserException)
        // The same player instance must be attached to the layout's PlayerView.
        assertEquals(player, screen.findViewById<PlayerView>(R.id.exoplayer_view).player)
    }

    @Test
    fun backButtonReleasesThePlayerAndLeaves() {
        val screen = open()
        // Captured before the click so the test can wait on that thread afterwards; join gives it
        // up to 5 s to end once the player is released.
        val playback = screen.player.playbackLooper.thread
        click(screen, R.id.video_back)
        assertTrue(screen.isFinishing)
        playback.join(5_000)
        assertFalse(playback.isAlive)
    }

    @Test
    fun lockHidesTheControlsAndUnlockBringsThemBack() {
        val screen = open()
        click(screen, R.id.unlock)
        // The control root becomes INVISIBLE, not GONE, and the lock button swaps visibility with
        // it.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.root_layout).visibility)
        assertTrue(visible(screen, R.id.lock))
        assertEquals("Locked", toast())
        click(screen, R.id.lock)
        assertTrue(visible(screen, R.id.root_layout))
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.lock).visibility)
        assertEquals("unLocked", toast())
    }

    @Test
    fun scalingCyclesFillZoomFit() {
        val screen = open()
        val view = screen.findViewById<PlayerView>(R.id.exoplayer_view)
        // Four clicks from the starting mode; the fourth coming back to FILL shows the order is
        // fill, zoom, fit and round again.
        val seen = (1..4).map {
            click(screen, R.id.scaling)
            view.resizeMode to toast()
        }
        assertEquals(listOf(
            AspectRatioFrameLayout.RESIZE_MODE_FILL to "Full Screen",
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM to "Zoom",
            AspectRatioFrameLayout.RESIZE_MODE_FIT to "Fit",
            AspectRatioFrameLayout.RESIZE_MODE_FILL to "Full Screen"), seen)
    }

    @Test
    fun swipeWithoutWriteSettingsAsksForTheGrant() {
        allowWriteSettings(false)
        val screen = open()
        // x 40 is on the left, brightness side; without the grant a 200 px upward drag asks for it
        // before changing anything.
        drag(screen, 40f, -200f)
        assertEquals("Allow write settings for swipe controls", toast())
        val ask = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.intent.action)
        assertEquals("package:" + app.packageName, ask.intent.dataString)
        // Answering RESULT_CANCELED makes the screen report the grant as refused and keep the
        // brightness panel hidden.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Not Granted", toast())
        assertFalse(visible(screen, R.id.brt_progress_container))
    }

    @Test
    fun leftSwipeSetsBrightnessAndRightSwipeTheVolume() {
        allowWriteSettings(true)
        // Starts brightness at 125; one 300 px upward drag is expected to give 128, shown as 52 in
        // the bar and " 52%" in its label.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 125)
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val screen = open()

        // The finger stays down because the brightness panel is checked while the drag is still
        // held.
        drag(screen, 40f, -300f, lift = false)
        assertEquals(128, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS))
        assertTrue(visible(screen, R.id.brt_progress_container))
        assertEquals(52, screen.findViewById<ProgressBar>(R.id.brt_progress).progress)
        assertEquals(" 52%", text(screen, R.id.brt_text))
        // The up position is irrelevant; lifting alone hides the panel.
        touch(screen, MotionEvent.ACTION_UP, 40f, 0f)
        assertFalse(visible(screen, R.id.brt_progress_container))

        drag(screen, 280f, -300f, lift = false)
        // The volume is only required to rise above 5, and is kept to compare with the slow drag
        // below.
        val oneMove = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        assertTrue(oneMove > 5)
        assertTrue(visible(screen, R.id.vol_progress_container))
        touch(screen, MotionEvent.ACTION_UP, 280f, 0f)
        assertFalse(visible(screen, R.id.vol_progress_container))

        // A slow drag, in many moves, goes as far as the same drag in one.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 125)
        drag(screen, 40f, -300f, steps = 5)
        assertEquals(128, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS))
        // Volume goes back to 5 so the slow drag starts where the one-move drag did and can be
        // compared with oneMove.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        drag(screen, 280f, -300f, steps = 5)
        assertEquals(oneMove, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun pinchZoomStaysWithin50And600Percent() {
        val screen = open()
        val zoom = screen.findViewById<View>(R.id.zoom_layout)
        // The spread goes from 280 to 350 px, a ratio of 1.25, which the label and the view's
        // scale both show.
        pinch(screen, 280f, 350f)
        assertEquals(" 125%", text(screen, R.id.zoom_percentage))
        assertEquals(1.25f, zoom.scaleX, 0.001f)
        // Five spreads of 240 to 400 (5/3 each) from 1.25 would pass 16x, so landing on exactly
        // 600% shows the upper clamp.
        repeat(5) { pinch(screen, 240f, 400f) }
        assertEquals(" 600%", text(screen, R.id.zoom_percentage))
        // Six squeezes of 400 to 240 (3/5 each) from 6 would fall to about 0.28, so " 50%" shows
        // the lower clamp; the zoom label's container is hidden once the fingers lift.
        repeat(6) { pinch(screen, 400f, 240f) }
        assertEquals(" 50%", text(screen, R.id.zoom_percentage))
        assertEquals(0.5f, zoom.scaleY, 0.01f)
        assertFalse(visible(screen, R.id.zoom_container))
    }

    @Test
    fun popupEntersPictureInPicture() {
        val screen = open()
        // The picture-in-picture params builder exists straight after launch, before any icon tap.
        assertNotNull(screen.pipParamsBuilder)
        clickIcon(screen, 2)
        assertTrue(screen.isInPictureInPictureMode)
    }

    @Test
    fun backWithTheEqualizerShownOnlyHidesIt() {
        val screen = open()
        clickIcon(screen, 3)
        assertTrue(visible(screen, R.id.eqFrame))
        // The first back press only hides the equalizer frame and keeps the screen; the second
        // finishes it.
        screen.onBackPressed()
        assertFalse(visible(screen, R.id.eqFrame))
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
