/*
 * Robolectric tests for the subscription flow: the plan list, the terms sheet, the user-details
 * form, UPI and Razorpay outcomes, and the screens reached after paying. EasyUpiPayment.testResult
 * decides what a UPI payment answers and is reset to null before each test, so a payment left
 * unset comes back unpaid. pay ticks the terms, taps buy and submits the details form, and
 * sheetWith then waits for the bottom sheet holding a given view, which tells the success sheet
 * (btnReview) from the failed one (btnChangePlan). Results are checked through AppPrefs,
 * LookConfig.paymentUpiId and the requests StubServer recorded.
 */
package com.galsaza.ActivityFull

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.look.LookConfig
import com.galsaza.lookwebshowdata.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.razorpay.PaymentData
import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.model.TransactionStatus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs
import stubserver.StubServer
import testing.AppTest
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs

class BuyPlanTest : AppTest() {
    /**
     * upi is the id a payment starts with; altUpi is the one a retry on the failed sheet switches
     * to.
     */
    private val upi = "payee.000000000000@examplebank"
    private val altUpi = "merchant.000000000000@examplebank"

    @Before
    fun unpaid() { EasyUpiPayment.testResult = null }

    private fun openBuyPlan(home: DashboardActivity = openHome()): BuyPlanActivity {
        click(home, R.id.ivSub)
        return follow(BuyPlanActivity::class.java)
    }

    /**
     * Waits for the current dialog to be a showing BottomSheetDialog that contains id; the wait's
     * label names the id's resource entry.
     */
    private fun sheetWith(id: Int) = await("a sheet with ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}") {
        (dialog() as? BottomSheetDialog)?.takeIf { it.isShowing && it.findViewById<View>(id) != null }
    }

    private fun fill(name: String, mobile: String, email: String) {
        val d = dialog()
        d.findViewById<EditText>(R.id.edtName).setText(name)
        d.findViewById<EditText>(R.id.edtMobile).setText(mobile)
        d.findViewById<EditText>(R.id.edtEmail).setText(email)
        // Each submit runs the form's checks; when one fails the dialog stays open for the next
        // fill.
        click(d, R.id.btnSubmit)
    }

    /** Ticks the terms, taps buy and gives the user's details; the stand-in answers [result]. */
    private fun pay(buy: BuyPlanActivity, result: TransactionStatus?) {
        EasyUpiPayment.testResult = result
        click(buy, R.id.cvTerms)
        click(buy, R.id.btnBuyPlan)
        // The mobile is given with a 91 prefix; the stored and reported mobile is its last ten
        // digits.
        fill("Asha", "919876543210", "asha@example.com")
    }

    /** Pays for the selected plan and takes the success sheet's Continue to the new home. */
    private fun paidHome(buy: BuyPlanActivity): DashboardActivity {
        pay(buy, TransactionStatus.SUCCESS)
        // On the success sheet btnTryAgain is the Continue button that leads home.
        click(sheetWith(R.id.btnReview), R.id.btnTryAgain)
        return follow(DashboardActivity::class.java)
    }

    @Test
    fun plansAreListedWithTheThirdSelectedAndATapSelects() {
        val buy = openBuyPlan()
        // Three plans with the third, Yearly, preselected, so buying needs no tap first.
        assertEquals(3, buy.rvPlan.adapter!!.itemCount)
        assertEquals("Yearly", buy.subscribePlan.name)
        assertTrue(buy.btnBuyPlan.isEnabled)
        val first = await("the plan cards") { buy.rvPlan.findViewHolderForAdapterPosition(0) }.itemView
        assertEquals("₹ 49", first.findViewById<TextView>(R.id.tvMainPrices).text.toString())
        first.findViewById<View>(R.id.cvMainClick).performClick()
        assertEquals("Weekly", buy.subscribePlan.name)
        // Selecting one clears the others, leaving a single true isSelect flag.
        assertEquals(listOf(true, false, false), buy.arrayPlan.map { it.isSelect })
    }

    @Test
    fun termsSheetTicksOrClosesHelpOpensSupportBackLeaves() {
        val buy = openBuyPlan()
        click(buy, R.id.llTerms)
        // Done both ticks the terms and closes the sheet; closing with ivClose after unticking
        // leaves them unticked.
        click(sheetWith(R.id.tvDone), R.id.tvDone)
        assertTrue(buy.cvTerms.isChecked)
        assertFalse(dialog().isShowing)
        click(buy, R.id.cvTerms)
        click(buy, R.id.llTerms)
        click(sheetWith(R.id.tvDone), R.id.ivClose)
        assertFalse(dialog().isShowing)
        assertFalse(buy.cvTerms.isChecked)
        click(buy, R.id.tvSubscribeNeed)
        follow(SupportActivity::class.java)
        click(buy, R.id.ivBack)
        assertTrue(buy.isFinishing)
    }

    @Test
    fun payNeedsTermsThenTheUserInfoFormChecksInOrderAndStores() {
        val buy = openBuyPlan()
        click(buy, R.id.btnBuyPlan)
        assertEquals("please check terms and conditions", toast())
        click(buy, R.id.cvTerms)
        click(buy, R.id.btnBuyPlan)
        // The checks run name, mobile, email present, email valid, in that order; each fill fixes
        // one and trips the next.
        fill("", "", "")
        assertEquals("Please enter your name", toast())
        // A name with a trailing space passes and a blank mobile fails, so fields are trimmed
        // before checking.
        fill("Asha ", " ", "")
        assertEquals("Please enter your whats app mobile number", toast())
        fill("Asha ", "+919876543210", "")
        assertEquals("Please enter email address", toast())
        fill("Asha ", "+919876543210", "asha@")
        assertEquals("Please enter valid email address", toast())
        assertTrue(dialog().isShowing)
        // Values are stored trimmed, and the mobile without its +91: "+919876543210" becomes
        // "9876543210".
        fill("Asha ", "+919876543210", " asha@example.com ")
        assertEquals("Asha", AppPrefs.prefs.getString("userName", ""))
        assertEquals("asha@example.com", AppPrefs.prefs.getString("userEmail", ""))
        assertEquals("9876543210", AppPrefs.prefs.getString("userMobile", ""))
        // The payment started and the stand-in answered unpaid: the failed sheet, no plan.
        assertEquals("Yearly", sheetWith(R.id.btnChangePlan).findViewById<TextView>(R.id.tvPlanName)!!.text.toString())
        assertFalse(AppPrefs.isPremium())
        // No Validity is written when the payment comes back unpaid.
        assertEquals("", AppPrefs.prefs.getString("Validity", ""))
    }

    @Test
    fun failedSheetRetriesWithTheOtherUpiIdAndChangePlanDropsTheTwoDayId() {
        val buy = openBuyPlan()
        pay(buy, TransactionStatus.FAILURE)
        // The first attempt uses upi; each Try again on the failed sheet toggles between upi and
        // altUpi.
        assertEquals(upi, LookConfig.paymentUpiId)
        click(sheetWith(R.id.btnChangePlan), R.id.btnTryAgain)
        assertEquals(altUpi, LookConfig.paymentUpiId)
        click(sheetWith(R.id.btnChangePlan), R.id.btnTryAgain)
        assertEquals(upi, LookConfig.paymentUpiId)
        val sheet = sheetWith(R.id.btnChangePlan)
        click(sheet, R.id.ivClose)
        assertFalse(sheet.isShowing)
        assertFalse(buy.isFinishing)
        // A plan under 100 goes to the two-day id until the user has changed plan once.
        buy.rvPlan.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cvMainClick).performClick()
        click(buy, R.id.btnBuyPlan)
        assertEquals("payee.000000000001@examplebank", LookConfig.paymentUpiId)
        // Change plan on the failed sheet counts as the user's change, after which the same cheap
        // plan pays to upi again.
        click(sheetWith(R.id.btnChangePlan), R.id.btnChangePlan)
        click(buy, R.id.btnBuyPlan)
        assertFalse(AppPrefs.isPremium())
        assertEquals(upi, LookConfig.paymentUpiId)
    }

    @Test
    fun upiSuccessSavesThePlanReportsItAndContinueGoesHome() {
        val buy = openBuyPlan()
        pay(buy, TransactionStatus.SUCCESS)
        val done = sheetWith(R.id.btnReview)
        assertTrue(AppPrefs.isPremium())
        val validity = AppPrefs.prefs.getString("Validity", "")!!
        // Yearly adds 12 months to now; the parsed Validity must fall within a minute of that.
        val expected = Calendar.getInstance().apply { add(Calendar.MONTH, 12) }.timeInMillis
        // Validity is saved as dd-MMM-yyyy hh:mm:ss aa, a 12-hour clock with AM/PM, so its seconds
        // precision and the test's own delay fit inside the 60 s bound.
        assertTrue(validity, abs(SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").parse(validity)!!.time - expected) < 60_000)
        assertEquals("Yearly", AppPrefs.prefs.getString("planName", ""))
        assertEquals("12 Months Pack", AppPrefs.prefs.getString("planProductName", ""))
        // Exactly one activation request must reach the stub server; single fails on none or on
        // two.
        val report = StubServer.received.single { it.path == "/activate" }
        val body = JSONObject(report.body)
        // plan_id 3 is the third, Yearly plan, and payment_status is 1 after a successful payment.
        assertEquals(listOf("3", upi, "9876543210", "1"), listOf("plan_id", "upi_id", "mobile", "payment_status").map { body.getString(it) })
        assertTrue(body.getString("tran_id").startsWith("TID"))
        assertTrue(report.fields["authToken"]!!.startsWith(LookConfig.termsUrl))
        assertEquals(View.VISIBLE, done.findViewById<View>(R.id.btnReview)!!.visibility)
        click(done, R.id.btnTryAgain)
        assertTrue(buy.isFinishing)
        val home = follow(DashboardActivity::class.java)
        // After paying, home hides the subscribe icon and shows the award icon.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(home.subscribeImage.visibility, home.awardImage.visibility))
    }

    @Test
    fun doneSheetReviewOpensTheRewardScreenWhoseBackGoesHome() {
        val buy = openBuyPlan()
        pay(buy, TransactionStatus.SUCCESS)
        click(sheetWith(R.id.btnReview), R.id.btnReview)
        assertTrue(buy.isFinishing)
        val reward = follow(RewardScreenGifit::class.java)
        reward.onBackPressed()
        val home = nextStarted()
        // Back from the reward screen starts home with CLEAR_TASK, so the task restarts with home
        // alone.
        assertTrue(home.component!!.className == DashboardActivity::class.java.name && home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun razorpayErrorShowsTheFailedSheetAndSuccessSavesThePlanThenCancelGoesHome() {
        val buy = openBuyPlan()
        // The Razorpay callbacks are called directly on the activity; error code 0 with a null
        // response shows the failed sheet.
        buy.onPaymentError(0, "cancelled", null)
        sheetWith(R.id.btnChangePlan)
        assertFalse(AppPrefs.isPremium())
        val data = PaymentData()
        // The payment id is set through setPaymentId by reflection; the activation report's
        // tran_id must echo it.
        PaymentData::class.java.getDeclaredMethod("setPaymentId", String::class.java).apply { isAccessible = true }.invoke(data, "pay_1")
        buy.onPaymentSuccess("pay_1", data)
        sheetWith(R.id.btnReview)
        assertTrue(AppPrefs.isPremium())
        assertEquals("Yearly", AppPrefs.prefs.getString("planName", ""))
        assertEquals("pay_1", JSONObject(StubServer.received.single { it.path == "/activate" }.body).getString("tran_id"))
        // Cancelling the success sheet, instead of pressing Continue, also starts home and
        // finishes the plan screen.
        sheetWith(R.id.btnReview).cancel()
        assertEquals(DashboardActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(buy.isFinishing)
    }

    @Test
    fun myPlanShowsTheStoredPlanOnlyOncePaid() {
        val home = openHome()
        click(home, R.id.llMy)
        val paid = paidHome(follow(BuyPlanActivity::class.java))
        click(paid, R.id.llMy)
        val plan = follow(MyPlanValidation::class.java)
        assertEquals("Yearly", text(plan, R.id.tvPlanName))
        assertEquals("12 Months Pack", text(plan, R.id.tvPlanProductName))
        // The expiry label uses the stored Validity string unchanged.
        assertEquals("Your plan is expired on " + AppPrefs.prefs.getString("Validity", ""), text(plan, R.id.tvPlanExpire))
        click(plan, R.id.ivBack)
        assertTrue(plan.isFinishing)
    }

    @Test
    fun rewardScreenOpensFromTheAwardIconAndItsButtonsLeadOn() {
        val unpaid = openHome()
        assertEquals(View.GONE, unpaid.awardImage.visibility)
        click(paidHome(openBuyPlan(unpaid)), R.id.ivAward)
        val reward = follow(RewardScreenGifit::class.java)
        click(reward, R.id.btnSubmit)
        assertEquals(SubmitRewardImage::class.java.name, nextStarted().component!!.className)
        click(reward, R.id.btnReview)
        // The first review tap opens the market: uri for this package.
        assertEquals(Uri.parse("market://details?id=" + reward.packageName), nextStarted().data)
        // Without a store app the web listing opens.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + reward.packageName))
        shadowOf(reward.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "web.browser"; name = "web.browser.Main" }
        })
        // With checkActivities on, starting an intent that nothing resolves fails, so the market
        // intent now fails and the screen falls back to the web listing registered above.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        click(reward, R.id.btnReview)
        assertEquals(web.data, nextStarted().data)
        click(reward, R.id.ivBack)
        assertTrue(reward.isFinishing)
        // Back finishes the reward screen without starting anything else.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
