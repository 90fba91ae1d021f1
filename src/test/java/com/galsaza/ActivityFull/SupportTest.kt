/*
 * Tests the help screens: the FAQ, clean and support-FAQ pages, and the support form that posts to
 * the stub server. Two top-level helpers are shared with other tests in the package. type sets a
 * field's text, and pickScreenshot plays the full upload flow: it puts PNG bytes behind a content
 * Uri, grants the media permission and feeds the picker result back. Inside SupportTest, choose
 * sets the issue spinner and idles the looper so its listener runs, and sheet waits for the bottom
 * sheet that carries the server's answer. The tests cover navigation, the order of form checks,
 * and how success, refusal and failure each end the wait dialog.
 */
package com.galsaza.ActivityFull

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galsaza.lookwebshowdata.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import testing.AppTest
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Types [text] into the field [id] of [screen]. */
internal fun type(screen: Activity, id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

/**
 * Picks a screenshot as a user does: Upload, the media permission is asked and granted (unless [granted] already), then
 * the picker answers with a content Uri whose bytes are a small PNG. Returns those bytes.
 */
internal fun AppTest.pickScreenshot(screen: Activity, granted: Boolean = false): ByteArray {
    // A blank 64 by 48 image encoded by ImageIO gives real PNG bytes, so the later byte-for-byte
    // upload check compares a genuine image file.
    val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    val uri = Uri.parse("content://media/external/images/media/42")
    // The shadow resolver answers any stream opened on this Uri from the supplier, so every read
    // gets a fresh stream over the same bytes.
    shadowOf(screen.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
    // Toast count before the tap; a toast raised by Upload or the permission path would change it.
    val toasts = ShadowToast.shownToastCount()
    click(screen, R.id.btnUpload)
    if (!granted) {
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), asked.requestedPermissions.toList())
        shadowOf(screen.application).grantPermissions(*asked.requestedPermissions)
        // The result is delivered by hand. IntArray(1) holds 0, which is
        // PackageManager.PERMISSION_GRANTED and matches the grant just made.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(1))
    }
    assertEquals("the picker opens without a complaint", toasts, ShadowToast.shownToastCount())
    // The GET_CONTENT picker (request code 2) answers with the chosen image.
    shadowOf(screen).callOnActivityResult(2, Activity.RESULT_OK, Intent().setData(uri))
    // The picked image is handled behind a ProgressDialog, so no such dialog showing means that
    // step has ended.
    await("the end of the image scan") { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing }.takeIf { it } }
    // The name shown is the Uri's last path segment, 42.
    assertEquals("42", text(screen, R.id.tvImageName))
    return png
}

class SupportTest : AppTest() {

    private fun choose(support: SupportActivity, position: Int) {
        // The selection change reaches the spinner's listener only through the main looper, so
        // idling is what lets the form update.
        support.spIssue.setSelection(position)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun sheet(): BottomSheetDialog = await("the answer sheet") { dialog() as? BottomSheetDialog }

    private fun title(sheet: BottomSheetDialog) = sheet.findViewById<TextView>(R.id.tvTitle)!!

    @Test
    fun faqOpensCleanWhoseButtonOpensAppSettings() {
        click(openHome(), R.id.llFaq)
        val faq = follow(FAQActivity::class.java)
        click(faq, R.id.llcleardata)
        val clean = follow(CleanActivity::class.java)
        click(clean, R.id.btnClean)
        val settings = nextStarted()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The data is package: followed by the app id, which points the settings screen at this
        // app's own details.
        assertEquals("package:com.galsaza.lookwebshowdata", settings.dataString)
        // A device without that settings screen: the user is told what to do instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        click(clean, R.id.btnClean)
        assertEquals("Not working go to setting and search your app name", toast())
        click(clean, R.id.ivBack)
        assertTrue(clean.isFinishing)
    }

    @Test
    fun faqLeadsToSupportFaqAndSupportAndBackLeavesEach() {
        click(openHome(), R.id.llFaq)
        val faq = follow(FAQActivity::class.java)
        click(faq, R.id.llhowtorequest)
        val supportFaq = follow(SupoortFaqActivity::class.java)
        click(supportFaq, R.id.btnHelp)
        val support = follow(SupportActivity::class.java)
        // Backed out innermost first; each ivBack must finish its own screen.
        for (screen in listOf(support, supportFaq, faq)) {
            click(screen, R.id.ivBack)
            assertTrue(screen.javaClass.simpleName, screen.isFinishing)
        }
    }

    @Test
    fun helpFromTheDrawerSendsTheFormAndShowsTheAnswer() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        click(openHome(), R.id.llHelp)
        val support = follow(SupportActivity::class.java)
        // Position 1 is the payment issue: it shows the UPI field and the screenshot hint, and it
        // is sent as Payment failed.
        choose(support, 1)
        assertEquals(View.VISIBLE, support.llUpiId.visibility)
        assertEquals("Transaction failed screenshot", text(support, R.id.tvmessage))
        // The spaces around the name are trimmed both in the request and in the reply, and the +91
        // prefix on the number is dropped.
        type(support, R.id.edtName, " Asha ")
        type(support, R.id.edtMobile, "+919876543210")
        type(support, R.id.edtEmail, "asha@example.com")
        type(support, R.id.edUpi, "asha@upi")
        type(support, R.id.edtMessage, "Paid but no plan")
        val png = pickScreenshot(support)
        click(support, R.id.btnSubmit)
        // The wait dialog is taken right after submit, before the answer sheet replaces it on top.
        val wait = dialog()
        val answer = sheet()
        assertEquals("Your Request Successfully", title(answer).text)
        assertEquals("Thank you Asha, we received your request", answer.findViewById<TextView>(R.id.tvMessage)!!.text)
        assertFalse(wait.isShowing)
        val sent = StubServer.received.single { it.path == "/support" }
        assertEquals(mapOf("package_name" to "com.galsaza.lookwebshowdata", "upi_id" to "asha@upi", "name" to "Asha",
            "email" to "asha@example.com", "mobile_no" to "9876543210", "issue_type" to "Payment failed",
            "message" to "Paid but no plan", "device_id" to "a1b2c3d4e5f60718"), sent.fields)
        assertArrayEquals(png, sent.files["image"])
        click(answer, R.id.tvDone)
        assertTrue(support.isFinishing)
    }

    @Test
    fun submitReportsTheFirstProblemInTheFormsOrder() {
        val support = launch(SupportActivity::class.java)
        val toasts = mutableListOf<String?>()
        fun submit() = click(support, R.id.btnSubmit).also { toasts.add(toast()) }
        // Each call records the toast that submit raised. Trace: no issue, then no name, then no
        // mobile. Nine digits are refused for length, a blank email counts as missing, and a value
        // without a domain ending fails the format. Under position 3 a valid email then reaches
        // the screenshot check. Under position 2 the missing UPI is reported although the
        // screenshot is still missing, so UPI is checked first whenever its field shows.
        submit()
        choose(support, 3) // "Other help issue": no UPI field
        submit()
        type(support, R.id.edtName, "Asha"); submit()
        type(support, R.id.edtMobile, "987654321"); submit()
        type(support, R.id.edtMobile, "9876543210"); type(support, R.id.edtEmail, " "); submit()
        type(support, R.id.edtEmail, "asha@example"); submit()
        type(support, R.id.edtEmail, "asha@example.com"); submit()
        choose(support, 2) // the UPI field shows and is now required
        submit()
        assertEquals(listOf("Please select issue", "Please enter your name", "Please enter your whats app mobile number",
            "Please enter your whats app mobile number at least 10 digit", "Please enter your email address",
            "Please enter valid email address", "please select screenshot", "Please enter upi id"), toasts)
    }

    @Test
    fun refusedOrFailedRequestEndsTheWait() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        openHome()
        val support = launch(SupportActivity::class.java)
        choose(support, 1)
        type(support, R.id.edtName, "Asha")
        type(support, R.id.edtMobile, "9876543210")
        type(support, R.id.edtEmail, "asha@example.com")
        type(support, R.id.edUpi, "asha@upi")
        pickScreenshot(support)
        // No message: the server finds the request incomplete and says so in the red alert.
        click(support, R.id.btnSubmit)
        val wait = dialog()
        val alert = sheet()
        // A refusal shows in the same sheet, with the title Alert in red and the server's own
        // message as the body.
        assertEquals("Alert", title(alert).text)
        assertEquals(Color.RED, title(alert).currentTextColor)
        assertEquals("Missing message", alert.findViewById<TextView>(R.id.tvMessage)!!.text)
        assertFalse(wait.isShowing)
        // The server is gone: the wait still ends.
        server.stop()
        click(support, R.id.btnSubmit)
        val again = dialog()
        await("the failure") { again.takeUnless { it.isShowing } }
    }
}
