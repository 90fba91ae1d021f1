/*
 * Shows the clean screen and gives its back icon and clean button click listeners, each built with
 * this activity and the number 2.
 */
package com.galsaza.ActivityFull

import android.os.Bundle
import android.view.View

import com.galsaza.lookwebshowdata.R

import base.BaseActivity
import handlers.BackClickListener
import app.buyplan.NavigationClickListener

class CleanActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clean)

        findViewById<View>(R.id.ivBack).setOnClickListener(BackClickListener(2, this))
        findViewById<View>(R.id.btnClean).setOnClickListener(NavigationClickListener(this, 2))
    }
}
