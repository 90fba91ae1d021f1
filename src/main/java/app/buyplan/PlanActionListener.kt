/*
 * Handles the two buttons of the plan purchase screen. Action 0 checks the terms box, writes a UPI
 * id into the shared LookConfig.paymentUpiId, then starts a Razorpay or UPI payment on the
 * activity. Any other action dismisses the activity's alertDialog. When invoices are on and saved
 * user details are missing, showUserInfo builds that dialog and wires its close icon back to this
 * class with action 1. The UPI choice also flips the shared flags LookConfig.isLoggedIn and
 * activity.termsAccepted, so consecutive clicks can pick different ids.
 */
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
		val buyPlanActivity: BuyPlanActivity = activity
		when (action) {
			0 -> {
				// While the box is unchecked only the toast appears: no prefs are read and no
				// payment starts.
				if (!buyPlanActivity.cvTerms.isChecked()) {
					Toast.makeText(buyPlanActivity.getActivity(), "please check terms and conditions", Toast.LENGTH_SHORT).show()
				} else {
					val appPrefs = AppPrefs(buyPlanActivity.getActivity())
					val userName = appPrefs.prefs!!.getString("userName", "")
					val userEmail = appPrefs.prefs!!.getString("userEmail", "")
					val userMobile = appPrefs.prefs!!.getString("userMobile", "")
					// Choose the UPI id the payment goes to
					try {
						// Any exception in this block, such as a null price or null prefs, is
						// printed and leaves paymentUpiId holding whatever an earlier click set. A
						// price below 100 with the activity active picks the twoDayUpi pref, for
						// example a price of 49.
						val amount: Int = buyPlanActivity.subscribePlan.price!!
						if (amount < 100 && buyPlanActivity.active) {
							LookConfig.paymentUpiId = buyPlanActivity.sharedPrefs.prefs!!.getString("twoDayUpi", "")!!
						} else {
							var upiId: String?
							if (buyPlanActivity.sharedPrefs.getUpiId().equals("", true))
								// A stored id that is empty, compared ignoring case, falls back to
								// this fixed id.
								upiId = "merchant.000000000000@examplebank"
							else
								upiId = buyPlanActivity.sharedPrefs.getUpiId()
							// With both flags set, both are cleared first, so the check below
							// fails and the upi pref is used. With only isLoggedIn set, the stored
							// id is used once and the flags swap. Example: price 199, isLoggedIn
							// true and termsAccepted false gives the getUpiId value and leaves
							// isLoggedIn false and termsAccepted true, so the next click reads the
							// upi pref.
							if (buyPlanActivity.termsAccepted && LookConfig.isLoggedIn) {
								buyPlanActivity.termsAccepted = false
								LookConfig.isLoggedIn = false
							}
							if (LookConfig.isLoggedIn) {
								LookConfig.isLoggedIn = false
								buyPlanActivity.termsAccepted = true
								LookConfig.paymentUpiId = upiId!!
							} else {
								LookConfig.paymentUpiId = buyPlanActivity.sharedPrefs.prefs!!.getString("upi", "")!!
							}
						}
					} catch (e: Exception) {
						e.printStackTrace()
					}

					// Any non-zero paymentType goes to Razorpay, which is not passed the UPI id
					// chosen above.
					if (appPrefs.paymentType != 0) {
						buyPlanActivity.startRazorpayPayment(buyPlanActivity.subscribePlan.type!!, buyPlanActivity.subscribePlan.price!!.toString(), buyPlanActivity.subscribePlan.productName!!)
					} else {
						// isInvoice counts as true when unset. In that case a UPI payment starts
						// only if name, email and mobile were all saved non-empty; otherwise the
						// details dialog opens instead.
						if (appPrefs.prefs!!.getBoolean("isInvoice", true)) {
							if (!userName.equals("", false) && !userEmail.equals("", false) && !userMobile.equals("", false)) {
								buyPlanActivity.startUpiPayment(LookConfig.paymentUpiId, buyPlanActivity.subscribePlan.type!!, buyPlanActivity.subscribePlan.price!!.toString(), buyPlanActivity.subscribePlan.productName!!)
							} else {
								showUserInfo()
							}
						} else {
							buyPlanActivity.startUpiPayment(LookConfig.paymentUpiId, buyPlanActivity.subscribePlan.type!!, buyPlanActivity.subscribePlan.price!!.toString(), buyPlanActivity.subscribePlan.productName!!)
						}
					}
				}
			}
			else -> {
				// Reached from the close icon of the details dialog; it dismisses whichever dialog
				// is stored in alertDialog at tap time.
				buyPlanActivity.alertDialog.dismiss()
				return
			}
		}
	}

	private fun showUserInfo() {
		val buyPlanActivity: BuyPlanActivity = activity
		val alertBuilder = AlertDialog.Builder(buyPlanActivity.getActivity())
		val inflater = buyPlanActivity.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		val dialogView = inflater.inflate(R.layout.dialog_userinfo, null)
		val edtName: EditText = dialogView.findViewById(R.id.edtName)
		val edtMobile: EditText = dialogView.findViewById(R.id.edtMobile)
		val edtEmail: EditText = dialogView.findViewById(R.id.edtEmail)
		val ivClose: ImageView = dialogView.findViewById(R.id.ivClose)

		edtName.setText("")
		edtName.requestFocus()
		val imm = buyPlanActivity.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		// Forces the soft keyboard open so the focused name field can be typed into at once.
		imm.toggleSoftInputFromWindow(buyPlanActivity.getActivity().getWindow().getDecorView().getRootView().getWindowToken(), InputMethodManager.SHOW_FORCED, 0)

		ivClose.setOnClickListener(PlanActionListener(buyPlanActivity, 1))
		val buttonConfirm = dialogView.findViewById<AppCompatButton>(R.id.btnSubmit)
		// The submit listener gets the EditText views themselves rather than their current,
		// just-cleared text.
		buttonConfirm.setOnClickListener(BuyPlanSubmitListener(buyPlanActivity, edtName, edtMobile, edtEmail))
		alertBuilder.setView(dialogView)
		// Stored on the activity before show, so the action 1 listener on the close icon dismisses
		// this same dialog.
		buyPlanActivity.alertDialog = alertBuilder.create()
		buyPlanActivity.alertDialog.setCanceledOnTouchOutside(false)
		// Back presses and outside taps cannot close it, which leaves the close icon as the shown
		// way to dismiss it.
		buyPlanActivity.alertDialog.setCancelable(false)
		buyPlanActivity.alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		buyPlanActivity.alertDialog.show()
	}

}
