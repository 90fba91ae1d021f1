/*
 * Gives each test a fresh StubServer and a device with automatic time on and Picasso's provider
 * installed, then offers helpers that move through the app as a user would. Activities start only
 * through launch or follow: follow takes the next intent the app asked to start and builds that
 * activity from it, so screen changes must be followed one by one, in order. Waits poll by idling
 * the main looper, which runs posted callbacks and finished background results on the test thread.
 * openHome and payAsUser chain these steps into the usual first run and a successful purchase.
 */
package testing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galsaza.ActivityFull.BuyPlanActivity
import com.galsaza.ActivityFull.DashboardActivity
import com.galsaza.StartActivity
import com.galsaza.lookwebshowdata.R
import com.squareup.picasso.PicassoProvider
import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.model.TransactionStatus
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Base of the app's tests: the stub server runs on the address the app's settings name, and the
 * helpers drive the app as a user would, idling the main looper while background work finishes.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Set in startServer before every test and stopped in stopServer after it.
     */
    lateinit var server: StubServer

    @Before
    fun startServer() {
        // A device's usual settings: automatic time on (the home screen checks it), and the
        // manifest's providers installed at start, which Robolectric leaves out (Picasso needs its own).
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.AUTO_TIME, 1)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.galsaza.lookwebshowdata.com.squareup.picasso")
        // received is reached through the class, not the instance, so it outlives each server and
        // is emptied here, so a test sees only its own requests.
        StubServer.received.clear()
        // Every test opens a new server on the same port, so the previous one must already have
        // been stopped by stopServer.
        server = StubServer(StubServer.DEFAULT_PORT)
    }

    @After
    fun stopServer() = server.stop()

    /** Idles the main looper until [value] is non-null, for at most 20 s. */
    fun <T : Any> await(what: String, value: () -> T?): T {
        // The deadline is 20,000 ms from the first call; a value that never appears ends in an
        // AssertionError naming what.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // The check always follows an idle, so callbacks already queued get their chance
            // before a ready value is returned.
            value()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // The pause gives background threads time to post their results before the next idle;
            // at 10 ms a round, the deadline allows roughly 2,000 rounds.
            Thread.sleep(10)
        }
    }

    /** Waits until every queued AsyncTask (serial executor) has done its background work; their results stay queued. */
    fun awaitBackgroundWork() {
        val done = CountDownLatch(1)
        // The serial executor runs tasks one at a time in submit order, so this marker runs only
        // after every earlier task's background work has ended; their onPostExecute calls still
        // wait on the main looper until it is idled.
        AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
        assertTrue(done.await(20, TimeUnit.SECONDS))
    }

    /**
     * Robolectric removes the intent it returns, so each started activity is handed out once;
     * while none is queued it gives null and await keeps idling.
     */
    fun nextStarted(): Intent = await("a started activity") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /**
     * The default intent names cls explicitly; setup() takes the activity through create, start
     * and resume before it is returned.
     */
    fun <A : Activity> launch(cls: Class<A>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): A =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Launches the activity that the last started intent names, which must be of [cls]. */
    fun <A : Activity> follow(cls: Class<A>): A {
        val intent = nextStarted()
        // An intent without a component gives a null class name and fails this check, and so does
        // any other screen than the expected one.
        check(intent.component?.className == cls.name) { "expected ${cls.name}, started ${intent.component}" }
        return launch(cls, intent)
    }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * The !! throws if the dialog's view tree has no view with this id.
     */
    fun click(root: Dialog, id: Int) = root.findViewById<View>(id)!!.performClick()

    fun click(root: Activity, id: Int) = root.findViewById<View>(id)!!.performClick()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun text(root: Activity, id: Int): String = root.findViewById<TextView>(id).text.toString()

    /** A first run as a user makes it: terms accepted, data pack loaded, agreement accepted, home filled. */
    fun openHome(): DashboardActivity {
        launch(StartActivity::class.java)
        click(dialog(), R.id.btnAccept)
        val home = follow(DashboardActivity::class.java)
        // The agreement dialog is tapped straight after the dashboard starts, while it is still
        // the latest dialog.
        click(dialog(), R.id.btnAgree)
        await("the home rows") { home.newRecycler.adapter?.takeIf { it.itemCount > 0 } }
        return home
    }

    /** A user buys the preselected plan from the subscribe icon; the UPI app reports success. */
    fun payAsUser(home: DashboardActivity) {
        click(home, R.id.ivSub)
        val buy = follow(BuyPlanActivity::class.java)
        // The terms card is tapped before the buy button, and the form that follows is read as the
        // latest dialog.
        click(buy, R.id.cvTerms)
        click(buy, R.id.btnBuyPlan)
        val form = dialog()
        form.findViewById<EditText>(R.id.edtName).setText("Asha")
        form.findViewById<EditText>(R.id.edtMobile).setText("9876543210")
        form.findViewById<EditText>(R.id.edtEmail).setText("asha@example.com")
        // The next startPayment reads testResult and sets it back to null, so it must be set
        // before the submit tap and covers that one payment only.
        EasyUpiPayment.testResult = TransactionStatus.SUCCESS
        click(form, R.id.btnSubmit)
        // firstOrNull gives null until the stub server has logged a request to /activate, so this
        // waits for the app's activation call that follows a successful payment.
        await("the activation") { StubServer.received.firstOrNull { it.path == "/activate" } }
    }
}
