// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient.usecase

import ru.rustore.sdk.billingclient.model.purchase.PaymentResult
import ru.rustore.sdk.billingclient.model.purchase.Purchase
import ru.rustore.sdk.core.tasks.Task

/**
 * Every purchase answers unpaid: no payment is made, nothing is owned and nothing can be
 * confirmed. Only a test may hand in another answer, through [testPaymentResult] and [testPurchases].
 */
class PurchasesUseCase {
    fun purchaseProduct(productId: String, orderId: String?, quantity: Int?, developerPayload: String?): Task<PaymentResult> =
        Task.completed(testPaymentResult ?: PaymentResult.Failure(productId = productId, orderId = orderId, quantity = quantity))

    fun getPurchases(): Task<List<Purchase>> = Task.completed(testPurchases)

    fun confirmPurchase(purchaseId: String, developerPayload: String?): Task<Unit> =
        if (testPurchases.any { it.purchaseId == purchaseId }) Task.completed(Unit)
        else Task.failed(IllegalStateException("No paid purchase $purchaseId"))

    companion object {
        /** Set by a test only; null means unpaid. */
        @JvmStatic var testPaymentResult: PaymentResult? = null
        /** Set by a test only; empty means nothing was bought. */
        @JvmStatic var testPurchases: List<Purchase> = emptyList()
    }
}
