/*
 * Couples a purchase state with an optional trace id, and the overridden toString prints both.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.entity

import com.obvator.paylib.paylibpayment.api.network.entity.purchases.PurchaseState

data class PurchaseStatePayload(
    val state: PurchaseState,
    val traceId: String?
) {
    override fun toString(): String {
        return "PurchaseStatePayload(state=$state, traceId=$traceId)"
    }
}
