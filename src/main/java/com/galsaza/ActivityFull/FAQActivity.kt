/*
 * Shows the FAQ layout and attaches listeners to the back icon and two rows, passing this activity
 * and an integer to each listener class.
 */
package com.galsaza.ActivityFull

import android.os.Bundle
import android.view.View

import app.buyplan.ActionClickListener
import app.buyplan.ActionClickListener2
import app.buyplan.NavigationClickListener

import com.galsaza.lookwebshowdata.R

import base.BaseActivity

class FAQActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)
        // The back icon uses NavigationClickListener with argument 3, while the two rows use two
        // separate action listener classes.
        findViewById<View>(R.id.ivBack).setOnClickListener(NavigationClickListener(this, 3))
        findViewById<View>(R.id.llcleardata).setOnClickListener(ActionClickListener2(this, 1))
        findViewById<View>(R.id.llhowtorequest).setOnClickListener(ActionClickListener(this, 2))



    }
}
