// Stand-in for Huawei HMS Core and AppGallery Connect (IAP, account sign-in, push), which no registry
// serves: only the members this app calls. No HMS service is here: sign-in fails, push gives no token
// and every purchase answers unpaid.
package com.huawei.hms.support.api.client

import android.app.Activity
import android.app.PendingIntent
import android.content.IntentSender

class Status(val statusCode: Int, val statusMessage: String?, private val resolution: PendingIntent? = null) {
    fun hasResolution(): Boolean = resolution != null

    @Throws(IntentSender.SendIntentException::class)
    fun startResolutionForResult(activity: Activity, requestCode: Int) {
        val intent = resolution ?: throw IntentSender.SendIntentException("No resolution")
        activity.startIntentSenderForResult(intent.intentSender, requestCode, null, 0, 0, 0)
    }

    override fun toString() = "Status(statusCode=$statusCode, statusMessage=$statusMessage)"

    companion object {
        /** HMS Core is not on the device. */
        const val SERVICE_MISSING = 1
    }
}
