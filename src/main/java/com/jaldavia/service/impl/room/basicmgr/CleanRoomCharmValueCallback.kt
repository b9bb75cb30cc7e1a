/*
 * Receives the result of the room charm-value reset request. A failure is only passed to L.g, and
 * any response, successful or not, is ignored.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/** 清空房间魅力值 回调 **/
class CleanRoomCharmValueCallback : RetrofitManager.MyCallBack<ServiceResult<*>>() {

    override fun onError(e: java.lang.Exception) {
        L.g("RoomVideoCtrl", "closeScreenCap onError: ", e)
    }

    override fun onResponse(response: ServiceResult<*>) {
    }
}
