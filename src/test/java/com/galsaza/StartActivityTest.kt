/*
 * Exercises StartActivity, the entry screen that leads to DashboardActivity. It covers a first run
 * with the terms accepted and data loaded from the stub server, and a second launch that skips
 * straight ahead. It also covers a failed download recovered by retry, and the two cases that stop
 * the start: developer options turned on or no server. Expected counts and settings come from the
 * stub server's data and are read back through the home's adapters, LookConfig and AppPrefs.
 */
package com.galsaza

import android.content.Context
import android.content.DialogInterface
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.look.LookConfig
import com.galsaza.ActivityFull.DashboardActivity
import com.galsaza.lookwebshowdata.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import prefs.AppPrefs
import stubserver.StubServer
import testing.AppTest

class StartActivityTest : AppTest() {

    @Test
    fun firstRunAcceptsTermsAndReachesHomeFilledFromTheServer() {
        val home = openHome()
        // Expected sizes of the banner, free, new and category lists in the stub data.
        assertEquals(3, home.bannerPager.adapter!!.count)
        assertEquals(1, home.freeRecycler.adapter!!.itemCount)
        assertEquals(2, home.newRecycler.adapter!!.itemCount)
        assertEquals(2, home.categoryRecycler.adapter!!.itemCount)
        // The config sets the plans and the cipher but no subscription.
        assertEquals("AES/ECB/PKCS5Padding", LookConfig.cipherTransform)
        // The plans are stored as one string under myPlan, so finding Weekly in it shows they were
        // saved.
        assertTrue(AppPrefs.prefs.getString("myPlan", "")!!.contains("Weekly"))
        assertFalse(AppPrefs.isPremium())
    }

    @Test
    fun secondStartGoesStraightThrough() {
        openHome()
        // A second launch shows no terms dialog: StartActivity starts the dashboard and finishes
        // itself.
        val again = launch(StartActivity::class.java)
        follow(DashboardActivity::class.java)
        assertTrue(again.isFinishing)
    }

    @Test
    fun failedDownloadShowsRetrySheetAndRetryWorks() {
        // Only the first zip download fails, so the retry that follows succeeds.
        StubServer.failZipOnce = true
        launch(StartActivity::class.java)
        click(dialog(), R.id.btnAccept)
        val sheet = await("the retry sheet") { (dialog() as? BottomSheetDialog)?.takeIf { it.findViewById<android.view.View>(R.id.btnRetry) != null } }
        click(sheet, R.id.btnRetry)
        follow(DashboardActivity::class.java)
        // After the retry the pack is unpacked under filesDir, and its version 1 is stored as
        // zipVersion in AppPrefs.
        val packed = RuntimeEnvironment.getApplication().filesDir.resolve("LookLax/home.json")
        assertTrue(packed.isFile)
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getInt("zipVersion", 0))
    }

    @Test
    fun developerOptionsOrAnUnreachableServerStopTheStart() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        val blocked = launch(StartActivity::class.java)
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", nextStarted().action)
        assertTrue(blocked.isFinishing)

        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
        // With the server down, Accept leads to an AlertDialog. Its positive button finishes the
        // start through queued work, hence the await.
        server.stop()
        val offline = launch(StartActivity::class.java)
        click(dialog(), R.id.btnAccept)
        val exit = await("the exit dialog") { (dialog() as? AlertDialog)?.takeIf { it.isShowing } }
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("the start to end") { offline.isFinishing.takeIf { it } }
    }
}
