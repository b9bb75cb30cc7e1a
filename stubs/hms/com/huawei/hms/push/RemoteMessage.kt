// Stand-in for Huawei HMS Core and AppGallery Connect (IAP, account sign-in, push), which no registry
// serves: only the members this app calls. No HMS service is here: sign-in fails, push gives no token
// and every purchase answers unpaid.
package com.huawei.hms.push

import android.net.Uri

class RemoteMessage(
    val dataOfMap: Map<String, String>,
    val from: String? = null,
    val to: String? = null,
    val messageId: String? = null,
    val sentTime: Long = 0,
    val messageType: String? = null,
    val ttl: Int = 0,
    val token: String? = null,
    val notification: Notification? = null,
) {
    /** The data as JSON. */
    val data: String
        get() = org.json.JSONObject(dataOfMap).toString()

    class Notification(val title: String?, val body: String?, val imageUrl: Uri?)
}
