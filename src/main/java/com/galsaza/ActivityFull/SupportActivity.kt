/*
 * Runs a support request screen where the user picks an issue from a spinner, fills in contact
 * fields and attaches an image chosen through the system picker. Choosing an issue changes the
 * attachment label and shows or hides the UPI row. When an image is picked, its path is stored and
 * its name shown, and at the same time FaceScanTask decodes a downsampled copy, converts it to a
 * luma plane plus interleaved chroma bytes and passes that buffer to the shared face detector.
 * When the scan reports a face, the stored file and its label are cleared again and the user is
 * told to pick a payment screenshot. Button and dialog actions go to listener objects that receive
 * this activity and a fixed integer.
 */
package com.galsaza.ActivityFull

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSpinner

import com.google.android.gms.internal.vision.t4_2

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.galsaza.lookwebshowdata.R

import base.BaseActivity

import java.io.File
import java.nio.ByteBuffer
import java.util.HashSet

import handlers.BackClickListener

import util.ImagePathResolver

import com.google.android.gms.common.internal.Preconditions

import app.buyplan.NavigationClickListener
import app.buyplan.ActionClickListener2
import app.buyplan.SheetActionListener
import app.buyplan.SheetCancelListener
import app.buyplan.SheetConfirmClickListener

import faces.DetectedFace
import faces.FaceDetectorWrapper

import detection.FaceDetector
import detection.FaceDetectorOptions

import app.look.AdManager
import app.look.LookConfig

class SupportActivity : BaseActivity() {

    lateinit var tvImageName: TextView
    lateinit var activity: Activity
    /**
     * Set from the picker result and cleared by FaceScanTask when a face is found; null means no
     * attachment is held.
     */
    @JvmField var imageFile: File? = null
    lateinit var nameEditText: EditText
    lateinit var emailEditText: EditText
    lateinit var mobileEditText: EditText
    lateinit var messageEditText: EditText
    lateinit var tvmessage: TextView
    lateinit var spIssue: AppCompatSpinner
    lateinit var llUpiId: LinearLayout
    /**
     * Holds the text of the chosen spinner entry, not its position.
     */
    @JvmField var selectedIssue: String = ""
    lateinit var upiEditText: EditText
    /**
     * Passed with the picker intent and checked again in onActivityResult, so both places rely on
     * this one value.
     */
    val SELECT_IMAGE_REQUEST_CODE = 2

    /**
     * Starts true and is overwritten by every scan before onPostExecute reads it; true at that
     * point clears the attachment.
     */
    @JvmField var faceDetected = true
    /**
     * Built in onCreate and dereferenced with !! in the scan task, so a scan can only run after
     * onCreate has finished.
     */
    var faceDetectorWrapper: FaceDetectorWrapper? = null

    /**
     * Any exception from building or launching the chooser is caught and reported with a toast, so
     * a failed launch never reaches onActivityResult.
     */
    fun openFilePicker() {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityIfNeeded(
                Intent.createChooser(intent, "Select a file"),
                SELECT_IMAGE_REQUEST_CODE
            )
        } catch (e: Exception) {
            Toast.makeText(activity, "Please allow permission", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with another request code or a non-OK result are ignored here, beyond the
        // superclass call.
        if (resultCode == RESULT_OK && requestCode == SELECT_IMAGE_REQUEST_CODE)
            try {
                // A missing intent or URI throws here and ends in the "Try Again" toast below.
                val uri = data!!.data!!
                // The scan starts before the file is stored, but its onPostExecute is posted to
                // the main thread and runs only after this method returns, so a positive scan
                // clears the file set just below.
                FaceScanTask(uri).execute()
                // imageFile keeps the resolved path, not the URI.
                val filePath = ImagePathResolver.resolvePath(activity, uri)
                val file = File(filePath)
                imageFile = file
                tvImageName.text = file.name
            } catch (e: Exception) {
                Toast.makeText(activity, "Try Again", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Assigned on the scan task's background thread; holds the copy that boxes and landmarks are
     * drawn on.
     */
    lateinit var editedBitmap: Bitmap

    @JvmField val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    // For Android 13+
    @JvmField val mediaPermissions = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support)
        // The dialog has no buttons and cannot be cancelled, so once shown it stays over the
        // screen while the setup below still runs.
        if (AdManager.AdHelper.isVpnActive()) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Please turn off vpn")
            builder.setCancelable(false)
            builder.show()
        }

        activity = this
        val leaveInfo = findViewById<TextView>(R.id.tvLeaveInfo)
        // A userId made only of spaces counts as empty and hides the label.
        if (LookConfig.userId.trim() == "")
            leaveInfo.visibility = View.GONE
        else {
            leaveInfo.visibility = View.VISIBLE
            leaveInfo.text = LookConfig.userId.trim()
        }

        // The detector is built once here and shared by every FaceScanTask through this wrapper.
        faceDetectorWrapper = FaceDetectorWrapper(
            FaceDetector(
                this.applicationContext,
                FaceDetectorOptions().apply {
                    mode = 0
                    landmarkType = 1
                    classificationType = 1
                    prominentFaceOnly = false
                    trackingEnabled = false
                    minFaceSize = -1.0f
                }
            ))


        upiEditText = findViewById(R.id.edUpi)
        spIssue = findViewById(R.id.spIssue)
        tvImageName = findViewById(R.id.tvImageName)
        llUpiId = findViewById(R.id.llUpiId)
        nameEditText = findViewById(R.id.edtName)
        emailEditText = findViewById(R.id.edtEmail)
        mobileEditText = findViewById(R.id.edtMobile)
        messageEditText = findViewById(R.id.edtMessage)
        tvmessage = findViewById(R.id.tvmessage)

        val arrayIssue  = resources.getStringArray(R.array.issue_help_array)
        // Create an ArrayAdapter using the string array and the spinner item layout
        val adapter = ArrayAdapter(activity,R.layout.itme_spinner,arrayIssue)
        spIssue.adapter = adapter

        // Set an item selected listener to get the selected value
        spIssue.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Example: choosing position 1 stores that entry's text, and the checks below then
                // pick the label and the UPI row visibility.
                selectedIssue = arrayIssue[position]

                // Three entries, compared ignoring case, reset the form to the generic "Attach
                // File" label with the UPI row hidden.
                if(selectedIssue.equals("Other help issue",true)) {
                    llUpiId.visibility = View.GONE
                    tvmessage.text = "Attach File"
                }
                else if(selectedIssue.equals("",true))          {
                    llUpiId.visibility = View.GONE
                    tvmessage.text = "Attach File"
                }
                else if(selectedIssue.equals("Select issue",true))          {
                    llUpiId.visibility = View.GONE
                    tvmessage.text = "Attach File"
                }
                else {
                    // Positions 1 and 2 get their own labels, for example position 1 shows
                    // "Transaction failed screenshot"; any other position keeps the previous
                    // label, but the UPI row is still shown.
                    when (position) {
                        1 ->
                        {
                            tvmessage.text = "Transaction failed screenshot"
                        }
                        2 ->
                        {
                            tvmessage.text = "Transaction success screenshot"
                        }
                        else ->
                        {

                        }
                    }
                    llUpiId.visibility = View.VISIBLE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // No action needed
            }
        }

        // Back, upload and submit handling lives in the listener classes, each given this activity
        // and a fixed integer argument.
        val ivBack = findViewById<View>(R.id.ivBack)
        ivBack.setOnClickListener(BackClickListener(5, this))
        findViewById<View>(R.id.btnUpload).also {
            it.setOnClickListener(NavigationClickListener(this, 6))
        }
        findViewById<View>(R.id.btnSubmit).also {
            it.setOnClickListener(ActionClickListener2(this, 5))
        }


    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled; only the first permission's result is checked, and an
        // empty result array or a denial shows a toast instead of opening the picker.
        when (requestCode) {
            1 -> {
                // If the request is canceled, the result arrays are empty.
                if ((grantResults.size > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // Permission is granted
                    openFilePicker()
                } else {
                    // Permission is denied
                    Toast.makeText(activity, "Please allow permission", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Shows a bottom sheet with the given title and message; the title turns red only for the
     * exact, case-sensitive string "Alert" and is white otherwise.
     */
    fun showHelpDialog(message: String, title: String) {
        val bottomSheetDialog = BottomSheetDialog(activity)
        val sheetView = LayoutInflater.from(activity).inflate(R.layout.dialog_help_done, null)
        bottomSheetDialog.setContentView(sheetView)
        val ivClose: ImageView = sheetView.findViewById(R.id.ivClose)
        val tvMessage: TextView = sheetView.findViewById(R.id.tvMessage)
        val tvTitle: TextView = sheetView.findViewById(R.id.tvTitle)

        tvMessage.text = message
        tvTitle.text = title
        if(title == "Alert")
            tvTitle.setTextColor(Color.RED)
        else
            tvTitle.setTextColor(Color.WHITE)

        // Set up the close button click listener
        ivClose.setOnClickListener(SheetActionListener(bottomSheetDialog, this, 1))


        val btnCancel: View = sheetView.findViewById(R.id.tvDone)
        btnCancel.setOnClickListener(SheetConfirmClickListener(bottomSheetDialog, this, 1))
        // Cancelling the sheet, for example with back or a touch outside, goes to its own listener
        // rather than to the close or done listeners.
        bottomSheetDialog.setOnCancelListener(
            SheetCancelListener(this, 2)
        )

        bottomSheetDialog.show()
    }


    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground, which does all
     * decoding, conversion and detection off that thread.
     */
    private inner class FaceScanTask(private val imageUri: Uri) : AsyncTask<String, Void, String>() {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, so the !! calls hold only
         * because those two run in that order.
         */
        private var progressDialog: ProgressDialog? = null


        override fun onPreExecute() {
            super.onPreExecute()
            // Show Progress Dialog before execution of doInBackground
            progressDialog = ProgressDialog(activity)
            progressDialog!!.setMessage("Scanning Image")
            progressDialog!!.show()
        }

        override fun doInBackground(vararg params: String): String {

            val context: Context = this@SupportActivity
            val options = BitmapFactory.Options()
            // The first pass reads only the dimensions, and that stream is consumed by it. The
            // second decode therefore opens a new stream. Each stream is closed after its pass; one
            // that cannot be opened decodes to nothing.
            fun decode() = runCatching { context.contentResolver.openInputStream(imageUri) }.getOrNull()?.use {
                BitmapFactory.decodeStream(it, null, options)
            }
            options.inJustDecodeBounds = true

            decode()

            val imageWidth = options.outWidth
            val imageHeight = options.outHeight
            // Downsample so the shorter side stays at about 600px or more
            val sampleSize = Math.min(imageWidth / 600, imageHeight / 600)
            options.inJustDecodeBounds = false
            options.inSampleSize = sampleSize
            val bmp = decode()
            val detectorWrapper = faceDetectorWrapper!!
            // Detection runs only when the wrapped detector returns a native handle and the second
            // decode produced a bitmap.
            if (detectorWrapper.faceDetector.nativeHandle() != null && bmp != null) {
                // Drawing happens on a blank copy with the same size and config, so the decoded
                // bitmap itself is never drawn on; the paint's stroke style applies to the boxes
                // and circles drawn later.
                editedBitmap = Bitmap.createBitmap(
                    bmp.width,
                    bmp.height,
                    bmp.config
                )
                val density = this@SupportActivity.resources.displayMetrics.density
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.GREEN
                paint.textSize = (16 * density).toInt().toFloat()
                paint.setShadowLayer(1.0f, 0.0f, 1.0f, Color.WHITE)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 6.0f
                val canvas = Canvas(editedBitmap)
                canvas.drawBitmap(bmp, 0.0f, 0.0f, paint)

                val frameBitmap = editedBitmap
                val frameWidth = frameBitmap.width
                val frameHeight = frameBitmap.height
                val frameDetector = faceDetectorWrapper!!

                // Convert the bitmap to a Y plane followed by interleaved chroma samples
                val yuvWidth = frameBitmap.width
                val yuvHeight = frameBitmap.height
                val ySize = yuvWidth * yuvHeight
                val chromaWidth = (yuvWidth + 1) / 2
                // The size is the luma plane plus two bytes per 2x2 block, with odd sides rounded
                // up. Example: 5x3 gives 15 + ((2 * 3) shl 1) = 27 bytes, and the loop writes
                // chroma for x in 0, 2, 4 and y in 0, 2, which is six pairs filling bytes 15 to
                // 26.
                val buffer = ByteBuffer.allocateDirect((((yuvHeight + 1) / 2 * chromaWidth) shl 1) + ySize)
                // Chroma writes start right after the luma plane and advance two bytes per pair.
                var uvIndex = ySize
                for (index in 0 until ySize) {
                    val x = index % yuvWidth
                    val y = index / yuvWidth
                    val pixel = frameBitmap.getPixel(x, y)
                    val red = Color.red(pixel).toFloat()
                    val green = Color.green(pixel).toFloat()
                    val blue = Color.blue(pixel).toFloat()
                    // Luma uses the 0.299, 0.587 and 0.114 weights; the float is truncated to an
                    // int, and only its low 8 bits are stored.
                    buffer.put(index, (0.114f * blue + (0.587f * green + 0.299f * red)).toInt().toByte())
                    // Only pixels with both coordinates even write chroma, so each 2x2 block is
                    // sampled from its top-left pixel, blue-difference byte first and
                    // red-difference byte second.
                    if (y % 2 == 0 && x % 2 == 0) {
                        buffer.put(uvIndex++, (blue * 0.5f + (-0.331f * green + -0.169f * red) + 128.0f).toInt().toByte())
                        buffer.put(uvIndex++, (blue * -0.081f + (green * -0.419f + red * 0.5f) + 128.0f).toInt().toByte())
                    }
                }

                // The wrapper's lock lets only one caller use the detector at a time, and once the
                // wrapper is no longer active this throws before the native detector is reached.
                val faces = synchronized(frameDetector.lock) {
                    if (!frameDetector.isActive) {
                        throw IllegalStateException("Cannot use detector after release()")
                    }
                    val nativeDetector = frameDetector.faceDetector
                    Preconditions.checkNotNull(buffer)
                    // The frame metadata gets the frame width and height, with the remaining
                    // fields set to zero.
                    val metadata = t4_2()
                    metadata.b = frameWidth
                    metadata.s = frameHeight
                    metadata.v = 0
                    metadata.t = 0
                    metadata.u = 0L
                    nativeDetector.detectFaces(buffer, metadata)
                }

                // Give duplicate face ids a fresh id before mapping them
                val seenIds = HashSet<Int>()
                val count = faces.size
                val detectedFaces = SparseArray<DetectedFace>(count)
                var maxId = 0
                // Example: ids 3, 3, 1 become 3, 4, 1; the second 3 is already seen, so it takes
                // maxId + 1 = 4 and maxId moves to 4.
                for (face in faces) {
                    var faceId = face.id
                    maxId = Math.max(maxId, faceId)
                    if (seenIds.contains(faceId)) {
                        faceId = maxId + 1
                        maxId = faceId
                    }
                    seenIds.add(faceId)
                    // Keys come from the wrapper's idMapper; SparseArray.append is built for
                    // increasing keys and falls back to an ordinary put otherwise.
                    detectedFaces.append(frameDetector.idMapper.getOrAssignId(faceId), face)
                }

                val faceCount = detectedFaces.size()
                var faceIndex = 0
                while (faceIndex < faceCount) {
                    val face = detectedFaces.valueAt(faceIndex)
                    canvas.drawRect(
                        face.position().x,
                        face.position().y,
                        face.position().x + face.width,
                        face.position().y + face.height,
                        paint
                    )
                    // The index rises before drawText, so labels read "Face 1", "Face 2" and so
                    // on, each placed at its box's bottom-right corner.
                    faceIndex++
                    canvas.drawText("Face $faceIndex", face.position().x + face.width, face.position().y + face.height, paint)
                    for (landmark in face.landmarks) {
                        val point = landmark.point
                        // Landmark coordinates are truncated to whole pixels before each 8px
                        // circle is drawn.
                        canvas.drawCircle(point.x.toInt().toFloat(), point.y.toInt().toFloat(), 8.0f, paint)
                    }
                }
                // True when at least one face made it into the map; the drawn bitmap stays in
                // editedBitmap either way.
                faceDetected = detectedFaces.size() != 0
            } else {
                // If the detector is not operational or the image fails to decode, no face is
                // assumed and the chosen file is kept.
                faceDetected = false
            }
            // Always an empty string; faceDetected carries the outcome to onPostExecute.
            return ""
        }

        override fun onPostExecute(result: String) {
            super.onPostExecute(result)

            // Dismiss Progress Dialog
            progressDialog!!.dismiss()
            // When no face is found, the file stored in onActivityResult stays attached.
            if (faceDetected) {
                Toast.makeText(activity, "Please select payment successful screenshot", Toast.LENGTH_LONG).show()
                imageFile = null
                tvImageName.text = ""
            }
        }
    }


}
