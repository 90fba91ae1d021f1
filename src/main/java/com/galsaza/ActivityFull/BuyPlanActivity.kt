/*
 * Lets the user pick a subscription plan, pay for it, and activates it on this device when the
 * payment succeeds. onCreate loads the plan list saved in preferences, selects a default plan and
 * wires the buy button. Payment goes either through a UPI intent flow (startUpiPayment) or the
 * Razorpay checkout (startRazorpayPayment). On success, activatePlan stores the expiry date and
 * plan names in AppPrefs and then runs SubscribePlanTask, which reports the purchase to the server
 * and shows a confirmation sheet. On error, a failure sheet offers a retry or a plan change. The
 * fields planType, planDuration, planId, subscribePlan and transactionId are shared by the
 * selection code, both payment paths and the background task.
 */
package com.galsaza.ActivityFull

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.galsaza.Model.SubscriptionLookModel
import com.galsaza.lookwebshowdata.R

import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.model.PaymentApp

import adapters.PlanAdapter

import app.buyplan.ActionClickListener
import app.buyplan.ActionClickListener2
import app.buyplan.BuyPlanDismissListener
import app.buyplan.BuyPlanSheetClickListener
import app.buyplan.NavigationClickListener
import app.buyplan.PlanActionListener
import app.buyplan.PlanCallbackHandler
import app.buyplan.SheetActionListener
import app.buyplan.SheetCancelListener
import app.buyplan.SheetDismissClickListener
import app.buyplan.UpiPaymentClickListener

import app.look.AdManager
import app.look.LookConfig

import prefs.AppPrefs

import base.BaseActivity

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import kotlin.jvm.internal.Ref

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

class BuyPlanActivity : BaseActivity(), PaymentResultWithDataListener {
    init {
        // Runs for every instance, so the native library is loaded before any activity code runs;
        // the load throws UnsatisfiedLinkError if the library is missing.
        System.loadLibrary("native-lib")
    }

    /**
     * Assigned in onCreate, so methods that read it (activatePlan, startRazorpayPayment, the
     * sheets and the task) must not run before onCreate.
     */
    private lateinit var activity: Activity
    fun getActivity(): Activity = activity
    lateinit var alertDialog: androidx.appcompat.app.AlertDialog
    /**
     * Set just before the Razorpay checkout opens; onResume reads it to show a loader once the
     * user comes back.
     */
    var isPaymentPending = false // Track payment pending
    /**
     * Selects the expiry unit in activatePlan: 0 adds days, any other value adds months, and 2
     * also stores a "freepack" marker instead of a date.
     */
    var planType: Int = 0
    lateinit var planAdapter: PlanAdapter
    lateinit var rvPlan: RecyclerView
    lateinit var btnBuyPlan: AppCompatButton
    lateinit var sharedPrefs: AppPrefs
    /**
     * Holds the currently selected plan; it is only initialised when a default is picked or the
     * user selects a plan, so reading it earlier throws.
     */
    lateinit var subscribePlan: SubscriptionLookModel
    var planId: Int = 0
    var planDuration = 7
    var isFirstTime = true
    @JvmField var termsAccepted = false
    @JvmField var active = true
    /**
     * Starts as "TID" plus the current time in milliseconds, is replaced by the Razorpay payment
     * id on success, and is sent to the server as tran_id.
     */
    var transactionId = ""
    lateinit var cvTerms: CheckBox
    val arrayPlan = ArrayList<SubscriptionLookModel>()

    @SuppressLint("NonConstantResourceId")
    fun startUpiPayment(name: String?, type: Int, amount: String, data: String) {
        // A null or empty payee name (ignoring case), or an empty amount, shows a dialog and stops
        // before any payment is started.
        if (name == null || name.equals("", true) || amount.equals("", true)) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Payment Method Issue")
            builder.setMessage("A problem has been detected with the plan here so please choose another plan or try closing and reopening the app")
            builder.setPositiveButton("Ok Try",BuyPlanDismissListener())
            builder.show()
            return
        }

        val amountFormat: String
        // Amounts without a decimal point get two zeros added, for example "49" becomes "49.00";
        // values that already contain a point pass through unchanged.
        if (!amount.contains(".")) { //If there is need to show decimal
            amountFormat = "$amount.00"
        } else {
            amountFormat = amount
        }
        planType = type
        // The same id is used as both the transaction id and the reference id of the UPI request.
        transactionId = "TID" + System.currentTimeMillis()
        val upiChosen = PaymentApp.ALL
        val easyUpiPayment = EasyUpiPayment.Builder(this)
            .with(upiChosen)
            .setPayeeVpa(LookConfig.paymentUpiId)
            .setPayeeName("Default")
            .setTransactionId(transactionId)
            .setTransactionRefId(transactionId)
            .setPayeeMerchantCode("")
            .setDescription(data)
            .setAmount(amountFormat)

        // Building or starting the payment can throw, for example when no UPI app is available;
        // the exception is only printed, so the user gets no message.
        try {
            // START PAYMENT INITIALIZATION
            val p = easyUpiPayment.build()
            // The payment status is delivered to a PlanCallbackHandler bound to this activity.
            p.setPaymentStatusListener(PlanCallbackHandler(this))
            p.startPayment()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showPaymentFailedSheet(activityPay: Activity) {
        try {
            // The shared loader from AdManager is closed first so it does not stay over the
            // failure sheet.
            if (AdManager.progressDialog != null && AdManager.progressDialog!!.isShowing) {
                AdManager.progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val paymentFailedDialog = BottomSheetDialog(activityPay)
        val v = LayoutInflater.from(activityPay).inflate(R.layout.layout_fails_popup, null)
        paymentFailedDialog.setContentView(v)

        // Bind views
        val mTvPlanName = v.findViewById<TextView>(R.id.tvPlanName)
        val tvMainPrice = v.findViewById<TextView>(R.id.tvMainPrices)
        val btnClose = v.findViewById<ImageView>(R.id.ivClose)
        val btnTryAgain = v.findViewById<AppCompatButton>(R.id.btnTryAgain)
        val btnPlan = v.findViewById<View>(R.id.btnChangePlan)
        // Set text values
        val upiIde = Ref.ObjectRef<String>()
        upiIde.element = ""
        if (sharedPrefs.getUpiId().equals("", true)) {
            upiIde.element = "payee.000000000000@examplebank"
        } else {
            upiIde.element = sharedPrefs.getUpiId()
        }
        // When the stored payment type is 0, this flips the global LookConfig.isLoggedIn flag each
        // time the sheet is shown.
        if (sharedPrefs.getPaymentType() == 0) {
            LookConfig.isLoggedIn = !LookConfig.isLoggedIn
        }
        mTvPlanName.text = subscribePlan.name
        tvMainPrice.text  = "₹ ${subscribePlan.price}"

        // Set click listeners
        btnTryAgain.setOnClickListener(
            UpiPaymentClickListener(paymentFailedDialog,this, upiIde))

        btnClose.setOnClickListener(SheetDismissClickListener(paymentFailedDialog, 0))

        btnPlan.setOnClickListener(BuyPlanSheetClickListener(this, paymentFailedDialog))

        paymentFailedDialog.show()
    }

    /**
     * Expiry is the current time moved forward by planDuration in the unit chosen by planType. For
     * example, type 0 with duration 7 gives a date seven days ahead, and type 1 with duration 3
     * gives a date three months ahead.
     */
    fun activatePlan() {
        val currentDate = Calendar.getInstance().time
        val calendar = Calendar.getInstance() // Create a new Calendar instance
        calendar.time = currentDate // Set the calendar's time to the current date

        when (planType) {
            0 -> calendar.add(Calendar.DATE, planDuration)
            1 -> calendar.add(Calendar.MONTH, planDuration)
            2 -> calendar.add(Calendar.MONTH, planDuration)
            else -> calendar.add(Calendar.MONTH, planDuration)
        }

        val futureDate = calendar.time

        // The expiry is saved as text in this pattern with the device locale, for example
        // "05-Mar-2025 04:30:00 PM" in an English locale.
        val format = SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa", Locale.getDefault())
        val sDate = format.format(futureDate)
        val aPref = AppPrefs(activity)
        if (planType == 2) {
            aPref.savePlan("freepack", true)
        } else {
            aPref.savePlan(sDate, true)
        }
        // Uses the static editor, which is only non-null after an AppPrefs instance has been
        // created, as done just above.
        AppPrefs.editor!!.putString("planName", subscribePlan.name).apply()
        AppPrefs.editor!!.putString("planProductName", subscribePlan.productName).apply()
        // The server report and the success sheet follow from here, so both payment paths end in
        // this call.
        SubscribePlanTask().execute()
    }

    fun startRazorpayPayment(type: Int, amount: String, data: String) {
        val checkout = Checkout()
        // The instance is created only so the static prefs become available for the key read
        // below.
        AppPrefs(activity)
        checkout.setKeyID(AppPrefs.prefs!!.getString("ApiKey", ""))
        checkout.setImage(R.mipmap.ic_launcher)
        planType = type
        transactionId = "TID" + System.currentTimeMillis()

        try {
            val options = JSONObject()
            options.put("name", data)
            options.put("description", data)
            options.put("send_sms_hash", true)
            options.put("allow_rotation", true)
            options.put("currency", "INR")
            // Two zeros are appended to express the amount in the smallest currency unit that
            // Razorpay expects, so "99" rupees is sent as "9900" paise.
            val finalAmount = amount + "00"
            options.put("amount", finalAmount)
            options.put("receipt", transactionId)
            val prefill = JSONObject()
            // The prefill block is added only when the "userDetail" flag is stored as false; the
            // default read here is true.
            if (!AppPrefs.prefs!!.getBoolean("userDetail", true)) {
                prefill.put("email", "-")
                prefill.put("contact", LookConfig.userToken)
                options.put("prefill", prefill)
            }
            // Card and net banking are offered only when the stored payment type is 1; UPI is
            // always on, and EMI, pay later and wallets are always off.
            val enableCard = AppPrefs(activity).getPaymentType() == 1
            val methods = JSONObject()
            methods.put("emi", false)
            methods.put("card", enableCard)
            methods.put("paylater", false)
            methods.put("wallet", false)
            methods.put("netbanking", enableCard)
            methods.put("UPI", true)
            options.put("method", methods)

            // Set before the checkout opens so that onResume, which runs when the checkout screen
            // closes, shows the loader; the catch block clears it again if opening fails.
            isPaymentPending = true
            checkout.open(activity, options)
        } catch (e: Exception) {
            isPaymentPending = false
            Toast.makeText(activity, "Error in payment: " + e.message, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Every Razorpay error, including one where the user cancels, leads to the same failure sheet.
     */
    override fun onPaymentError(code: Int, message: String?, response: PaymentData?) {
        showPaymentFailedSheet(activity)
    }

    override fun onPaymentSuccess(paymentId: String?, response: PaymentData?) {
        // Keeps Razorpay's payment id in place of the locally generated one, so the server
        // receives the gateway's id.
        transactionId = response!!.paymentId
        activatePlan()

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_pan)
        activity = this@BuyPlanActivity

        // The dialog cannot be cancelled and has no button, so it stays over the screen while a
        // VPN is active.
        if (AdManager.AdHelper.isVpnActive()) {
            AlertDialog.Builder(this)
                .setMessage("Please turn off vpn")
                .setCancelable(false)
                .show()
        }

        cvTerms = findViewById<CheckBox>(R.id.cvTerms)
        // Cleared on every creation; showPaymentFailedSheet may toggle it later.
        LookConfig.isLoggedIn = false

        // Preloads checkout resources so the first call to open is faster.
        Checkout.preload(applicationContext)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(ActionClickListener(this, 0))
        rvPlan = findViewById(R.id.rvPlan)
        btnBuyPlan = findViewById<AppCompatButton>(R.id.btnBuyPlan)

        // Plans are laid out in three rows that scroll sideways.
        rvPlan.setLayoutManager(GridLayoutManager(this, 3, RecyclerView.HORIZONTAL, false))
        sharedPrefs= AppPrefs(activity)
        // "myPlan" holds a JSON array of plan objects; each one is parsed with Gson. If parsing
        // fails, the error is logged and the list keeps whatever plans were added before the
        // failure.
        val data=AppPrefs.prefs!!.getString("myPlan","")
        try {
            val jsonArray=JSONArray(data)
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.getJSONObject(i)
                arrayPlan.add(Gson().fromJson(item.toString(), SubscriptionLookModel::class.java))
            }
        }catch (e:Exception){
            Log.e("ErrorOnFireBase",e.message!!)
        }
        // The third plan is selected by default
        if (!arrayPlan.isEmpty() && arrayPlan.size > 2) {

            arrayPlan[2].isSelect = true
            subscribePlan = arrayPlan[2]
            // The planTime, type and id fields must be non-null in the stored JSON, otherwise the
            // non-null assertion throws.
            planDuration = subscribePlan.planTime!!
            planType = subscribePlan.type!!
            planId = subscribePlan.id!!
            btnBuyPlan.alpha = 1.0f
            btnBuyPlan.isClickable = true
            btnBuyPlan.isEnabled = true
        }

        planAdapter = PlanAdapter(this, arrayPlan)
        rvPlan.adapter = planAdapter
        // A user selection copies the same fields as the default selection and enables the buy
        // button.
        planAdapter.listener= object : PlanAdapter.OnPlanSelectedListener{
            override fun onPlanSelected(model: SubscriptionLookModel) {
                this@BuyPlanActivity.subscribePlan = model!!
                planDuration = subscribePlan.planTime!!
                planType = subscribePlan.type!!
                planId = subscribePlan.id!!
                btnBuyPlan.alpha = 1.0f
                btnBuyPlan.isClickable = true
                btnBuyPlan.isEnabled = true
            }

        }
        btnBuyPlan.setOnClickListener(PlanActionListener(this, 0))

        findViewById<View>(R.id.tvSubscribeNeed).setOnClickListener(NavigationClickListener(this, 1))

        findViewById<View>(R.id.llTerms).setOnClickListener(ActionClickListener2(this, 0))

    }

    /**
     * The loader is shown for at most three seconds after returning from checkout, giving the
     * payment callback time to arrive; because the flag is cleared first, this happens only once
     * per payment.
     */
    override fun onResume() {
        // Re-show loading dialog if payment is still pending
        if (isPaymentPending) {
            isPaymentPending = false // Reset the pending flag
            val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(activity)
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView: View = inflater.inflate(R.layout.dataloader, null)
            alertDialogBuilder.setView(dialogView)
            AdManager.progressDialog = alertDialogBuilder.create()
            AdManager.progressDialog!!.setCanceledOnTouchOutside(false)
            AdManager.progressDialog!!.setCancelable(false)
            val window = AdManager.progressDialog!!.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            AdManager.progressDialog!!.show()

            Handler().postDelayed({
                if (AdManager.progressDialog != null && AdManager.progressDialog!!.isShowing) {
                    AdManager.progressDialog!!.dismiss()
                }
            }, 3000)
        }

        super.onResume()
    }

    /**
     * Uses the outer activity's planId, transactionId and subscribePlan, so it must run after a
     * plan is chosen and paid for.
     */
    inner class SubscribePlanTask : AsyncTask<String?, Void?, String?>() {
        /**
         * Filled in onPreExecute, which runs on the UI thread before doInBackground reads it.
         */
        lateinit var authtoken: String

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String?): String? {

            val aPref = AppPrefs(activity)
            // The Android ID identifies this device to the server together with the stored user
            // name, email and mobile number.
            val androidId = Settings.Secure.getString(this@BuyPlanActivity.contentResolver, Settings.Secure.ANDROID_ID)
            val client = OkHttpClient.Builder().build()

            val mediaType = "application/json".toMediaTypeOrNull()
            // The JSON body is built by string concatenation; payment_status is always "1" because
            // the task only runs after a successful payment.
            val body = "{\n    \"package_name\": \"com.galsaza.lookwebshowdata\",\n    \"payment_status\": \"1\",\n    \"plan_id\": \"" + planId + "\",\n    \"upi_id\": \"" + LookConfig.paymentUpiId + "\",\n    \"device_id\":\"" + androidId + "\",\n    \"name\":\"" + AppPrefs.prefs!!.getString("userName","") + "\",\n    \"email\":\"" + AppPrefs.prefs!!.getString("userEmail","") + "\",\n    \"mobile\":\"" + AppPrefs.prefs!!.getString("userMobile","") + "\",\n     \"paymentType\":\"" + aPref.getPaymentType() + "\",\n    \"tran_id\": \"" + transactionId + "\"}"
            val requestBody = body.toRequestBody(mediaType)
            val requestBuilder = Request.Builder()
            requestBuilder.url(LookConfig.shareUrl)
            requestBuilder.method("POST", requestBody)
            requestBuilder.addHeader("content-type", "application/json")
            requestBuilder.addHeader("authToken", authtoken)
            val request = requestBuilder.build()
            // Network errors are printed and ignored, and the method always returns an empty
            // string, so the success sheet is shown even if the report fails.
            try {
                val response = client.newCall(request)
                response.execute()
            }catch (e:Exception){
                e.printStackTrace()
            }

            return ""

        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            try {
                if (AdManager.progressDialog != null && AdManager.progressDialog!!.isShowing) {
                    AdManager.progressDialog!!.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val doneDialog = BottomSheetDialog(activity)
            val v = LayoutInflater.from(activity).inflate(R.layout.layout_done_popup, null)
            doneDialog.setContentView(v)
            doneDialog.setCanceledOnTouchOutside(true)

            // Bind views
            val mTvPlanName = v.findViewById<TextView>(R.id.tvPlanName)
            val tvMainPrice = v.findViewById<TextView>(R.id.tvMainPrices)
            val btnTryAgain = v.findViewById<AppCompatButton>(R.id.btnTryAgain)
            val btnReview = v.findViewById<LinearLayout>(R.id.btnReview)

            // The review button is shown only when LookConfig.isPremium is set.
            if (LookConfig.isPremium) {
                btnReview.visibility = View.VISIBLE
            } else {
                btnReview.visibility = View.GONE
            }

            // Set text values
            mTvPlanName.text = subscribePlan.name
            tvMainPrice.text = "₹ ${subscribePlan.price}"

            // Set click listeners
            btnReview.setOnClickListener(SheetActionListener(doneDialog, this@BuyPlanActivity, 0))

            btnTryAgain.setOnClickListener(BuyPlanSheetClickListener(doneDialog, this@BuyPlanActivity))

            // Cancelling the sheet, for example by tapping outside it (allowed above), is handled
            // by a SheetCancelListener for this activity.
            doneDialog.setOnCancelListener(SheetCancelListener(this@BuyPlanActivity, 0))

            doneDialog.show()

        }

        override fun onPreExecute() {
            super.onPreExecute()
            val cipherKey = LookConfig.cipherKey
            // The token joins several LookConfig values with the current Unix time in seconds, so
            // it changes from one second to the next.
            val token = LookConfig.termsUrl + LookConfig.privacyUrl + System.currentTimeMillis() / 1000 + LookConfig.supportPhone + LookConfig.supportPhoneAlt
            authtoken = token

        }
    }

}
