/*
 * Identifies a purchase by its type, its purchase id and its invoice id.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.entity

data class PurchasePayload(
    val purchaseType: PurchaseType,
    val purchaseId: String,
    val invoiceId: String
) {
    override fun toString(): String {
        return "GmarktPurchasePayload(purchaseType=$purchaseType, purchaseId=$purchaseId, invoiceId=$invoiceId)"
    }

    /**
     * These are the kinds of purchase the payload distinguishes, and toString prints the
     * constant's name.
     */
    enum class PurchaseType {
        APPLICATION,
        PRODUCT,
        CHANGE_PAYMENT_METHOD;
    }
}
