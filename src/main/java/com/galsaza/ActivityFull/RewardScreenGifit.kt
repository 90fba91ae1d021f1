/*
 * Reward screen: the review button hands off to ActionClickListener with code 3, the submit button
 * opens SubmitRewardImage, and back can restart at the Dashboard.
 */
package com.galsaza.ActivityFull

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.galsaza.lookwebshowdata.R

import base.BaseActivity

import app.buyplan.ActionClickListener

import app.look.AdManager

class RewardScreenGifit : BaseActivity() {

    override fun onBackPressed() {
        // With the HomeGo extra set, CLEAR_TASK together with NEW_TASK clears the task Dashboard
        // starts in and makes Dashboard its root. Without the extra, normal back applies.
        if (intent.getBooleanExtra("HomeGo", false)) {
            startActivity(
                Intent(this@RewardScreenGifit, DashboardActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward)

        if (AdManager.AdHelper.isVpnActive()) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Please turn off vpn")
            builder.setCancelable(false)
            val dialog = builder.create()
            dialog.show()

        }
        // The arrow calls finish() directly and bypasses onBackPressed, so HomeGo has no effect
        // here.
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnReview)
            .setOnClickListener(ActionClickListener(this, 3))
        findViewById<View>(R.id.btnSubmit)
            .setOnClickListener { startActivity(Intent(this@RewardScreenGifit, SubmitRewardImage::class.java)) }
    }
}
