// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient.model.purchase

import java.util.Date

class Purchase(
    val purchaseId: String?,
    val productId: String,
    val invoiceId: String?,
    val orderId: String?,
    val purchaseTime: Date?,
    val purchaseState: PurchaseState?,
)
