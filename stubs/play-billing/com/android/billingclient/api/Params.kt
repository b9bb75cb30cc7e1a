// Stand-in for Google Play Billing (com.android.billingclient): the app calls the SkuDetails API,
// which no served version has. Only the members the app calls. Every purchase answers unpaid.
package com.android.billingclient.api

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String): Builder = apply { this.purchaseToken = purchaseToken }
        /**
         * With no token set, this builds with an empty token; Play Billing's builder throws
         * IllegalArgumentException instead.
         */
        fun build() = ConsumeParams(purchaseToken)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType = BillingClient.SkuType.INAPP
        fun setProductType(productType: String): Builder = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class SkuDetailsParams private constructor(val skusList: List<String>, val type: String) {
    class Builder internal constructor() {
        private var skusList: List<String> = emptyList()
        private var type = BillingClient.SkuType.INAPP
        fun setSkusList(skusList: List<String>): Builder = apply { this.skusList = ArrayList(skusList) }
        fun setType(type: String): Builder = apply { this.type = type }
        fun build() = SkuDetailsParams(skusList, type)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

/** b sets the buyer's id, c the order's; a purchase gives them back in its AccountIdentifiers. */
class BillingFlowParams private constructor(val skuDetails: SkuDetails, val accountId: String?, val orderId: String?) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null
        private var accountId: String? = null
        private var orderId: String? = null
        fun setSkuDetails(skuDetails: SkuDetails): Builder = apply { this.skuDetails = skuDetails }
        fun b(accountId: String): Builder = apply { this.accountId = accountId }
        fun c(orderId: String): Builder = apply { this.orderId = orderId }
        fun build() = BillingFlowParams(requireNotNull(skuDetails) { "SkuDetails must be set" }, accountId, orderId)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}
