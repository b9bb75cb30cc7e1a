// Stand-in for Huawei HMS Core and AppGallery Connect (IAP, account sign-in, push), which no registry
// serves: only the members this app calls. Sign-in signs in the Huawei account of this device (the
// account manager's type com.huawei.hwid, with HMS Core installed), push gives no token and every
// purchase answers unpaid.
package com.huawei.hms.iap

import android.content.Context
import android.content.Intent
import com.huawei.hmf.tasks.Task
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.IsEnvReadyResult
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.huawei.hms.iap.entity.PurchaseResultInfo
import com.huawei.hms.iap.util.IapClientHelper
import com.huawei.hms.support.api.client.Status

/**
 * No in-app payment service: the environment is ready once a Huawei account is signed in on the
 * device (else 60050, not signed in), but no purchase can be started and a
 * payment page's result is a failure. Nothing is owned unless a test hands in purchase data
 * through [testOwnedPurchases]; only those can be consumed.
 */
class IapClient internal constructor(private val context: Context?) {
    private fun <T> unavailable(): Task<T> =
        Task.failed(IapApiException(Status(Status.SERVICE_MISSING, "HMS Core IAP is not available")))

    fun isEnvReady(): Task<IsEnvReadyResult> = when {
        context == null -> unavailable()
        AccountAuthManager.signedInAccount(context) == null ->
            Task.failed(IapApiException(Status(60050, "no Huawei account is signed in")))
        else -> Task.succeeded(IsEnvReadyResult(0))
    }

    fun createPurchaseIntent(req: PurchaseIntentReq): Task<PurchaseIntentResult> = unavailable()

    fun parsePurchaseResultInfoFromIntent(data: Intent?): PurchaseResultInfo =
        PurchaseResultInfo(IapClientHelper.parseRespCodeFromIntent(data), null)

    fun obtainOwnedPurchases(req: OwnedPurchasesReq): Task<OwnedPurchasesResult> =
        Task.succeeded(OwnedPurchasesResult(testOwnedPurchases))

    fun consumeOwnedPurchase(req: ConsumeOwnedPurchaseReq): Task<ConsumeOwnedPurchaseResult> {
        val owned = testOwnedPurchases.firstOrNull { InAppPurchaseData(it).getPurchaseToken() == req.purchaseToken }
            ?: return unavailable()
        testOwnedPurchases = testOwnedPurchases - owned
        return Task.succeeded(ConsumeOwnedPurchaseResult(owned))
    }

    companion object {
        /** Set by a test only: purchase data JSON of owned, unconsumed purchases. */
        @JvmStatic
        var testOwnedPurchases: List<String> = emptyList()
    }
}
