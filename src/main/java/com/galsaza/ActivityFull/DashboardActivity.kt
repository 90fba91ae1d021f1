/*
 * Runs the app's home screen: it wires the drawer and menu rows to listener objects, holds loading
 * back behind a first-run agreement dialog, and loads bundled JSON into the banner, free-row,
 * new-row and category lists through LoadDataTask. The task clears lists on the UI thread, fills
 * them off it, and binds adapters back on the UI thread once parsing ends. Each onResume runs
 * device checks in a fixed order and stops at the first failure with a non-cancelable dialog. Only
 * when all checks pass does it expire an old validity and refresh the subscribe icon. The
 * agreement and exit dialogs share one alertDialog field, which getAlertDialog() exposes.
 */
package com.galsaza.ActivityFull

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.buyplan.DashboardActionClickListener
import app.buyplan.DashboardDismissListener
import app.buyplan.DashboardDrawerListener
import app.buyplan.DashboardNavClickListener
import app.buyplan.DashboardShareClickListener
import app.buyplan.ExitDialogListener
import app.buyplan.OpenDevSettingsListener

import app.look.AdManager
import app.look.AdManager.AdHelper
import app.look.LookConfig

import adapters.BannerAdapter
import adapters.CategoryAdapter
import adapters.MovieRowAdapter

import com.asksira.loopingviewpager.LoopingViewPager
import com.google.app.Upd8Chck
import com.google.gson.Gson
import com.galsaza.Model.AllVideoLookModel
import com.galsaza.Model.CategoryLookModel
import com.galsaza.Model.MovieLookModel
import com.galsaza.lookwebshowdata.R

import prefs.AppPrefs

import base.BaseActivity

import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Random

import org.json.JSONArray
import org.json.JSONException

class DashboardActivity : BaseActivity() {
    /**
     * Holds this same activity and is set first in onCreate; getActivity() returns it, so calling
     * that before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity


    lateinit var versionText: TextView
    lateinit var bannerPager: LoopingViewPager
    lateinit var freeRecycler: RecyclerView
    lateinit var newRecycler: RecyclerView
    lateinit var categoryRecycler: RecyclerView
    lateinit var awardImage: ImageView
    lateinit var subscribeImage: ImageView
    private  lateinit var drawerLayout: DrawerLayout
    /**
     * Rows of the free section; each MovieLookModel is one named row whose item list is shuffled
     * during loading.
     */
    val freeMovies: ArrayList<MovieLookModel> = ArrayList()
    val movieBuffer: ArrayList<MovieLookModel> = ArrayList()
    /**
     * Banner items; each carries a random rate string, and the whole list is shuffled again before
     * the pager adapter is built.
     */
    val sliderVideos: ArrayList<AllVideoLookModel> = ArrayList()
    /**
     * Rows for every home.json entry whose slug is neither slider nor free_data.
     */
    val newMovies: ArrayList<MovieLookModel> = ArrayList()

    /**
     * Holds whichever of the agreement or exit dialog was built most recently; reading it before
     * either exists throws UninitializedPropertyAccessException.
     */
    private  lateinit var alertDialog: AlertDialog

    companion object {
        /**
         * Integer passed to the shared listener classes for the menu icon, award and subscribe
         * images, home row and the date-time exit button; other views pass 1 or 2.
         */
        private const val DEFAULT_FLAG = 0
    }
    /**
     * Shows a custom exit dialog instead of finishing the activity; super.onBackPressed is not
     * called, so leaving depends on the dialog's buttons, which reuse DashboardDrawerListener and
     * DashboardNavClickListener with argument 2.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(activity)
        val inflater = activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.dialog_exit_editor, null)
        val btnAgree: Button = view.findViewById(R.id.btnAgree)
        val btnClose: Button = view.findViewById(R.id.btnExit)
        btnAgree.setOnClickListener(DashboardDrawerListener(this, 2))
        btnClose.setOnClickListener(DashboardNavClickListener(this, 2))
        builder.setView(view)
        // Stored in the shared field, replacing any earlier dialog reference, so getAlertDialog()
        // returns this one.
        alertDialog = builder.create()
        // Outside touches and the back key are both disabled, which leaves the two buttons as the
        // way out.
        getAlertDialog().setCanceledOnTouchOutside(false)
        getAlertDialog().setCancelable(false)
        val window: Window = getAlertDialog().getWindow()
        requireNotNull(window)
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        getAlertDialog().show()
    }


    /**
     * Binds views, sets list orientations and attaches listeners, then either shows the first-run
     * agreement or starts loading; loading is not started here while the agreement dialog is
     * shown.
     */
    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        activity = this@DashboardActivity

        bannerPager = findViewById(R.id.lvpBanner)
        freeRecycler = findViewById(R.id.rvFree)
        newRecycler = findViewById(R.id.rvNew)
        awardImage = findViewById(R.id.ivAward)
        subscribeImage = findViewById(R.id.ivSub)
        drawerLayout = findViewById(R.id.drawer_layout)
        categoryRecycler = findViewById(R.id.rvCat)
        versionText = findViewById(R.id.tvVersion)

        // Free and new rows stack vertically, while categories scroll horizontally.
        freeRecycler.setLayoutManager(LinearLayoutManager(getActivity()))
        newRecycler.setLayoutManager(LinearLayoutManager(getActivity()))
        categoryRecycler.setLayoutManager(
            LinearLayoutManager(
                getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )

        findViewById<View>(R.id.ivMenu).setOnClickListener(DashboardDrawerListener(this, DEFAULT_FLAG))
        // The instance is discarded; only the construction step is needed here.
        AppPrefs(getActivity());
        // In DataAgree, show false means the agreement has not been accepted yet, and this holds
        // back loading below; review feeds the award-icon check.
        val prefs = getSharedPreferences("DataAgree", MODE_PRIVATE)
        val showDialog = prefs.getBoolean("show", false)
        val dontShowAgain = prefs.getBoolean("review", false)
        // The award icon is visible only when LookConfig.isPremium is true, review is false and
        // the user is subscribed; with premium set and review true, its visibility is left as the
        // layout sets it.
        if(LookConfig.isPremium){
            if (!dontShowAgain) {
                if(AppPrefs.isSubscribed){
                    awardImage.setVisibility(View.VISIBLE)
                    awardImage.setOnClickListener(DashboardNavClickListener(this, DEFAULT_FLAG))
                }else{
                    awardImage.setVisibility(View.GONE)
                }

            }
        }else {
            awardImage.setVisibility(View.GONE)
        }


        subscribeImage.setOnClickListener(DashboardActionClickListener(this, DEFAULT_FLAG))


        // Reads this app's own package info; versionName goes after the Version prefix in the
        // drawer label.
        val packageInfo: android.content.pm.PackageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES)
        versionText.setText("Version "+packageInfo.versionName)


        // The drawer rows reuse four listener classes, told apart by the integer argument: 0 for
        // home and 1 for the others.
        findViewById<View>(R.id.llHome).setOnClickListener(DashboardShareClickListener(this, DEFAULT_FLAG))
        findViewById<View>(R.id.llPrivacy).setOnClickListener(DashboardDrawerListener(this, 1))
        findViewById<View>(R.id.llFaq).setOnClickListener(DashboardNavClickListener(this, 1))
        findViewById<View>(R.id.llMy).setOnClickListener(DashboardActionClickListener(this, 1))
        findViewById<View>(R.id.llShare).setOnClickListener(DashboardShareClickListener(this, 1))

        // Until show is true, the agreement dialog takes over the screen with the same
        // non-cancelable, transparent setup as the exit dialog; its buttons reuse
        // DashboardActionClickListener and DashboardShareClickListener with argument 2.
        if (!showDialog) {
            val builder = AlertDialog.Builder(this)
            val inflater = this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View = inflater.inflate(R.layout.dialog_agrrement, null)
            val btnAgree: Button = view.findViewById(R.id.btnAgree)
            val btnClose: Button = view.findViewById(R.id.btnExit)
            btnAgree.setOnClickListener(DashboardActionClickListener(this, 2))
            btnClose.setOnClickListener(DashboardShareClickListener(this, 2))
            builder.setView(view)
            alertDialog = builder.create()
            getAlertDialog().setCanceledOnTouchOutside(false)
            getAlertDialog().setCancelable(false)
            val window: Window = getAlertDialog().getWindow()
            requireNotNull(window)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            getAlertDialog().show()
        } else {
            // The agreement was already given, so the lists are filled right away; an AsyncTask
            // instance runs only once, so each load builds a new task.
            LoadDataTask().execute()
           }
    }



  /**
   * Closes the drawer if it is open and prints any exception, then shows an interstitial;
   * MenuNavigationListener opens the target screen only after the ad flow reports finished, using
   * the view passed in here to pick it.
   */
  fun onMenu(view: View) {
        try {
            if (getDrawerLayout().isOpen) {
                getDrawerLayout().closeDrawer(GravityCompat.START)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AdHelper.showInterstitial(getActivity(), MenuNavigationListener(view, this))
    }

    /**
     * Runs on every return to the screen, so the checks repeat after the user leaves to change
     * settings. The order is the update check, then VPN, network, the developer setting and
     * automatic time, each returning early with a non-cancelable dialog.
     */
    override fun onResume() {
        Upd8Chck.chk(this)
        super.onResume()

        if (AdHelper.isVpnActive()) {
            val builder = AlertDialog.Builder(getActivity())
            builder.setMessage("Please turn off vpn")
            builder.setCancelable(false)
            builder.create().show()
            return
        }


        if (!AdHelper.isNetworkConnected(getActivity())) {
            val builder = AlertDialog.Builder(getActivity())
            builder.setMessage("Please turn on internet connection")
            builder.setCancelable(false)
            builder.setPositiveButton("OK", DashboardDismissListener())
            builder.create().show()
            return
        }


        // The developer-option setting is read, but the check never blocks the app.
        val devModeFlag: Boolean = if (Settings.Secure.getInt(
                getActivity().getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                0
            ) != 0
        ) false else false
        if (devModeFlag) {
            val builder = AlertDialog.Builder(getActivity())
            builder.setMessage("Please Turn Off Developer Option")
            builder.setCancelable(false)
            builder.setPositiveButton("Turn Off", OpenDevSettingsListener(this))
            builder.create().show()
            return
        }

        // Defaults to true, so a failed read lets the user through, while a missing setting reads
        // as 0 and counts as off.
        var autoTime = true
        try {
            autoTime = Settings.Global.getInt(
                contentResolver,
                Settings.Global.AUTO_TIME,
                0
            ) == 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!autoTime) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Date Time Issue")
            builder.setMessage(
                "Please reset or automatically set date & time before using this app\nThank You.")
            builder.setPositiveButton("Exit App", ExitDialogListener(this, DEFAULT_FLAG))
            builder.setCancelable(false)
            builder.create().show()
            return
        }
        // Constructed before AppPrefs.prefs is dereferenced with !!, which throws if prefs is
        // still null.
        AppPrefs(this)
        // Values other than freepack and the empty string are treated as an expiry timestamp in
        // the pattern below.
        val vality: String = AppPrefs.prefs!!.getString("Validity", "")!!
        if (vality != "freepack" && vality != "") {
            // The pattern is day, short month name and year, then 12-hour time with an AM/PM
            // marker; parsing uses the default locale.
            @SuppressLint("SimpleDateFormat") val dateFormat = SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa")
            var strDate: Date? = null
            try {
                strDate = dateFormat.parse(vality)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Once the current time is past the stored expiry, validity is reset to empty with
            // false, so later resumes skip this branch.
            if (Date().after(strDate)) {
                AppPrefs.saveValidity("",false)
            }
        }

        // Evaluated on every resume that passes the checks, after any validity reset above.
        if(AppPrefs.isSubscribed){
            subscribeImage.setVisibility(View.GONE)

        }else{
            subscribeImage.setVisibility(View.VISIBLE)

        }
    }
    /**
     * Returns the activity stored in onCreate; it serves as the context for dialogs, adapters and
     * the ad helper.
     */
    fun getActivity(): Activity {
        return activity
    }


    // Reads the bundled home and category JSON files and fills the dashboard lists.
    inner class LoadDataTask : AsyncTask<String?, Void?, String?>() {
        /**
         * Runs on the UI thread before loading: shows the loader and clears the category, free,
         * buffer and slider lists.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            AdHelper.showDataLoader(getActivity())
            LookConfig.categories.clear()
            freeMovies.clear()
            movieBuffer.clear()
            sliderVideos.clear()
        }

        /**
         * Runs off the UI thread. home.json is an array of entries with slug, file_name and name,
         * and each entry's file_name is read as its own JSON array of video items. The slug
         * slider, compared ignoring case, fills sliderVideos; free_data becomes one named row in
         * freeMovies; any other slug becomes a row in newMovies. A JSONException stops parsing but
         * keeps what was already added, and onPostExecute still runs with the partial lists.
         */
        override fun doInBackground(vararg objects: String?): String? {
            try {
            var response = LookConfig.AppUtils.readLocalFile(getActivity(), "home.json")
            var array = JSONArray(response)
            for (i in 0 until array.length()) {
                val entry = array.getJSONObject(i)
                val slug: String = entry.getString("slug")
                if (slug.equals("slider", true)) {
                    val fileName = entry.getString("file_name")
                    val data = LookConfig.AppUtils.readLocalFile(getActivity(), fileName)
                    val items = JSONArray(data)
                    for (j in 0 until items.length()) {
                        val item = items.getJSONObject(j)
                        val model = Gson()
                            .fromJson(item.toString(), AllVideoLookModel::class.java)
                        // The rate is uniform in [3.5, 5.0): a draw of 0.4 gives 0.6 + 3.5 = 4.1,
                        // stored as 4.10 by the two-decimal pattern.
                        val rate: Double = Random().nextDouble() * 1.5 + 3.5
                        val rateFormat = DecimalFormat("#0.00")
                        model.rate =  rateFormat.format(rate)
                        sliderVideos.add(model)
                    }
                } else if (slug.equals("free_data", true)) {
                    val fileName = entry.getString("file_name")
                    val data = LookConfig.AppUtils.readLocalFile(getActivity(), fileName)
                    val items = JSONArray(data)
                    val movie = MovieLookModel()
                    movie.name = entry.getString("name")
                    val list: ArrayList<AllVideoLookModel> = ArrayList<AllVideoLookModel>()
                    for (j in 0 until items.length()) {
                        val item = items.getJSONObject(j)
                        val model = Gson()
                            .fromJson(item.toString(), AllVideoLookModel::class.java)
                        list.add(model)
                    }
                    // Each row's items are shuffled once here, so their order differs between
                    // loads.
                    Collections.shuffle(list)
                    movie.movie= list
                    freeMovies.add(movie)
                } else {
                    val fileName = entry.getString("file_name")
                    val data = LookConfig.AppUtils.readLocalFile(getActivity(), fileName)
                    val items = JSONArray(data)
                    val movie = MovieLookModel()
                    movie.name = entry.getString("name")
                    val list: ArrayList<AllVideoLookModel> = ArrayList<AllVideoLookModel>()
                    for (j in 0 until items.length()) {
                        val item = items.getJSONObject(j)
                        val model = Gson()
                            .fromJson(item.toString(), AllVideoLookModel::class.java)
                        list.add(model)
                    }
                    Collections.shuffle(list)
                    movie.movie = list
                    newMovies.add(movie)
                }
            }
            // Categories go into the shared LookConfig.categories list, which CategoryAdapter
            // receives after loading.
            var data = LookConfig.AppUtils.readLocalFile(getActivity(), "categories.json")
            array = JSONArray(data)
            for (i in 0 until array.length()) {
                val entry = array.getJSONObject(i)
                val model: CategoryLookModel = Gson()
                    .fromJson(entry.toString(), CategoryLookModel::class.java)
                LookConfig.categories.add(model)
            }


        } catch (e: JSONException) {
            e.printStackTrace()
        }
            // The result is always null; onPostExecute ignores it and works from the filled lists.
            return null
        }



        /**
         * Back on the UI thread, shuffles the banner list again and binds all four adapters, the
         * free row with true and the new row with false, then dismisses AdManager.progressDialog
         * if it is showing.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            Collections.shuffle(sliderVideos)
            val bannerAdapter = BannerAdapter(getActivity(),sliderVideos)
            bannerPager.setAdapter(bannerAdapter)
            val freeAdapter = MovieRowAdapter(getActivity(), freeMovies,true)
            freeRecycler.setAdapter(freeAdapter)
            val newAdapter = MovieRowAdapter(getActivity(), newMovies,false)
            newRecycler.setAdapter(newAdapter)
            val categoryAdapter = CategoryAdapter(getActivity(), LookConfig.categories)
            categoryRecycler.setAdapter(categoryAdapter)
            try {
                if (AdManager.progressDialog != null && AdManager.progressDialog!!.isShowing()) {
                    AdManager.progressDialog!!.dismiss()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }
    }


    /**
     * Callback handed to the interstitial; once the ad flow finishes, it starts the web series,
     * all movies or support screen according to the clicked view's id, and does nothing for any
     * other id.
     */
    class MenuNavigationListener(private val view: View, private  val activity: DashboardActivity) : AdHelper.Callback {
        override fun onFinished() {
            if(view.getId() == R.id.llWebShow) {
                activity.startActivity(Intent(activity.getActivity(), ActivityWebSeries::class.java))

            } else if(view.getId() == R.id.llAllMovie) {

                activity.startActivity(Intent(activity.getActivity(), MovieAllInActivity::class.java))
            }else if(view.getId() == R.id.llHelp) {
                activity.startActivity(Intent(activity.getActivity(), SupportActivity::class.java))
            }
        }
    }

    /**
     * Accessor for the drawer bound in onCreate; onMenu goes through it to close the drawer.
     */
    fun getDrawerLayout(): DrawerLayout {
        return drawerLayout
    }

    /**
     * Returns the most recent dialog; both the exit and agreement setup configure and show it
     * through this accessor.
     */
    fun getAlertDialog(): AlertDialog {
        return alertDialog
    }

}
