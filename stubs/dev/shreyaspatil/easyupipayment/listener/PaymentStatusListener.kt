// Stand-in for EasyUpiPayment 3.x's listener (dev.shreyaspatil.easyupipayment.listener), which is not served.
package dev.shreyaspatil.easyupipayment.listener

import dev.shreyaspatil.easyupipayment.model.TransactionDetails

interface PaymentStatusListener {
    fun onTransactionCompleted(transactionDetails: TransactionDetails)
    fun onTransactionCancelled()
}
