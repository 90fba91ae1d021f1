/*
 * Shows a two-column staggered grid of videos parsed from a local JSON file named by the
 * "filename" extra, with a search box that filters it. onCreate binds the views and starts
 * LookVideosAsync, which fills the shared videos list off the main thread. Its onPostExecute then
 * shuffles that list, builds the adapter and dismisses the loader shown in onPreExecute. Search
 * filtering does nothing until that adapter exists.
 */
package com.galsaza.ActivityFull

import android.app.Activity
import android.app.AlertDialog
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.gson.Gson
import com.galsaza.Model.AllVideoLookModel
import com.galsaza.lookwebshowdata.R

import adapters.VideoAdapter
import base.BaseActivity
import app.look.AdManager
import app.look.LookConfig
import app.buyplan.ActionClickListener

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.util.Collections

class CategoryVideoActivity : BaseActivity() {
    /**
     * Written in doInBackground and handed to the adapter only in onPostExecute, after the
     * background work has finished.
     */
    val videos = ArrayList<AllVideoLookModel>()

    lateinit var backBtn: ImageView
    lateinit var rvVideos: RecyclerView
    lateinit var edtSearch: EditText
    lateinit var activity: Activity
    lateinit var tvTitle: TextView
    lateinit var tvError: TextView
    lateinit var adapter: VideoAdapter
    /**
     * A non-empty search box is cleared first, so one back press resets the filter and a second
     * press leaves the screen.
     */
    override fun onBackPressed() {
        if (edtSearch.text.toString().length > 0) {
            edtSearch.setText("")
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie)
        // The dialog has no buttons and cannot be cancelled, so it stays over the screen while the
        // rest of onCreate still loads the videos.
        if (AdManager.AdHelper.isVpnActive()) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Please turn off vpn")
            builder.setCancelable(false)
            builder.show()
        }
        activity = this
        backBtn = findViewById<ImageView>(R.id.ivBack)
        tvTitle = findViewById<TextView>(R.id.tvTitle)
        rvVideos = findViewById<RecyclerView>(R.id.rvVideo)
        tvError = findViewById<TextView>(R.id.tvError)
        edtSearch = findViewById<EditText>(R.id.edtSearch)
        tvTitle.setText(intent.getStringExtra("title"))

        rvVideos.setItemAnimator(null)
        val layoutManager: StaggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rvVideos.setLayoutManager(layoutManager)
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Without this guard, typing before onPostExecute builds the adapter would throw
                // on the uninitialized lateinit.
                if (!this@CategoryVideoActivity::adapter.isInitialized) return
                // The query is trimmed of leading and trailing whitespace and control characters;
                // a false return from filter shows tvError, a true one hides it.
                if (adapter.filter(edtSearch.text.toString().trim { it <= ' ' }))
                    tvError.setVisibility(View.GONE)
                else tvError.setVisibility(View.VISIBLE)

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        backBtn.setOnClickListener(ActionClickListener(this, 1))

        LookVideosAsync().execute();
    }

    inner class LookVideosAsync : AsyncTask<String?, Void?, String?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            AdManager.AdHelper.showDataLoader(activity)
        }

        override fun doInBackground(vararg strings: String?): String? {
            try {
                val gson = Gson()
                // The !! throws NullPointerException when the extra is missing, and the
                // JSONException catch below does not handle it.
                val fileName = intent.getStringExtra("filename")!!
                val data: String? = LookConfig.AppUtils.readLocalFile(activity, fileName)
                val jsonArray: JSONArray = JSONArray(data)
                val jsonArrayLength = jsonArray.length()
                // Each element is turned back into a string and parsed by Gson into one model. If
                // an element throws JSONException, models already added stay in videos and the
                // rest are skipped.
                for (i in 0 until jsonArrayLength) {
                    val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                    val json: String = jsonObject.toString()
                    val model = gson.fromJson(json, AllVideoLookModel::class.java)
                    videos.add(model)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The result is always null; the data reaches onPostExecute through the shared
            // videos field.
            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // The same file gives a different order each time the screen loads.
            Collections.shuffle(videos);
            rvVideos.setItemAnimator(null)
            adapter = VideoAdapter(activity, videos)
            rvVideos.setAdapter(adapter)
            try {
                // The dialog is dismissed only if it exists and is showing, and any exception is
                // logged so the adapter set above is kept.
                if (AdManager.progressDialog != null && AdManager.progressDialog!!.isShowing) {
                    AdManager.progressDialog!!.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
