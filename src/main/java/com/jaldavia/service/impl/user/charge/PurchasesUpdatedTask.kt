/*
 * Passes each purchase from an update to the controller along with the controller's current order
 * number, then pauses 100 ms.
 */
package com.jaldavia.service.impl.user.charge

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.delay

internal class PurchasesUpdatedTask(
    private val purchaseList: List<Purchase>?,
    private val ctrl: GooglePayCtrl
) {
    suspend operator fun invoke() {
        // A null list ends the task at once, skipping the pause.
        val purLst = purchaseList ?: return
        for (purchase in purLst) {
            // Every purchase in the list is paired with this same field, read again on each pass.
            val orderId = ctrl.payParams.orderNo
            ctrl.handlePurchase(purchase, orderId)
        }
        delay(100L)
    }
}
