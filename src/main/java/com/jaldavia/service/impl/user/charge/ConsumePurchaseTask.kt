/*
 * Logs a JSON event holding the purchase's product, order number and b() value, then runs the
 * controller's purchase verification and its app event step, in that order.
 */
package com.jaldavia.service.impl.user.charge

import com.android.billingclient.api.Purchase
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.ChargeGoogleAction
import com.dalvenix.core.util.JsonParserUtil

internal class ConsumePurchaseTask(private val ctrl: GooglePayCtrl, private val purchase: Purchase) {
    operator fun invoke() {
        // A null b() value becomes an empty string before serialisation.
        val purachseStr = JsonParserUtil.toJson(
            ChargeGoogleAction(
                "11",
                ctrl.getProductId(purchase),
                ctrl.getOrderNo2(purchase),
                purchase.b() ?: ""
            )
        )
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100012", purachseStr)

        // Logging comes first, so the event is written even if verification later throws.
        ctrl.postPurchaseVerify(purchase)
        ctrl.setAppEvent(purchase)
    }
}
