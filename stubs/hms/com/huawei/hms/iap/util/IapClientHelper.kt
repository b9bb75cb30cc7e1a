// Stand-in for Huawei HMS Core and AppGallery Connect (IAP, account sign-in, push), which no registry
// serves: only the members this app calls. No HMS service is here: sign-in fails, push gives no token
// and every purchase answers unpaid.
package com.huawei.hms.iap.util

import android.content.Intent

object IapClientHelper {
    const val EXTRA_RETURN_CODE = "returnCode"
    const val EXTRA_CARRIER_ID = "carrierId"

    /** The payment page's return code; -1 when there is no answer. */
    @JvmStatic
    fun parseRespCodeFromIntent(intent: Intent?): Int = intent?.getIntExtra(EXTRA_RETURN_CODE, -1) ?: -1

    @JvmStatic
    fun parseCarrierIdFromIntent(intent: Intent?): String? = intent?.getStringExtra(EXTRA_CARRIER_ID)
}
