/*
 * Handles the close-LianMic response. A server rejection shows the server's message as a
 * CommonMessage. A transport error goes only to L.g, so the user sees nothing in that case.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.jaldavia.service.api.BellsCommonEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class CloseLianMicCallback : RetrofitManager.MyCallBack<ServiceResult<*>>() {

    override fun onError(e: java.lang.Exception) {
        L.g("RoomVideoCtrl", "closeLianMic onError: ", e)
    }

    override fun onResponse(response: ServiceResult<*>) {
        if (!response.isSuccess()) {
            CoreUtils.send(BellsCommonEvent.CommonMessage(response.getMessage()))
        }
    }
}
