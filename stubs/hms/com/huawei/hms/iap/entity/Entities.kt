// Stand-in for Huawei HMS Core and AppGallery Connect (IAP, account sign-in, push), which no registry
// serves: only the members this app calls. No HMS service is here: sign-in fails, push gives no token
// and every purchase answers unpaid.
package com.huawei.hms.iap.entity

import org.json.JSONObject

class IsEnvReadyResult(val returnCode: Int)

class PurchaseIntentReq {
    var productId: String? = null
        private set
    var priceType: Int = 0
        private set
    var developerPayload: String? = null
        private set

    fun setProductId(productId: String?) { this.productId = productId }
    fun setPriceType(priceType: Int) { this.priceType = priceType }
    fun setDeveloperPayload(developerPayload: String?) { this.developerPayload = developerPayload }
}

class PurchaseIntentResult(val status: com.huawei.hms.support.api.client.Status)

/** What the payment page answered: its code and the purchase data JSON. */
class PurchaseResultInfo(val returnCode: Int, val inAppPurchaseData: String?)

class OwnedPurchasesReq {
    var priceType: Int = 0
        private set

    fun setPriceType(priceType: Int) { this.priceType = priceType }
}

class OwnedPurchasesResult(val inAppPurchaseDataList: List<String>?)

class ConsumeOwnedPurchaseReq {
    var purchaseToken: String? = null
        private set

    fun setPurchaseToken(purchaseToken: String?) { this.purchaseToken = purchaseToken }
}

class ConsumeOwnedPurchaseResult(val consumePurchaseData: String?)

/** A purchase's data JSON; throws JSONException when it is not JSON. */
class InAppPurchaseData(json: String?) {
    private val data = JSONObject(json ?: throw org.json.JSONException("No purchase data"))

    fun getPurchaseToken(): String? = data.optString("purchaseToken").ifEmpty { null }
}
