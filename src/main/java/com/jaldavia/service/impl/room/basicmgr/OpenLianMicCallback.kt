/*
 * Handles the open-LianMic response. Only a server rejection reaches the user, as a CommonMessage
 * with the server text. A transport error goes to L.g alone, and success sends nothing.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.jaldavia.service.api.BellsCommonEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class OpenLianMicCallback : RetrofitManager.MyCallBack<ServiceResult<*>>() {

    override fun onError(e: Exception) {
        L.g("RoomVideoCtrl", "openLianMic onError: ", e)
    }

    override fun onResponse(response: ServiceResult<*>) {
        if (!response.isSuccess()) {
            CoreUtils.send(BellsCommonEvent.CommonMessage(response.getMessage()))
        }
    }
}
