/*
 * Shows a two-column staggered grid of episodes read from the bundled webseries.json, with a
 * search box that filters the grid as the user types. onCreate binds the views, sets up the grid
 * and the search watcher, then starts WebSeriesLoadTask. The task's doInBackground turns each JSON
 * array entry into an EpisodeLookModel and appends it to `episodes`. onPostExecute then runs on
 * the main thread: it shuffles the list, builds the adapter and dismisses the loader dialog held
 * in AdManager. Search rebuilds adapter.episodes from adapter.episodeCopy, so it relies on the
 * adapter keeping both lists.
 */
package com.galsaza.ActivityFull

import android.annotation.SuppressLint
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
import com.galsaza.Model.EpisodeLookModel
import com.galsaza.lookwebshowdata.R

import base.BaseActivity

import app.look.AdManager
import app.look.LookConfig

import adapters.EpisodeAdapter

import handlers.BackClickListener

import java.util.Collections
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException

/**
 * The search box reads `adapter`, which is assigned only in onPostExecute. Typing before loading
 * has finished filters nothing.
 */
class ActivityWebSeries : BaseActivity() {
    /**
     * Filled by doInBackground, then shuffled and handed to EpisodeAdapter in onPostExecute.
     */
    val episodes = ArrayList<EpisodeLookModel>()
    lateinit var activity: Activity
    lateinit var backButton: ImageView
    lateinit var searchEdit: EditText
    lateinit var adapter: EpisodeAdapter
    lateinit var videoRecycler: RecyclerView
    lateinit var errorText: TextView

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webseries)


        // The dialog has no buttons and cannot be cancelled, so it stays over the screen while the
        // rest of onCreate and the loading carry on beneath it.
        if (AdManager.AdHelper.isVpnActive()) {

            val builder = AlertDialog.Builder(this)
            builder.setMessage("Please turn off vpn")
            builder.setCancelable(false)
            builder.show()
        }


        activity = this
        backButton = findViewById(R.id.ivBack)
        videoRecycler = findViewById(R.id.rvVideo)
        errorText = findViewById(R.id.tvError)
        searchEdit = findViewById(R.id.edtSearch)


        backButton.setOnClickListener(BackClickListener(1, activity))



        // No item animator, so the notifyDataSetChanged call on each keystroke redraws the grid
        // without change animations.
        videoRecycler.itemAnimator = null
        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns to
        // close gaps after the list changes.
        gridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        videoRecycler.layoutManager = gridLayoutManager

        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (!this@ActivityWebSeries::adapter.isInitialized) return
                // The trim predicate drops spaces and control characters at both ends, and the
                // query is lowercased in the same locale as the names. For example, "  Hero "
                // becomes "hero", which matches a name such as "Superhero".
                val query = searchEdit.text.toString().trim { it <= ' ' }.lowercase(
                    Locale.getDefault())
                val episodeList = adapter.episodes
                val episodeListCopy = adapter.episodeCopy
                // The shown list is emptied and refilled in place from episodeCopy, the full list.
                // An empty query therefore restores every episode.
                episodeList.clear()
                if (query.isEmpty()) {
                    episodeList.addAll(episodeListCopy)
                } else {
                    for (model in episodeListCopy) {
                        if (model.name!!.lowercase(Locale.getDefault()).contains(query)) {
                            episodeList.add(model)
                        }
                    }
                }
                adapter.notifyDataSetChanged()

                // The error text appears only when no episode name contains the query.
                if (episodeList.size > 0){
                    errorText.visibility = View.GONE
                }
                else{
                    errorText.visibility = View.VISIBLE
                }
            }
        })

        val loadTask = WebSeriesLoadTask()
        loadTask.execute()
    }



    override fun onBackPressed() {
        // Search text is cleared first; back leaves only once the box is empty.
        if (searchEdit.text.toString().isNotEmpty()) {
            searchEdit.setText("")
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("StaticFieldLeak")
    inner class WebSeriesLoadTask : AsyncTask<String, Any?, String?>() {

        override fun doInBackground(vararg params: String): String? {
            try {
                val jsonString = LookConfig.AppUtils.readLocalFile(activity, "webseries.json")
                val jsonArray = JSONArray(jsonString)
                val arrayLength = jsonArray.length()
                for (i in 0 until arrayLength) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val gson = Gson()
                    val episodeModel = gson.fromJson(jsonObject.toString(), EpisodeLookModel::class.java)


                    // The image is read from the raw JSON object and written to pot_image,
                    // replacing whatever Gson put in that field.
                    val image = jsonObject.getString("image")

                    episodeModel.pot_image = image
                    episodes.add(episodeModel)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The result is not used; onPostExecute reads `episodes` directly.
            return null
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // The loader is shown on the main thread before background work starts, and
            // onPostExecute dismisses it.
            AdManager.AdHelper.showDataLoader(activity)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // Shuffling means the episodes appear in a different order each time the screen loads.
            Collections.shuffle(episodes)
            adapter = EpisodeAdapter(activity, episodes)
            videoRecycler.adapter = adapter
            // Dismissal is wrapped in a try, so an exception while closing the dialog is only
            // logged and does not crash the activity.
            try {
                if (AdManager.progressDialog != null && AdManager.progressDialog!!.isShowing){
                    AdManager.progressDialog!!.dismiss()
                }
            }
            catch (ex: Exception){
                ex.printStackTrace()
            }
        }
    }
}
