// Stand-in for Google Play Billing (com.android.billingclient): the app calls the SkuDetails API,
// which no served version has. Only the members the app calls. Every purchase answers unpaid.
package com.android.billingclient.api

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult = ConsumeResult(consume(params), params.purchaseToken)

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK, ""), ownedPurchases())

/** Every product asked for is known, with its id. */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    SkuDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK, ""), params.skusList.map { SkuDetails(it, params.type) })
