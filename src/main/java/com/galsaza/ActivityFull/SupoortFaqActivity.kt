package com.galsaza.ActivityFull

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.galsaza.lookwebshowdata.R

import f.h_2

/**
 * Navigation only: the back arrow closes the screen, and the help button opens
 * HelpSectionActivity.
 */
class SupoortFaqActivity : h_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supoort_faq)

        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnHelp).setOnClickListener { startActivity(Intent(this@SupoortFaqActivity, HelpSectionActivity::class.java)) }
    }
}
