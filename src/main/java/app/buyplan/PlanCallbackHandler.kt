/*
 * Turns EasyUpiPayment results into actions on BuyPlanActivity. A completed transaction with
 * SUCCESS activates the plan, while a user cancel or a FAILURE status both show the payment failed
 * sheet.
 */
package app.buyplan

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus
import com.galsaza.ActivityFull.BuyPlanActivity

class PlanCallbackHandler(val activity: BuyPlanActivity) : PaymentStatusListener {
	override fun onTransactionCancelled() {
		activity.showPaymentFailedSheet(activity.getActivity())
	}

	override fun onTransactionCompleted(transactionDetails: TransactionDetails) {
		// Any other status does nothing, so neither activation nor the failure sheet appears.
		when (transactionDetails.transactionStatus) {
			TransactionStatus.SUCCESS -> activity.activatePlan()
			TransactionStatus.FAILURE -> activity.showPaymentFailedSheet(activity.getActivity())
			else -> {}
		}
	}
}
