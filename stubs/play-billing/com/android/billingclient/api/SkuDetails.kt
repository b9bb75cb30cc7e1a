// Stand-in for Google Play Billing (com.android.billingclient): the app calls the SkuDetails API,
// which no served version has. Only the members the app calls. Every purchase answers unpaid.
package com.android.billingclient.api

class SkuDetails(val sku: String, val type: String) {
    override fun toString() = "SkuDetails(sku=$sku, type=$type)"
}
