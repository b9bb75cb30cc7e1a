// Stand-in for Huawei HMS Core and AppGallery Connect (IAP, account sign-in, push), which no registry
// serves: only the members this app calls. No HMS service is here: sign-in fails, push gives no token
// and every purchase answers unpaid.
package com.huawei.hms.aaid

import android.content.Context

class HmsInstanceId private constructor() {
    /** The push token; there is no push service here, so it is empty. */
    fun getToken(appId: String?, scope: String): String? = ""

    companion object {
        private val instance = HmsInstanceId()

        @JvmStatic
        fun getInstance(context: Context): HmsInstanceId = instance
    }
}
