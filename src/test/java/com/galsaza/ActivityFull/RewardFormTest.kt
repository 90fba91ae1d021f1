/*
 * Covers the reward form that a paid user reaches from the home screen's award icon.
 * payAndOpenRewardForm walks the whole route: it pays, closes the plan-active sheet and follows
 * each screen in turn. The first test then fills the form, picks a screenshot and checks the
 * multipart request the stub server recorded. The second test starts the form directly to trace
 * its validation order. It then empties the cache to show that a lost copy of the picked file
 * stops the upload, and it ends with a cancel, which stores the review just as Done does.
 */
package com.galsaza.ActivityFull

import android.content.Context
import android.view.View
import app.look.AdManager
import com.galsaza.lookwebshowdata.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer
import testing.AppTest

class RewardFormTest : AppTest() {

    /** A user pays for the preselected plan through a UPI app, goes home and taps the award icon, then Submit. */
    private fun payAndOpenRewardForm(): SubmitRewardImage {
        payAsUser(openHome())
        // Matched by its btnReview view, so another bottom sheet showing on top is not taken for
        // it.
        val done = await("the plan-active sheet") { (dialog() as? BottomSheetDialog)?.takeIf { it.findViewById<View>(R.id.btnReview) != null } }
        // btnTryAgain on this sheet is what leads back to the dashboard, which follow then picks
        // up.
        click(done, R.id.btnTryAgain)
        click(follow(DashboardActivity::class.java), R.id.ivAward)
        click(follow(RewardScreenGifit::class.java), R.id.btnSubmit)
        return follow(SubmitRewardImage::class.java)
    }

    @Test
    fun paidUserUploadsTheReviewScreenshotAndTheAwardGoes() {
        val form = payAndOpenRewardForm()
        type(form, R.id.edtName, "Asha")
        type(form, R.id.edtEmail, "asha@example.com")
        type(form, R.id.edtMobile, "+919876543210")
        type(form, R.id.edUpi, "asha@upi")
        val png = pickScreenshot(form)
        click(form, R.id.btnSubmit)
        val sheet = await("the review sheet") { (dialog() as? BottomSheetDialog)?.takeIf { it.findViewById<View>(R.id.tvDone) != null } }
        // The upload's wait dialog must be gone by the time the review sheet shows.
        assertFalse(AdManager.progressDialog!!.isShowing)
        val sent = StubServer.received.single { it.path == "/reward" }
        // The mobile number is sent without the +91 prefix that was typed in: +919876543210 goes
        // out as 9876543210.
        assertEquals(mapOf("package_name" to "com.galsaza.lookwebshowdata", "upi_id" to "asha@upi", "name" to "Asha",
            "email" to "asha@example.com", "mobile_no" to "9876543210"), sent.fields)
        assertArrayEquals(png, sent.files["image"])
        click(sheet, R.id.tvDone)
        assertTrue(form.isFinishing)
        // Done stores review as true in DataAgree, and the dashboard then hides the award icon.
        assertTrue(form.getSharedPreferences("DataAgree", Context.MODE_PRIVATE).getBoolean("review", false))
        assertEquals(View.GONE, follow(DashboardActivity::class.java).awardImage.visibility)
    }

    @Test
    fun submitChecksTheFormInOrderAsksAgainForALostCopyAndCancelEndsToo() {
        openHome()
        // The screen as RewardScreenGifit starts it.
        val form = launch(SubmitRewardImage::class.java)
        val toasts = mutableListOf<String?>()
        fun submit() = click(form, R.id.btnSubmit).also { toasts.add(toast()) }
        // Each submit records the toast it raised. Presence is checked in field order: name,
        // email, mobile, UPI and then the screenshot. Only after that is the email's form checked,
        // so a value without a domain ending passes the first rounds and is refused last.
        submit()
        type(form, R.id.edtName, "Asha"); submit()
        type(form, R.id.edtEmail, "asha@example"); submit()
        type(form, R.id.edtMobile, "9876543210"); submit()
        type(form, R.id.edUpi, "asha@upi"); submit()
        pickScreenshot(form); submit()
        assertEquals(listOf("Enter Your Name..", "Enter Email Address..", "Enter Mobile No..", "Enter UPI Id..",
            "Please select screenshot of review", "Please enter valid email address"), toasts)
        // The system clears the app's cache before the upload: the picked copy is gone, so nothing is sent and the
        // screenshot is asked for again.
        type(form, R.id.edtEmail, "asha@example.com")
        form.cacheDir.listFiles()!!.forEach { it.deleteRecursively() }
        // With the picked copy gone, submit must stop before any request: nothing reaches /reward,
        // no wait dialog is left up and the form stays open for a new pick.
        click(form, R.id.btnSubmit)
        assertEquals("please select screenshot", toast())
        assertTrue(StubServer.received.none { it.path == "/reward" })
        assertFalse(AdManager.progressDialog!!.isShowing)
        assertFalse(form.isFinishing)
        // Picked again and sent: cancelling the review sheet also stores the review and goes home.
        pickScreenshot(form, granted = true)
        click(form, R.id.btnSubmit)
        // cancel() takes the sheet's cancel path, not its Done button, and still has to store the
        // review and return home.
        await("the review sheet") { (dialog() as? BottomSheetDialog)?.takeIf { it.findViewById<View>(R.id.tvDone) != null } }.cancel()
        follow(DashboardActivity::class.java)
        assertTrue(form.getSharedPreferences("DataAgree", Context.MODE_PRIVATE).getBoolean("review", false))
        assertTrue(form.isFinishing)
    }
}
