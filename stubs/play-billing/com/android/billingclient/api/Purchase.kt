// Stand-in for Google Play Billing (com.android.billingclient): the app calls the SkuDetails API,
// which no served version has. Only the members the app calls. Every purchase answers unpaid.
package com.android.billingclient.api

class Purchase(
    val orderId: String?,
    val packageName: String,
    val products: List<String>,
    val purchaseToken: String,
    val purchaseState: Int,
    val accountIdentifiers: AccountIdentifiers?,
    private val developerPayload: String? = null,
) {
    /** The developer payload given at purchase. */
    fun b(): String? = developerPayload

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    override fun toString() = "Purchase(orderId=$orderId, products=$products, purchaseState=$purchaseState)"
}

/** What the billing flow was given: a the id set with c (the order), b the id set with b (the buyer). */
class AccountIdentifiers(private val orderId: String?, private val accountId: String?) {
    fun a(): String? = orderId
    fun b(): String? = accountId
}
