/*
 * Handles the reply to the room online check. Only a non-null, successful result with a non-null
 * Boolean becomes a HomeEvent.CheckRoomOnLineEvent, and every other outcome is only logged.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.impl.home.HomeMgr.Companion.TAG
import com.jaldavia.service.api.home.HomeEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class CheckIsOnLineCallBack(private val params: Map<String, Any>?) : RetrofitManager.MyCallBack<ServiceResult<Boolean>>() {
    override fun onError(e: Exception) {
        L.f(TAG, "checkIsOnLine error: " + e.message)
    }

    override fun onResponse(sr: ServiceResult<Boolean>?) {
        if (sr != null && sr.isSuccess && sr.data != null) {
            val event = HomeEvent.CheckRoomOnLineEvent(sr.data)
            // The params given at construction are passed through unchanged, so the event carries
            // the request's context; they may be null.
            event.setExtras(params)
            CoreUtils.send(event)
        } else {
            // A null result is logged with code -1 and an empty message.
            L.m(TAG, "checkIsOnLine failed: " + (sr?.code ?: -1) + " , " + (if (sr != null) sr.message
                    else ""))
        }
    }
}
