package app.buyplan

import app.payment.PaymentListener
import app.transaction.PaymentResult
import app.transaction.PaymentStatus
import com.galsaza.ActivityFull.BuyPlanActivity

class PlanCallbackHandler(val activity: BuyPlanActivity) : PaymentListener {
	override fun onStart() {
		activity.showFailPopup(activity.getActivity())
	}

	override fun onResult(paymentResult: PaymentResult) {
		when (paymentResult.status) {
			PaymentStatus.SUCCESS -> activity.saveSubscription()
			PaymentStatus.FAILURE -> activity.showFailPopup(activity.getActivity())
			else -> {}
		}
	}
}
