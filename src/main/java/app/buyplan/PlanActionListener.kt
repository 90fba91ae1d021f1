package app.buyplan

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import app.look.LookConfig
import prefs.AppPrefs
import com.galsaza.ActivityFull.BuyPlanActivity
import com.galsaza.lookwebshowdata.R

// action 0 pays for the selected plan, any other value closes the user info dialog
class PlanActionListener(
	val activity: BuyPlanActivity,
	val action: Int) : View.OnClickListener {

	override fun onClick(view: View?) {
		val s: BuyPlanActivity = activity
		when (action) {
			0 -> {
				if (!s.cvTerms.isChecked()) {
					Toast.makeText(s.getActivity(), "please check terms and conditions", Toast.LENGTH_SHORT).show()
				} else {
					val prefs = AppPrefs(s.getActivity())
					val userName = prefs.prefs!!.getString("userName", "")
					val userEmail = prefs.prefs!!.getString("userEmail", "")
					val userMobile = prefs.prefs!!.getString("userMobile", "")
					// Choose the UPI id the payment goes to
					try {
						val amount: Int = s.subscribePlan.price!!
						if (amount < 100 && s.active) {
							LookConfig.paymentUpiId = s.sharedPrefs.prefs!!.getString("twoDayUpi", "")!!
						} else {
							var upiId: String?
							if (s.sharedPrefs.getUpiId().equals("", true))
								upiId = "merchant.000000000000@examplebank"
							else
								upiId = s.sharedPrefs.getUpiId()
							if (s.termsAccepted && LookConfig.isLoggedIn) {
								s.termsAccepted = false
								LookConfig.isLoggedIn = false
							}
							if (LookConfig.isLoggedIn) {
								LookConfig.isLoggedIn = false
								s.termsAccepted = true
								LookConfig.paymentUpiId = upiId!!
							} else {
								LookConfig.paymentUpiId = s.sharedPrefs.prefs!!.getString("upi", "")!!
							}
						}
					} catch (e: Exception) {
						e.printStackTrace()
					}

					if (prefs.paymentType != 0) {
						s.startRazorpayPayment(s.subscribePlan.type!!, s.subscribePlan.price!!.toString(), s.subscribePlan.productName!!)
					} else {
						if (prefs.prefs!!.getBoolean("isInvoice", true)) {
							if (!userName.equals("", false) && !userEmail.equals("", false) && !userMobile.equals("", false)) {
								s.startUpiPayment(LookConfig.paymentUpiId, s.subscribePlan.type!!, s.subscribePlan.price!!.toString(), s.subscribePlan.productName!!)
							} else {
								showUserinfo()
							}
						} else {
							s.startUpiPayment(LookConfig.paymentUpiId, s.subscribePlan.type!!, s.subscribePlan.price!!.toString(), s.subscribePlan.productName!!)
						}
					}
				}
			}
			else -> {
				s.alertDialog.dismiss()
				return
			}
		}
	}

	private fun showUserinfo() {
		val s: BuyPlanActivity = activity
		val alertBuilder = AlertDialog.Builder(s.getActivity())
		val inflater = s.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		val dialogView = inflater.inflate(R.layout.dialog_userinfo, null)
		val edtName: EditText = dialogView.findViewById(R.id.edtName)
		val edtMobile: EditText = dialogView.findViewById(R.id.edtMobile)
		val edtEmail: EditText = dialogView.findViewById(R.id.edtEmail)
		val ivClose: ImageView = dialogView.findViewById(R.id.ivClose)

		edtName.setText("")
		edtName.requestFocus()
		val imm = s.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.toggleSoftInputFromWindow(s.getActivity().getWindow().getDecorView().getRootView().getWindowToken(), InputMethodManager.SHOW_FORCED, 0)

		ivClose.setOnClickListener(PlanActionListener(s, 1))
		val buttonConfirm = dialogView.findViewById<AppCompatButton>(R.id.btnSubmit)
		buttonConfirm.setOnClickListener(BuyPlanSubmitListener(s, edtName, edtMobile, edtEmail))
		alertBuilder.setView(dialogView)
		s.alertDialog = alertBuilder.create()
		s.alertDialog.setCanceledOnTouchOutside(false)
		s.alertDialog.setCancelable(false)
		s.alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		s.alertDialog.show()
	}

}
