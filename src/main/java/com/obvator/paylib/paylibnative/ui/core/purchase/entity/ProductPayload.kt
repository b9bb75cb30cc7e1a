/*
 * Carries a product identifier plus optional order id, quantity and developer payload as an
 * implementation of Payload.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.entity

internal data class ProductPayload(
    val productId: String,
    val orderId: String?,
    val quantity: Int?,
    val developerPayload: String?
) : Payload {
    override fun toString(): String {
        return "GmarktProductPayload(productId=$productId, orderId=$orderId, quantity=$quantity, developerPayload=$developerPayload)"
    }
}
