// Stand-in for Google Play Billing (com.android.billingclient): the app calls the SkuDetails API,
// which no served version has. Only the members the app calls. Every purchase answers unpaid.
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String) {
    override fun toString() = "BillingResult(responseCode=$responseCode, debugMessage=$debugMessage)"
}

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)
