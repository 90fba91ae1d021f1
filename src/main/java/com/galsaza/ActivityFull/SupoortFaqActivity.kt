package com.galsaza.ActivityFull

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.galsaza.lookwebshowdata.R

import base.BaseActivity

import app.buyplan.ActionClickListener

/**
 * Navigation only: the back arrow closes the screen, and the help button opens
 * SupportActivity.
 */
class SupoortFaqActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supoort_faq)

        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnHelp).setOnClickListener(ActionClickListener(this, 5))
    }
}
