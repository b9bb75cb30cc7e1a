/*
 * Holds one purchase's data; every field but purchaseState is nullable with a null default, so
 * constructing one needs just a state.
 */
package com.jaldavia.service.api.user.bean

import java.util.Date

data class RuStorePurchase(
    val purchaseId: String? = null,
    val productId: String? = null,
    val invoiceId: String? = null,
    val language: String? = null,
    val purchaseTime: Date? = null,
    val orderId: String? = null,
    val amountLabel: String? = null,
    val amount: Int? = null,
    val currency: String? = null,
    val quantity: Int? = null,
    val developerPayload: String? = null,
    val subscriptionToken: String? = null,
    val purchaseState: PurchaseState
) {
    /**
     * Empty companion, so extension functions can be declared on RuStorePurchase.Companion and
     * called on the type.
     */
    companion object {}
    enum class PurchaseState {
        UNKNOW, CREATED, INVOICE_CREATED, CONFIRMED, PAID, PAUSED, CANCELLED, CONSUMED, CLOSED, TERMINATED
    }
}
