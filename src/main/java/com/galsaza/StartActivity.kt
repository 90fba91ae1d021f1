package com.galsaza

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galsaza.ActivityFull.DashboardActivity
import com.galsaza.lookwebshowdata.R

import base.BaseActivity

import app.buyplan.ExitDialogListener
import app.buyplan.SheetActionListener
import app.buyplan.SheetConfirmClickListener
import app.buyplan.TermsSheetClickListener
import app.look.LookConfig
import app.player.SettingsDialogClickListener
import app.player.StartCancelListener

import prefs.AppPrefs

import org.json.JSONObject

import java.io.File
import java.io.IOException
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * Launcher. After the developer-options and terms checks it reads the server's config, which sets
 * the cipher, URLs and plan preferences, downloads the data pack into filesDir/LookLax/ when the
 * config names a newer version, and opens DashboardActivity. It sets no subscription.
 */
class StartActivity : BaseActivity() {
    private lateinit var activity: Activity
    /** The server's address is a setting (R.string.server_url). */
    private lateinit var server: String
    @JvmField var hardUpdate = false
    private var updateShown = false
    private var zipVersion = 0

    fun getActivity(): Activity = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        activity = this
        server = getString(R.string.server_url)
        AppPrefs(this)
        if (Settings.Global.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
            AlertDialog.Builder(this).setMessage("Please turn off developer options")
                .setPositiveButton("Settings", SettingsDialogClickListener(this)).setCancelable(false).show()
        } else if (!getSharedPreferences("DataAgree", MODE_PRIVATE).getBoolean("terms", false)) {
            val sheet = BottomSheetDialog(this)
            sheet.setContentView(R.layout.sheet_terms)
            sheet.setCancelable(false)
            sheet.findViewById<View>(R.id.btnAccept)!!.setOnClickListener(TermsSheetClickListener(sheet, this))
            sheet.show()
        } else {
            fetchIpInfo()
        }
    }

    /** Remembers that the terms were accepted, then reads the ip info and the config in the background. */
    fun fetchIpInfo() {
        getSharedPreferences("DataAgree", MODE_PRIVATE).edit().putBoolean("terms", true).apply()
        Thread {
            val answers = try {
                arrayOf(JSONObject(URL("$server/ipinfo").readText()), JSONObject(URL("$server/config").readText()))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            runOnUiThread { applyConfig(answers?.get(0), answers?.get(1)) }
        }.start()
    }

    private fun applyConfig(ipInfo: JSONObject?, config: JSONObject?) {
        if (ipInfo == null || config == null) {
            AlertDialog.Builder(this).setMessage("Server not reachable, please check your internet connection")
                .setPositiveButton("Exit", ExitDialogListener(this, 1)).setCancelable(false).show()
            return
        }
        LookConfig.cipherKey = config.getString("cipherKey")
        LookConfig.cipherTransform = config.getString("cipherTransform")
        LookConfig.keyAlgorithm = config.getString("keyAlgorithm")
        LookConfig.shareUrl = config.getString("shareUrl")
        LookConfig.termsUrl = config.getString("termsUrl")
        LookConfig.privacyUrl = config.getString("privacyUrl")
        LookConfig.SUPPORT_URL = config.getString("supportUrl")
        LookConfig.SUBMIT_REWARD_URL = config.getString("rewardUrl")
        // The reward-offer feature flag, not a subscription.
        LookConfig.isPremium = config.optBoolean("isPremium")
        LookConfig.userId = ipInfo.optString("userId", config.optString("userId"))
        LookConfig.userToken = ipInfo.optString("userToken", config.optString("userToken"))
        val editor = AppPrefs.editor
        // "myPlan" holds the plan array as a JSON string.
        for (key in arrayOf("myPlan", "ApiKey", "upi", "twoDayUpi", "upiId")) editor.putString(key, config.optString(key))
        editor.putInt("paymentType", config.optInt("paymentType")).putBoolean("isInvoice", config.optBoolean("isInvoice", true))
            .putBoolean("userDetail", config.optBoolean("userDetail", true)).apply()
        zipVersion = config.getInt("zipVersion")
        if (config.optInt("versionCode") > packageManager.getPackageInfo(packageName, 0).versionCode && !updateShown) {
            updateShown = true
            hardUpdate = config.optBoolean("hardUpdate")
            AlertDialog.Builder(this).setTitle("Update available").setMessage(config.optString("updateMessage"))
                .setPositiveButton("Update") { _, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(config.optString("updateUrl")))) }
                .setCancelable(!hardUpdate).setOnCancelListener(StartCancelListener(this)).show()
            return
        }
        ZipDownloadTask().execute()
    }

    /**
     * Downloads <server>/data.zip and unpacks it into filesDir/LookLax/ when the config's version is
     * newer than the stored "zipVersion" or the folder is missing, then opens the dashboard. A failed
     * download shows the retry sheet.
     */
    inner class ZipDownloadTask : AsyncTask<String?, Void?, Boolean>() {
        override fun onPreExecute() {
            findViewById<TextView>(R.id.tvStatus).text = "Loading data..."
        }

        override fun doInBackground(vararg params: String?): Boolean {
            val dir = File(filesDir, "LookLax")
            if (zipVersion <= AppPrefs.prefs.getInt("zipVersion", 0) && dir.isDirectory) return true
            try {
                dir.mkdirs()
                ZipInputStream(URL("$server/data.zip").openStream()).use { zip ->
                    var entry = zip.nextEntry
                    while (entry != null) {
                        // The pack is flat: each entry is stored in LookLax/ under its own file name.
                        File(dir, File(entry.name).name).outputStream().use { zip.copyTo(it) }
                        entry = zip.nextEntry
                    }
                }
                AppPrefs.editor.putInt("zipVersion", zipVersion).apply()
                return true
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
        }

        override fun onPostExecute(result: Boolean) {
            if (result) {
                startActivity(Intent(activity, DashboardActivity::class.java))
                finish()
                return
            }
            val sheet = BottomSheetDialog(activity)
            sheet.setContentView(R.layout.sheet_download_failed)
            sheet.setCancelable(false)
            sheet.findViewById<View>(R.id.btnRetry)!!.setOnClickListener(SheetActionListener(sheet, this@StartActivity, 2))
            sheet.findViewById<View>(R.id.btnExit)!!.setOnClickListener(SheetConfirmClickListener(sheet, this@StartActivity, 2))
            sheet.show()
        }
    }
}
