/*
 * Collects a reward claim: name, email, mobile, UPI ID and a review screenshot. The upload button
 * checks the image permission that fits the Android version and requests it with code 1 when it is
 * missing. onRequestPermissionsResult opens the picker once permission is granted.
 * onActivityResult, matched by pickMediaCode, stores the chosen image as selectedFile and shows
 * its name. Submit runs the field checks and then passes control to ActionClickListener2.
 */
package com.galsaza.ActivityFull

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.galsaza.lookwebshowdata.R

import base.BaseActivity

import java.io.File

import util.ImagePathResolver

import app.look.AdManager

import app.buyplan.ActionClickListener2
import app.buyplan.SheetCancelListener
import app.buyplan.SheetConfirmClickListener

class SubmitRewardImage : BaseActivity() {
    lateinit var nameField: AppCompatEditText
    lateinit var emailField: AppCompatEditText
    lateinit var mobileField: AppCompatEditText
    lateinit var upiField: AppCompatEditText
    private lateinit var tvImageName: TextView
    private lateinit var btnUpload: AppCompatButton
    private lateinit var activity: Activity
    @JvmField var selectedFile: File? = null

    /**
     * Passed to startActivityIfNeeded and matched in onActivityResult; only results carrying 2 are
     * handled there.
     */
    private val pickMediaCode = 2
    /**
     * Used below API 33. Only the first entry, WRITE_EXTERNAL_STORAGE, is checked before
     * requesting, yet both entries are requested.
     */
    @JvmField val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * READ_MEDIA_IMAGES exists only from API 33 (TIRAMISU), so this array is used only on those
     * versions.
     */
    @JvmField val mediaPermissions = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES
    )

    /**
     * The chosen URI is resolved to a file path. Any failure, whether a null intent, a null URI or
     * an unresolvable path, shows "Try Again" and leaves selectedFile unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled pick does not return RESULT_OK and is ignored without a toast, as are
        // request codes other than pickMediaCode.
        if (resultCode == RESULT_OK) {
            if (requestCode == pickMediaCode) {
                try {
                    val uri: Uri? = intent!!.data
                    val file = File(ImagePathResolver.resolvePath(activity, uri))
                    selectedFile = file
                    tvImageName.setText(file.getName())
                } catch (e: Exception) {
                    Toast.makeText(activity, "Try Again", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_upload)

        // Assigned before any listener or toast can read it; getActivity returns this lateinit
        // field.
        activity = this
        // This is the same non-dismissable dialog as on the other screens, and nothing below waits
        // for it.
        if (AdManager.AdHelper.isVpnActive()) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Please turn off vpn")
            builder.setCancelable(false)
            val dialog = builder.create()
            dialog.show()

        }
        nameField = findViewById(R.id.edtName)
        emailField = findViewById(R.id.edtEmail)
        mobileField = findViewById(R.id.edtMobile)
        upiField = findViewById(R.id.edUpi)
        tvImageName = findViewById(R.id.tvImageName)
        btnUpload = findViewById(R.id.btnUpload)

        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        // Checks run in this order: name, email, mobile, UPI, then screenshot. Only the first
        // failing one is reported, and text fields are only checked for being non-blank after
        // trimming. ActionClickListener2 case 3 then checks the email format and uploads the form.
        findViewById<View>(R.id.btnSubmit).setOnClickListener {

            // Whitespace-only input such as "   " trims to empty and counts as missing.
            if (!TextUtils.isEmpty(nameField.getText().toString().trim())) {

                if (!TextUtils.isEmpty(emailField.getText().toString().trim())) {

                    if (!TextUtils.isEmpty(mobileField.getText().toString().trim())) {

                        if (!TextUtils.isEmpty(upiField.getText().toString().trim())) {

                            if (selectedFile != null) {
                                // The submit button's own view is passed on as the clicked view.
                                ActionClickListener2(this, 3).onClick(it)
                            } else {
                                Toast.makeText(
                                    activity,
                                    "Please select screenshot of review",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(activity, "Enter UPI Id..", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(activity, "Enter Mobile No..", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    Toast.makeText(activity, "Enter Email Address..", Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                Toast.makeText(activity, "Enter Your Name..", Toast.LENGTH_SHORT).show()
            }

        }
        btnUpload.setOnClickListener {

            // Both branches use request code 1, which onRequestPermissionsResult matches. If the
            // permission is already granted, the picker opens straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ActivityCompat.checkSelfPermission(
                        activity,
                        mediaPermissions[0]
                    ) != PackageManager.PERMISSION_GRANTED
                ) {

                    // Requesting the permission
                    ActivityCompat.requestPermissions(
                        this@SubmitRewardImage,
                        mediaPermissions,
                        1
                    )
                } else {
                    openFilePicker()
                }
            } else {
                if (ActivityCompat.checkSelfPermission(
                        activity,
                        storagePermissions[0]
                    ) != PackageManager.PERMISSION_GRANTED
                ) {

                    // Requesting the permission
                    ActivityCompat.requestPermissions(
                        this@SubmitRewardImage,
                        storagePermissions,
                        1
                    )
                } else {
                    openFilePicker()
                }
            }

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is read: READ_MEDIA_IMAGES on API 33 and up,
        // WRITE_EXTERNAL_STORAGE below. A granted write with a denied read therefore still opens
        // the picker. An empty result array, which Android returns when the request is
        // interrupted, shows the toast.
        if (requestCode == 1) {
            if (grantResults.size > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                openFilePicker()
            } else {
                Toast.makeText(activity, "Please allow permission", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Tapping Done or cancelling the sheet with back or a tap outside both store "review", open the
     * Dashboard and finish this screen.
     */
    fun showReviewDialog(activity: Activity) {
        // The parameter supplies the context for the sheet and its inflated layout, while both
        // listeners receive this screen.
        val dialog = BottomSheetDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_review_done, null)
        dialog.setContentView(view)
        view.findViewById<View>(R.id.tvDone).setOnClickListener(SheetConfirmClickListener(dialog, this, 0))
        dialog.setOnCancelListener(SheetCancelListener(this, 1))
        dialog.show()
    }

    /**
     * Throws if called before onCreate assigns activity.
     */
    fun getActivity(): Activity {
        return activity
    }

    /**
     * CATEGORY_OPENABLE limits choices to content that can be opened as a stream. The pick returns
     * through onActivityResult with pickMediaCode. If the launch fails, the user sees the
     * permission toast.
     */
    fun openFilePicker() {
        try {

            val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
            pickIntent.setType("image/*")
            pickIntent.addCategory(Intent.CATEGORY_OPENABLE)
            // createChooser wraps the intent so the user chooses the app on each pick.
            startActivityIfNeeded(
                Intent.createChooser(pickIntent, "Select a file"),
                pickMediaCode
            )
        } catch (e: Exception) {
            Toast.makeText(getActivity(), "Please allow permission", Toast.LENGTH_SHORT)
                .show()
            e.printStackTrace()
        }
    }

}
