// Stand-in for Huawei HMS Core and AppGallery Connect (IAP, account sign-in, push), which no registry
// serves: only the members this app calls. No HMS service is here: sign-in fails, push gives no token
// and every purchase answers unpaid.
package com.huawei.agconnect

import android.content.Context

class AGConnectOptionsBuilder {
    val options = mutableMapOf<String, String?>()

    fun setClientId(value: String?) = apply { options["client_id"] = value }
    fun setClientSecret(value: String?) = apply { options["client_secret"] = value }
    fun setApiKey(value: String?) = apply { options["api_key"] = value }
    fun setCPId(value: String?) = apply { options["cp_id"] = value }
    fun setProductId(value: String?) = apply { options["product_id"] = value }
    fun setAppId(value: String?) = apply { options["app_id"] = value }
}

/** Keeps the app's AppGallery Connect options; there is no service to hand them to. */
class AGConnectInstance private constructor(val options: Map<String, String?>) {
    companion object {
        @Volatile
        var instance: AGConnectInstance? = null
            private set

        @JvmStatic
        fun initialize(context: Context, builder: AGConnectOptionsBuilder) {
            instance = AGConnectInstance(builder.options.toMap())
        }
    }
}
