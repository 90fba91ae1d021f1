// Stand-in for the models of EasyUpiPayment 3.x (dev.shreyaspatil.easyupipayment.model), which is not served.
package dev.shreyaspatil.easyupipayment.model

/**
 * The library also names single UPI apps.
 */
enum class PaymentApp { ALL }

enum class TransactionStatus { FAILURE, SUCCESS, SUBMITTED }

data class TransactionDetails(
    val transactionId: String?,
    val responseCode: String?,
    val approvalRefNo: String?,
    val transactionStatus: TransactionStatus,
    val transactionRefId: String?,
    val amount: String?
)
