/*
 * Once billing setup finishes, asks the controller for an earlier purchase and logs it; if one
 * comes back, hands it to asynchronous consumption.
 */
package com.jaldavia.service.impl.user.charge

import com.android.billingclient.api.Purchase
import com.dalvenix.core.log.L

internal class BillingSetupFinishedTask(private val ctrl: GooglePayCtrl) {
    suspend operator fun invoke() {
        //查询历史订单
        val history: Purchase? = ctrl.queryHistoryPurchases()
        L.info("GooglePayCtrl", "startConnection queryHistoryPurchases result: $history ")
        // A null result means there is nothing to consume, so the task just ends.
        if (null != history) {
            val identifier = history.accountIdentifiers?.a()
            ctrl.consumePurchaseAsync(history, identifier)
        }
    }
}
