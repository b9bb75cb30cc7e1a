/*
 * After a six-second suspend, logs the caller's map under event 500002 through the app service's
 * log controller.
 */
package com.jaldavia.service.impl.user.base

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import kotlinx.coroutines.delay

class SendTdBlackBoxTask(private val map: MutableMap<String, Any>) {
    suspend fun run() {
        delay(6000L)
        SC.get(
            IAppSvr::class.java
        ).logCtrl.logEventMap("500002", map)
    }

}
