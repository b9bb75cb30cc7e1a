/*
 * Forwards the result of a room-tag query as an OnGetTagSuccess event on success, and only logs
 * otherwise.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LiveTag
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class RoomVideoCtrlQueryRoomTagCallback : RetrofitManager.MyCallBack<ServiceResult<List<LiveTag>>>() {
    /**
     * Network failures are logged only; no event is posted, so listeners get no failure notice.
     */
    override fun onError(e: Exception) {
        L.error("RoomVideoCtrl", "queryRoomTag exception: ", e)
    }

    override fun onResponse(response: ServiceResult<List<LiveTag>>) {
        // response.data is passed through as is, without any null or empty check.
        if (response.isSuccess) {
            CoreUtils.send(RoomEvent.OnGetTagSuccess(response.data))
        } else {
            L.infoFormat("RoomVideoCtrl", "queryRoomTag error: %s", response.errorMessage)
        }
    }

}
