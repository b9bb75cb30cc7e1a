// Stand-in for Google Play Billing (com.android.billingclient): the app calls the SkuDetails API,
// which no served version has. Only the members the app calls. Every purchase answers unpaid.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Connects at once, owns nothing and sells nothing: a billing flow ends as cancelled by the user,
 * and consuming fails as not owned. Only a test may hand in purchases, through [testPurchases];
 * they are then what a billing flow delivers and what can be consumed.
 */
class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
        const val NETWORK_ERROR = 12
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun enablePendingPurchases(): Builder = this

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun build(): BillingClient = BillingClient(listener)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var connected = false

    fun startConnection(listener: BillingClientStateListener) {
        connected = true
        mainHandler.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, "")) }
    }

    fun endConnection() {
        connected = false
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")
        val bought = testPurchases.filter { params.skuDetails.sku in it.products }
        mainHandler.post {
            if (bought.isEmpty()) {
                listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "No purchase made"), null)
            } else {
                listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK, ""), bought.toMutableList())
            }
        }
        return BillingResult(BillingResponseCode.OK, "")
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val result = consume(params)
        mainHandler.post { listener.onConsumeResponse(result, params.purchaseToken) }
    }

    internal fun consume(params: ConsumeParams): BillingResult =
        if (testPurchases.any { it.purchaseToken == params.purchaseToken }) {
            testPurchases = testPurchases.filterNot { it.purchaseToken == params.purchaseToken }
            BillingResult(BillingResponseCode.OK, "")
        } else {
            BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned")
        }

    internal fun ownedPurchases(): List<Purchase> = testPurchases

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)

        /** Set by a test only; empty means nothing is bought or owned. */
        @JvmStatic
        var testPurchases: List<Purchase> = emptyList()
    }
}
