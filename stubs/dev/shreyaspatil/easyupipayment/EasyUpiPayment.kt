// Stand-in for EasyUpiPayment 3.x (dev.shreyaspatil.easyupipayment, pays through the phone's UPI apps), which is not
// served. It is a billing service, so it answers unpaid: startPayment() reports a cancelled payment to the listener,
// unless a test has set testResult for the next payment.
package dev.shreyaspatil.easyupipayment

import android.app.Activity
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.PaymentApp
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus

class EasyUpiPayment private constructor(private val transactionId: String?, private val transactionRefId: String?, private val amount: String?) {
    private var listener: PaymentStatusListener? = null

    fun setPaymentStatusListener(listener: PaymentStatusListener) {
        this.listener = listener
    }

    fun startPayment() {
        val status = testResult
        testResult = null
        if (status == null) listener?.onTransactionCancelled()
        else listener?.onTransactionCompleted(TransactionDetails(transactionId, "00", null, status, transactionRefId, amount))
    }

    class Builder(@Suppress("unused") private val activity: Activity) {
        private var transactionId: String? = null
        private var transactionRefId: String? = null
        private var amount: String? = null

        fun with(paymentApp: PaymentApp) = this
        /**
         * The payee settings, payment app and description are dropped, and build() checks nothing,
         * whereas the library's build() rejects missing or malformed fields such as the VPA or
         * amount.
         */
        fun setPayeeVpa(vpa: String) = this
        fun setPayeeName(name: String) = this
        fun setPayeeMerchantCode(merchantCode: String) = this
        fun setTransactionId(id: String) = apply { transactionId = id }
        fun setTransactionRefId(refId: String) = apply { transactionRefId = refId }
        fun setDescription(description: String) = this
        fun setAmount(amount: String) = apply { this.amount = amount }
        fun build() = EasyUpiPayment(transactionId, transactionRefId, amount)
    }

    companion object {
        /** Test hook: the status the next startPayment() reports; null (the default) reports a cancelled payment. */
        @JvmStatic var testResult: TransactionStatus? = null
    }
}
