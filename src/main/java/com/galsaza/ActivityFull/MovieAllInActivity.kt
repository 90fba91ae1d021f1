/*
 * Shows a searchable three-column grid of videos read from the bundled hollywood.json. onCreate
 * wires the views and adapter, then starts MovieLoadTask. The task shows AdManager's loading
 * dialog and parses each JSON object into its own list on a background thread. In onPostExecute it
 * moves those items into allVideoList and the adapter, shuffles them, and dismisses the dialog.
 * Every change to the search text goes to the adapter's filter, and a false result reveals the
 * error text.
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

import androidx.appcompat.app.AppCompatActivity

import adapters.VideoAdapter

import app.look.AdManager
import app.look.LookConfig

import java.util.Collections

import org.json.JSONArray
import org.json.JSONException

/**
 * The list below is shared by reference with the adapter, so the load's result fills the same
 * list that the adapter reads.
 */
class MovieAllInActivity : AppCompatActivity(){

private lateinit var activity: Activity
private lateinit var backBtn: ImageView
lateinit private var videoRecycler:RecyclerView
private lateinit var adapter: VideoAdapter
lateinit private  var errorText: TextView
lateinit private  var edtSearch: EditText
/**
 * Filled on the main thread in onPostExecute from what doInBackground read, then shuffled before
 * the adapter is told.
 */
private val allVideoList = ArrayList<AllVideoLookModel>()

/**
 * Back first clears a non-empty search instead of leaving. setText("") fires the TextWatcher, so
 * the filter reruns with an empty query, and only a later back with an empty field closes the
 * screen.
 */
override fun onBackPressed() {
    if(edtSearch.getText().toString().length>0)
    {
        edtSearch.setText("")
    }
    else super.onBackPressed()
}
override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_movie)
    // The dialog gets no buttons and setCancelable(false) blocks back and outside taps, so once
    // shown it stays over the screen while the setup below still runs.
    if (AdManager.AdHelper.isVpnActive()) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Please turn off vpn")
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
    }

    // Assigned before the adapter is built and before MovieLoadTask reads it, since reading this
    // lateinit field unassigned throws.
    activity = this

    backBtn = findViewById<ImageView>(R.id.ivBack)
    videoRecycler = findViewById<RecyclerView>(R.id.rvVideo)
    errorText = findViewById<TextView>(R.id.tvError)
    edtSearch = findViewById<EditText>(R.id.edtSearch)
    videoRecycler.setItemAnimator(null)

    videoRecycler.setLayoutManager(
        StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
    )
    adapter = VideoAdapter(activity, allVideoList)
    videoRecycler.setAdapter(adapter)


    edtSearch.addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(text: Editable) {

            // The trim lambda strips every character up to and including space, so "  ab\t"
            // becomes "ab". The adapter's Boolean result alone decides whether the error text
            // shows.
            if (adapter.filter(edtSearch.getText().toString().trim({ it <= ' ' }))) {

                errorText.setVisibility(View.GONE)

            } else {

                errorText.setVisibility(View.VISIBLE)
            }

        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    })


    backBtn.setOnClickListener{
        finish()
    }
    MovieLoadTask().execute()

}

inner class MovieLoadTask : AsyncTask<String, Void, String>() {
    /**
     * Filled on the background thread and handed to allVideoList only in onPostExecute, which runs
     * on the main thread after doInBackground returns.
     */
    private val loaded = ArrayList<AllVideoLookModel>()

    override fun onPreExecute() {
        super.onPreExecute()
        AdManager.AdHelper.showLoadingDialog(activity)
    }

    override fun doInBackground(vararg sUrl: String): String? {


            try {
                val json = LookConfig.AppUtils.readLocalFile(activity, "hollywood.json")
                val jsonArray = JSONArray(json)

                val jsonArrayLength = jsonArray.length()
                // Items are appended one at a time. A JSONException on item 4 of 10, such as a
                // missing "image" key, ends the loop with items 0 to 3 already kept.
                for (i in 0 until jsonArrayLength) {
                    val item = jsonArray.getJSONObject(i)

                    val video = Gson().fromJson(item.toString(), AllVideoLookModel::class.java)
                    video.pot_image = item.getString("image")
                    loaded.add(video)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }


        // The result carries no data; onPostExecute reads loaded, not its argument.
        return null
    }

    override fun onPostExecute(s: String?) {
        super.onPostExecute(s)
        allVideoList.addAll(loaded)
        // Shuffling the whole list gives a different grid order on each load.
        Collections.shuffle(allVideoList)
        adapter.allVideos.addAll(allVideoList)
        adapter.notifyDataSetChanged()
        // Any exception while checking or dismissing the shared dialog is printed rather than
        // thrown out of onPostExecute.
        try {
            if (AdManager.progressDialog != null && (AdManager.progressDialog!!.isShowing)) {
                AdManager.progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
}
