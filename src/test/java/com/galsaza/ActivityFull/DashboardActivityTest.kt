/*
 * Drives the home screen through Robolectric: each test reaches the dashboard, mostly through
 * openHome from AppTest. It then acts through a click, onBackPressed or lifecycle calls, and
 * checks the activity started next, the dialog on top or the finishing state. The private helpers
 * wrap repeated steps: opens pairs a click with the class of the next started activity, settled
 * pumps frames until the drawer stops moving, and drainTasks flushes background work before
 * main-looper results. Tests that alter the network, settings or the crash handler do so before
 * they build a fresh DashboardActivity, so the checks that run on its resume see the altered
 * state.
 */
package com.galsaza.ActivityFull

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galsaza.StartActivity
import com.galsaza.lookwebshowdata.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import java.time.Duration
import java.util.Collections

class DashboardActivityTest : AppTest() {

    /**
     * Fails unless the intent nextStarted returns after the click has a component class equal to
     * cls, so a click that starts nothing or another screen fails here.
     */
    private fun <A : Activity> opens(root: Activity, id: Int, cls: Class<A>) {
        click(root, id)
        assertEquals(cls.name, nextStarted().component?.className)
    }

    /**
     * Lets the drawer's slide run to its end; true when the drawer is then open. Robolectric draws no
     * frames, so each frame's draw-pass call (computeScroll) is made here.
     */
    private fun settled(home: DashboardActivity): Boolean {
        // Sixty rounds of 16 ms give the slide close to a second of simulated time. computeScroll
        // is called before each idle so the drawer moves its slide one step, and the idle then
        // runs whatever that step posted.
        repeat(60) {
            home.getDrawerLayout().computeScroll()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        return home.getDrawerLayout().isOpen
    }

    /**
     * Reads the platform message view, which an AlertDialog fills from the message it was given.
     */
    private fun message(d: android.app.Dialog) = d.findViewById<TextView>(android.R.id.message).text.toString()

    /** Lets every queued AsyncTask (serial executor) finish its background work, then runs their results. */
    private fun drainTasks() {
        awaitBackgroundWork()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstRunAgreementExitFinishesWithoutStoringConsent() {
        launch(StartActivity::class.java)
        click(dialog(), R.id.btnAccept)
        val home = follow(DashboardActivity::class.java)
        click(dialog(), R.id.btnExit)
        assertTrue(home.isFinishing)
        assertFalse(home.getSharedPreferences("DataAgree", Context.MODE_PRIVATE).getBoolean("show", false))
    }

    @Test
    fun backShowsExitDialogThatStaysOrExits() {
        val home = openHome()
        home.onBackPressed()
        click(dialog(), R.id.btnAgree)
        assertFalse(dialog().isShowing)
        assertFalse(home.isFinishing)
        // The second back press must build a fresh dialog, which dialog() then picks up for the
        // Exit choice.
        home.onBackPressed()
        click(dialog(), R.id.btnExit)
        assertTrue(home.isFinishing)
    }

    @Test
    fun menuTogglesDrawerAndDrawerItemsOpenTheirScreens() {
        val home = openHome()
        click(home, R.id.ivMenu)
        assertTrue(settled(home))
        opens(home, R.id.llFaq, FAQActivity::class.java)
        // Opening FAQ from the drawer also closes the drawer, so the next settle ends closed.
        assertFalse(settled(home))
        click(home, R.id.ivMenu)
        assertTrue(settled(home))
        // A tap while the drawer is open closes it: ivMenu toggles the drawer and does not only
        // open it.
        click(home, R.id.ivMenu)
        assertFalse(settled(home))
        // Unpaid: my plan is the purchase screen.
        opens(home, R.id.llMy, BuyPlanActivity::class.java)
        click(home, R.id.llShare)
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        // The shared text must contain the store details query for this exact package, built from
        // packageName.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=" + home.packageName))
        click(home, R.id.llPrivacy)
        val tab = nextStarted()
        assertEquals(Intent.ACTION_VIEW, tab.action)
        // Privacy opens a VIEW intent pinned to the browser package named here instead of leaving
        // the choice to the system.
        assertEquals("com.android.chrome", tab.`package`)
    }

    @Test
    fun drawerMenuItemsOpenWebSeriesMoviesAndSupport() {
        val home = openHome()
        opens(home, R.id.llWebShow, ActivityWebSeries::class.java)
        opens(home, R.id.llAllMovie, MovieAllInActivity::class.java)
        opens(home, R.id.llHelp, SupportActivity::class.java)
    }

    @Test
    fun subscribeIconShowsWhileUnpaidAndOpensBuyPlan() {
        val home = openHome()
        // A fresh install has no subscription, so the icon must start visible.
        assertEquals(View.VISIBLE, home.subscribeImage.visibility)
        opens(home, R.id.ivSub, BuyPlanActivity::class.java)
    }

    @Test
    fun resumeShowsOnlyTheFirstFailingCheckNetworkThenAutomaticTime() {
        openHome()
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Kept so that the same active network can be restored for the second half of the test.
        val network = cm.activeNetworkInfo
        // Network and automatic time are both switched off before the second activity is built,
        // because its resume is where the checks run.
        shadowOf(cm).setActiveNetworkInfo(null)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        drainTasks()
        val noNetwork = dialog() as AlertDialog
        assertEquals("Please turn on internet connection", message(noNetwork))
        // Exactly one dialog may be showing: the time check must not also show while the network
        // dialog is up.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        noNetwork.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(noNetwork.isShowing)

        shadowOf(cm).setActiveNetworkInfo(network)
        // With the network back, a pause and resume reruns the checks, and automatic time is now
        // the first one to fail.
        controller.pause().resume()
        val timeDialog = dialog() as AlertDialog
        assertEquals("Date Time Issue", timeDialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the time dialog finishes the activity instead of only dismissing the dialog.
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun updateCheckEndsQuietlyOnEveryResume() {
        val crashes = Collections.synchronizedList(ArrayList<Throwable>())
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from any thread, such as a background task, are collected here
        // instead of ending the run, so the assertion below can see them.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            openHome()
            // Setup followed by pause and resume runs the update check twice on the same activity.
            Robolectric.buildActivity(DashboardActivity::class.java).setup().pause().resume()
            drainTasks()
            // The check's dialog is a platform AlertDialog; none was built, and nothing is left showing.
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
            assertEquals(listOf<Throwable>(), crashes)
        } finally {
            // Restored even when an assertion fails, so later tests keep the normal handler.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
