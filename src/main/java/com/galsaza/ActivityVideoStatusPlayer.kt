/*
 * Plays a vertically paged list of videos taken from LookConfig.favoriteVideos, one page per
 * RecyclerView item, and lets the user save or share the video on screen. onCreate requests
 * permissions for the SDK level, attaches a ViewPagerLayoutManager and VideoPagerAdapter, and
 * scrolls to the "position" extra. The fields videoView, thumbImage and currentPosition are shared
 * state: setupListeners and each new page holder overwrite videoView, and onPause and onResume act
 * on whichever player was stored last. downloadVideo shows a loader and runs DownloadVideoTask,
 * which fills downloadedFile; its onPostExecute then shows the saved path or shares the file.
 */
package com.galsaza

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import android.widget.VideoView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.galsaza.ExtraClass.ViewPagerLayoutManager
import com.galsaza.Model.AllVideoLookModel
import com.galsaza.lookwebshowdata.R
import com.squareup.picasso.Picasso

import base.BaseActivity

import app.look.AdManager
import app.look.LookConfig
import app.player.PlayPauseClickListener
import app.player.MediaScanListener
import app.player.VideoNavClickListener
import app.player.VideoInfoListener
import app.player.VideoPlayerListener
import app.player.VideoPreparedListener
import app.player.VideoShareClickListener
import app.buyplan.ActionClickListener
import app.buyplan.ActionClickListener2

import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

class ActivityVideoStatusPlayer : BaseActivity() {
    companion object {

        /**
         * Child index, not adapter position, used by setupListeners to pick the attached page.
         */
        const val ZERO_INDEX = 0

        /**
         * Binds the views of the page currently shown and wires the player's action buttons.
         */
        @JvmStatic
        fun setupListeners(activity: ActivityVideoStatusPlayer) {
            // Must run after at least one page is laid out, because an empty RecyclerView has no
            // child at index 0 and the lookups below would then fail.
            val view = activity.recyclerView.getChildAt(ZERO_INDEX)

            val videoView = view.findViewById<VideoView>(R.id.video_view)
            val imgPlay = view.findViewById<ImageView>(R.id.img_play)
            val imgThumb = view.findViewById<ImageView>(R.id.img_thumb)
            // Storing this page's player and thumbnail here is what makes onPause and onResume act
            // on this page.
            activity.videoView = videoView
            activity.thumbImage = imgThumb

            activity.videoView!!.start()
            // Starts empty and is handed to VideoInfoListener as a single mutable slot.
            val playerSlot = arrayOfNulls<MediaPlayer>(1)
            activity.videoView!!.setOnPreparedListener(VideoPreparedListener(activity))
            activity.videoView!!.setOnInfoListener(VideoInfoListener(playerSlot, activity))
            imgPlay.setOnClickListener(PlayPauseClickListener(activity, imgPlay))
            // The int arguments choose the behaviour inside each listener class: the download
            // button uses VideoShareClickListener with 0 and Instagram uses the same class with 1.
            activity.downloadButton.setOnClickListener(VideoShareClickListener(activity, 0))

            activity.shareButton.setOnClickListener(VideoNavClickListener(activity, 0))
            activity.whatsappButton.setOnClickListener(ActionClickListener2(activity, 6))
            activity.facebookButton.setOnClickListener(ActionClickListener(activity, 6))
            activity.instagramButton.setOnClickListener(VideoShareClickListener(activity, 1))
        }

        @JvmStatic
        fun isPackageInstalled(activity: Activity, packageName: String?): Boolean {
            // The package counts as installed when the lookup succeeds. Only NameNotFoundException
            // is caught, so a null name throws from the !! before any lookup.
            return try {
                activity.packageManager.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    /**
     * Set to this in onCreate and used as the Context by the download task and shareVideo.
     */
    lateinit var activity: Activity
    /**
     * Index into videoList that onResume uses to pick the thumbnail; onCreate sets it from the
     * "position" extra.
     */
    @JvmField var currentPosition = 0
    lateinit var progressBar: ProgressBar
    lateinit var downloadButton: ImageView
    lateinit var shareButton: ImageView
    lateinit var whatsappButton: ImageView
    lateinit var facebookButton: ImageView
    lateinit var instagramButton: ImageView
    lateinit var backButton: ImageView
    /**
     * Stays null until a page holder is created or setupListeners runs; onPause and onResume catch
     * the exception this can cause.
     */
    var videoView: VideoView? = null
    @JvmField var thumbImage: ImageView? = null

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: VideoPagerAdapter
    lateinit var layoutManager: ViewPagerLayoutManager
    /**
     * onCreate replaces this with the LookConfig.favoriteVideos reference itself, so the adapter
     * reads that same list.
     */
    @JvmField var videoList = ArrayList<AllVideoLookModel>()
    /**
     * Written by DownloadVideoTask and read by its onPostExecute and by shareVideo; it is null
     * after a failed download.
     */
    var downloadedFile: File? = null
    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val mediaPermissions = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_short_player)
        activity = this
        // This must be assigned before the adapter is attached, because getItemCount reads this
        // list.
        videoList = LookConfig.favoriteVideos
        // On API 33 and above only READ_MEDIA_IMAGES is requested. Below that, both storage
        // permissions are requested if either one is missing. Request code 1 is used in both
        // cases, and setup continues without waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    activity, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) mediaPermissions else storagePermissions,
                    1
                )
            }
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) mediaPermissions else storagePermissions,
                1
            )
        }
        recyclerView = findViewById(R.id.recycler)
        layoutManager = ViewPagerLayoutManager(this)
        adapter = VideoPagerAdapter()
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        progressBar = findViewById(R.id.progress)
        shareButton = findViewById(R.id.img_Share)
        downloadButton = findViewById(R.id.img_Download)
        whatsappButton = findViewById(R.id.img_Whatsapp)
        facebookButton = findViewById(R.id.img_Facebook)
        instagramButton = findViewById(R.id.img_Instagram)
        backButton = findViewById(R.id.imgback)
        // The back button is made visible only when the "islikevideo" extra is present.
        if (this.intent.hasExtra("islikevideo")) {
            backButton.visibility = View.VISIBLE
        }
        // Code 1 here, while the share button uses code 0 with the same listener class.
        backButton.setOnClickListener(VideoNavClickListener(this, 1))
        layoutManager.pageChangeListener =
            VideoPlayerListener(this@ActivityVideoStatusPlayer)
        try {
            // The default is 0, and currentPosition takes the same value so onResume shows the
            // matching thumbnail.
            recyclerView.scrollToPosition(intent.getIntExtra("position", 0))
            currentPosition = intent.getIntExtra("position", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // When no page has set videoView yet, the !! throws and the catch swallows it.
            videoView!!.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            val currentVideoView: VideoView? = videoView
            // Only a player that exists and is stopped is restarted. For example, with
            // currentPosition 3 the thumbnail of videoList[3] is shown and the progress bar
            // appears while the video starts. An index outside the list throws and is caught.
            if (currentVideoView != null && !currentVideoView.isPlaying) {
                Picasso.get().load(videoList[currentPosition].image)
                    .into(thumbImage)
                progressBar.visibility = View.VISIBLE
                videoView!!.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class VideoPagerAdapter : RecyclerView.Adapter<VideoPagerAdapter.PageViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_view_pager, parent, false)
            return PageViewHolder(view)
        }

        /**
         * Binding only loads the thumbnail and sets the video URI; playback starts through
         * setupListeners or onResume.
         */
        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            Picasso.get().load(videoList[position].image)
                .into(holder.thumbImage)
            holder.itemView.findViewById<VideoView>(R.id.video_view).setVideoURI(Uri.parse(videoList[position].video))
        }

        override fun getItemCount(): Int {
            return videoList.size
        }

        inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val thumbImage: ImageView = itemView.findViewById(R.id.img_thumb)

            init {
                // Each newly created holder makes its VideoView the activity's current one.
                // onBindViewHolder sets the URI on the bound holder's own VideoView.
                videoView = itemView.findViewById<VideoView>(R.id.video_view)
            }
        }
    }

    /**
     * Saves the video under Movies/<app name>/, then either reports the path ("0")
     * or shares the file ("1").
     */
    inner class DownloadVideoTask : AsyncTask<String?, String?, String?>() {
        /**
         * These three fields are filled from params on the background thread and read on the main
         * thread in onPostExecute.
         */
        var mode: String? = null
        var appName: String? = null
        var packageName: String? = null
        /**
         * params: [0] video URL, [1] mode "0" or "1", [2] target package, [3] app name. The result
         * is always null. A failure is logged and leaves downloadedFile null.
         */
        override fun doInBackground(vararg params: String?): String? {
            var count: Int
            try {
                val url = URL(params[0])
                val fileName = params[0]!!.substring(
                    params[0]!!.lastIndexOf('/') + 1
                )
                mode = params[1]
                packageName = params[2]
                appName = params[3]
                val connection = url.openConnection()
                connection.connect()
                // contentLength is the byte count the server reports for this connection.
                val lengthOfFile = connection.contentLength
                // Files are named yyyyMMdd_HHmmss.mp4, so two saves within the same second get the
                // same name and the later one overwrites the earlier.
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val input: InputStream = BufferedInputStream(
                    url.openStream()
                )
                val directory = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                        .toString() + File.separator + getString(com.wang.avi.R.string.app_name) + File.separator
                )
                // mkdirs creates Movies and the app folder if they are missing.
                directory.mkdirs()
                downloadedFile = File(directory, "$timeStamp.mp4")
                val output: OutputStream = FileOutputStream(
                    downloadedFile
                )
                val data = ByteArray(1024)
                var total = 0L
                // Copies in 1024-byte chunks and publishes the percentage done; for example,
                // 512000 of 1024000 bytes gives 50. total is a Long, so total * 100 does not
                // overflow for large files.
                while (input.read(data).also { count = it } != -1) {
                    total += count.toLong()
                    publishProgress("" + (total * 100 / lengthOfFile).toInt())
                    output.write(data, 0, count)
                }
                // Closing the output flushes the file to storage before onPostExecute scans it.
                output.flush()
                output.close()
                input.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed download has no file to report or share.
                downloadedFile = null
            }
            return null
        }


        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            try {
                // Dismisses the loader that downloadVideo showed before starting the task.
                if (AdManager.progressDialog?.isShowing == true) {
                    AdManager.progressDialog!!.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Scanning makes gallery and media apps list the new file. A null downloadedFile
                // throws here, so after a failed download nothing is shown or shared.
                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(downloadedFile!!.absolutePath),
                    null,
                    MediaScanListener()
                )
                if (mode == "0") {
                    Toast.makeText(
                        activity,
                        "Video save at:" + downloadedFile!!.absolutePath,
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (mode == "1") {
                    // An empty package name opens the system chooser for any app; any other name
                    // goes to shareVideo, which targets that package.
                    if (packageName == "") {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "video/mp4"
                        // These flags let the receiving app open the content URI.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        // The authority must match a FileProvider declared for this app under its
                        // package name plus ".provider".
                        val attachmentUri = FileProvider.getUriForFile(
                            activity,
                            this@ActivityVideoStatusPlayer.packageName + ".provider",
                            File(downloadedFile!!.absolutePath))
                        shareIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri)
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "http://play.google.com/store/apps/details?id=" + this@ActivityVideoStatusPlayer.packageName
                        )
                        startActivity(Intent.createChooser(shareIntent, "Share Video"))
                    } else {
                        shareVideo(packageName, appName)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun downloadVideo(videoLink: String?, mode: Int, packageName: String?, appName: String?) {
        AdManager.AdHelper.showDataLoader(this)
        // The parameters must stay in the order doInBackground reads them: URL, mode as the text
        // "0" or "1", package, then app name.
        DownloadVideoTask().execute(videoLink, "" + mode, packageName, appName)
    }

    /**
     * Shares the downloaded video with the given app, or asks to install it.
     */
    fun shareVideo(packageName: String?, appName: String?) {
        // Requires downloadedFile to be set, so this is only called after a successful
        // DownloadVideoTask.
        val shareIntent = Intent(Intent.ACTION_SEND)
        val attachmentUri = FileProvider.getUriForFile(
            activity, this.packageName + ".provider",
            File(downloadedFile!!.absolutePath))
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "http://play.google.com/store/apps/details?id=" + this.packageName
        )
        shareIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        shareIntent.type = "video/mp4"
        if (isPackageInstalled(activity, packageName)) {
            // setPackage limits the chooser to the named app.
            shareIntent.setPackage(packageName)
            startActivity(Intent.createChooser(shareIntent, "Share Video"))
        } else {
            Toast.makeText(applicationContext, "Please Install $appName", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
