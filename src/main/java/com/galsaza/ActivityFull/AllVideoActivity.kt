/*
 * Shows the shared LookConfig.videoList in a two-column staggered grid, titled by the intent's
 * "title" extra, with a search box that filters it. The data is copied and the adapter is built
 * synchronously in onCreate, before the search watcher is added, so the watcher can use the
 * adapter at once. Filtering is left to VideoAdapter.filter. Its Boolean result decides whether
 * the error text is shown.
 */
package com.galsaza.ActivityFull

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.galsaza.Model.AllVideoLookModel
import com.galsaza.lookwebshowdata.R

import base.BaseActivity

import app.look.AdManager
import app.look.LookConfig

import app.buyplan.NavigationClickListener

import adapters.VideoAdapter

class AllVideoActivity : BaseActivity() {
    val videos = ArrayList<AllVideoLookModel>()

    lateinit var activity: Activity
    lateinit var titleText: TextView
    lateinit var searchEdit: EditText
    lateinit var adapter: VideoAdapter
    lateinit var videoRecycler: RecyclerView
    lateinit var errorText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_video)
        activity = this

        // As in ActivityWebSeries, this dialog cannot be dismissed and has no buttons.
        if (AdManager.AdHelper.isVpnActive()) {

            val builder = AlertDialog.Builder(this)
            builder.setMessage("Please turn off vpn")
            builder.setCancelable(false)
            builder.show()
        }


        titleText = findViewById(R.id.tvTitle)
        videoRecycler = findViewById(R.id.rvVideo)
        errorText = findViewById(R.id.tvError)
        searchEdit = findViewById(R.id.edtSearch)

        // If the intent has no "title" extra this is null, and the title view shows no text.
        val title = intent.getStringExtra("title")
        titleText.text = title

        // No animator and no gap handling, so each filter pass redraws the grid in place without
        // items moving between columns.
        videoRecycler.itemAnimator = null
        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        gridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        videoRecycler.layoutManager = gridLayoutManager

        // `videos` holds its own copy of `LookConfig.videoList`, so filtering does not touch the
        // shared list.
        videos.clear()
        videos.addAll(LookConfig.videoList)
        adapter = VideoAdapter(activity, videos)
        videoRecycler.adapter = adapter

        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val query = searchEdit.text.toString().trim { it <= ' ' }

                // The query is trimmed but not lowercased here, so case matching depends on
                // VideoAdapter.filter. It returns true when at least one video is left to show.
                val isData = adapter.filter(query)

                if (isData){
                    errorText.visibility = View.GONE
                }
                else{
                    errorText.visibility = View.VISIBLE
                }
            }
        })
        // The on-screen back icon uses NavigationClickListener, which is separate from the system
        // back handled below.
        findViewById<View>(R.id.ivBack).setOnClickListener(NavigationClickListener(this, 0))
    }

    /**
     * Back leaves at once, unlike ActivityWebSeries. Clearing the text afterwards fires
     * afterTextChanged with an empty query, which resets the adapter's filter.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        searchEdit.setText("")
    }
}
