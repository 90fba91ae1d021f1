/*
 * Shows the saved subscription: plan name, product name and an expiry line, all read from AppPrefs
 * in onCreate, beneath the same blocking VPN dialog used by the other screens.
 */
package com.galsaza.ActivityFull

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.galsaza.lookwebshowdata.R

import prefs.AppPrefs

import androidx.appcompat.app.AppCompatActivity

import app.look.AdManager

class MyPlanValidation : AppCompatActivity() {
private lateinit var textPlan: TextView
private lateinit var textProductName: TextView
private lateinit var planExpire: TextView

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_my_subscriptions)
    if (AdManager.AdHelper.isVpnActive()) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Please turn off vpn")
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
    }
    textPlan=findViewById(R.id.tvPlanName)
    textProductName=findViewById(R.id.tvPlanProductName)
    planExpire=findViewById(R.id.tvPlanExpire)
    findViewById<View>(R.id.ivBack).setOnClickListener { finish() }


    // The constructed object is not kept. mPreferences is read right after, and the !! throws
    // NullPointerException if it is still null.
    AppPrefs(this)
    val mPreferences = AppPrefs.mPreferences!!
    val date=mPreferences.getString("Validity", "")!!

    // A stored "freepack" and an empty value both show Life Time Free. Any other value is shown
    // verbatim after "Your plan is expired on".
    if(date.equals("freepack") || date.equals(""))
    {
        planExpire.setText("Life Time Free")
    }
    else
    {
        try {
            planExpire.setText("Your plan is expired on $date")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    textPlan.setText(mPreferences.getString("planName", ""))
    textProductName.setText(mPreferences.getString("planProductName", ""))
}


}
