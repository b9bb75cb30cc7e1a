// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient.model.purchase

sealed class PaymentResult {
    class Success(val orderId: String?, val purchaseId: String, val productId: String, val invoiceId: String) : PaymentResult()
    class Cancelled(val purchaseId: String) : PaymentResult()
    class Failure(val productId: String?, val orderId: String?, val quantity: Int?) : PaymentResult() {
        override fun toString() = "Failure(productId=$productId, orderId=$orderId, quantity=$quantity)"
    }
    object InvalidPaymentState : PaymentResult()
}
