package com.jaldavia.service.impl.app.config

import kotlinx.coroutines.delay

internal suspend fun ConfigCtrl.retryUpdateToken(type: String?, token: String) {
    // The wait grows as fewer retries remain
    val delaySec = (4 - mRetryLimit) * 2000L
    delay(delaySec)
    // Type "2" is the HMS token, anything else the FCM token
    if (type == "2") {
        updateHcmToken(token)
    } else {
        updateFcmToken(token)
    }
}
