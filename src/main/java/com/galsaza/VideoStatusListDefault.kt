/*
 * Reads the bundled videostatus.json, turns each entry into an AllVideoLookModel whose URLs start
 * with the native MainUrl(), and shows the entries shuffled in a two-column staggered grid through
 * StatusVideoAdapter. LoadVideosTask shows the loader before work starts, parses the file in the
 * background, then fills the grid and dismisses the loader. Pressing back opens an exit dialog
 * instead of leaving the screen.
 */
package com.galsaza

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.galsaza.Model.AllVideoLookModel
import com.galsaza.lookwebshowdata.R

import base.BaseActivity

import adapters.StatusVideoAdapter
import app.buyplan.NavigationClickListener
import app.look.AdManager
import app.look.LookConfig
import handlers.BackClickListener

import org.json.JSONArray
import org.json.JSONException

import java.util.Collections

class VideoStatusListDefault : BaseActivity() {
    init {
        // The native library is loaded when the instance is constructed, before any MainUrl()
        // call.
        System.loadLibrary("native-lib")
    }

    private lateinit var activity: Activity
    private lateinit var recyclerView: RecyclerView
    /**
     * Filled on the background thread and handed to the adapter only after parsing ends.
     */
    val videos = ArrayList<AllVideoLookModel>()
    lateinit var alertDialog: AlertDialog
    external fun MainUrl(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_video_status_list_default)
        activity = this
        recyclerView = findViewById(R.id.rvVideo)
        LoadVideosTask().execute()
    }

    inner class LoadVideosTask : AsyncTask<String?, Void?, String?>() {
        override fun doInBackground(vararg sUrl: String?): String? {
            try {
                val json = LookConfig.AppUtils.readLocalFile(activity, "videostatus.json")
                val jsonArray = JSONArray(json)
                var i = 0
                // Each entry needs image_upload, image_thumb and image_id. For example,
                // image_thumb "a.jpg" gives MainUrl() + "/thumbs/a.jpg" for both image fields. A
                // JSONException stops the loop but keeps the entries added before it.
                while (i < jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val videoLookModel = AllVideoLookModel()
                    videoLookModel.video = MainUrl() + jsonObject.getString("image_upload")
                    videoLookModel.image =
                        MainUrl() + "/thumbs/" + jsonObject.getString("image_thumb")
                    videoLookModel.pot_image =
                        MainUrl() + "/thumbs/" + jsonObject.getString("image_thumb")
                    // image_id is stored as text and parsed to Int; only JSONException is caught.
                    videoLookModel.id = jsonObject.getString("image_id").toInt()
                    videos.add(videoLookModel)
                    i++
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return null
        }


        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // The list is shuffled on every load, so the grid order changes each time the screen
            // opens.
            Collections.shuffle(videos)
            recyclerView.itemAnimator = null
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // With GAP_HANDLING_NONE, items stay in their columns instead of being moved to fill
            // gaps.
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = StatusVideoAdapter(activity, videos)
            try {
                if (AdManager.progressDialog?.isShowing == true) {
                    AdManager.progressDialog!!.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            AdManager.AdHelper.showDataLoader(activity)
        }
    }

    /**
     * super is not called, so back only opens this dialog; the buttons' codes 6 and 7 are handled
     * by their listener classes.
     */
    override fun onBackPressed() {
        val dialogBuilder = AlertDialog.Builder(
            activity
        )
        val inflater = (activity
            .getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val dialogView: View = inflater.inflate(R.layout.dialog_exit_editor, null)
        val btnAgree = dialogView.findViewById<Button>(R.id.btnAgree)
        val btnExit = dialogView.findViewById<Button>(R.id.btnExit)
        btnAgree.setOnClickListener(BackClickListener(6, this))
        btnExit.setOnClickListener(NavigationClickListener(this, 7))
        dialogBuilder.setView(dialogView)
        alertDialog = dialogBuilder.create()
        // The dialog can be closed only through its two buttons, not by touching outside it or
        // pressing back.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        // The transparent window lets the dialog layout's own background show.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }
}
