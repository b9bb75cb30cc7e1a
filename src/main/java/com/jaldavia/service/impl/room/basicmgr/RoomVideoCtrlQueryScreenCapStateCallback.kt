/*
 * Handles the reply to a screen-capture state query. It stores the server's enable flag in
 * roomVideoInfo, and non-owners get an OnScreenChange event when the flag actually changes. A
 * stale-room check drops replies for a room the session has left, and errors are logged only.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomScreenCap
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class RoomVideoCtrlQueryScreenCapStateCallback(private val roomId: Long, private val roomVideoCtrl: RoomVideoCtrl) : RetrofitManager.MyCallBack<ServiceResult<RoomScreenCap>>() {

    override fun onError(e: Exception) {
        L.error("RoomVideoCtrl", "queryScreenCapState onError: ", e)
    }

    override fun onResponse(response: ServiceResult<RoomScreenCap>) {
        // The stale guard applies only to responses; errors are logged whatever the room.
        if (roomId != roomVideoCtrl.roomSession.roomTicket.roomId) {
            return
        }
        if (response.isSuccess) {
            // The previous flag is read before it is overwritten, so the change check below can
            // compare old with new.
            val isOpen = roomVideoCtrl.roomSession.roomVideoInfo.isOpenScreenCap
            roomVideoCtrl.roomSession.roomVideoInfo.setIsOpenScreenCap(response.data.enable)
            L.infoFormat("RoomVideoCtrl", "queryScreenCapState isOpen: %b, isEnable: %b", isOpen, response.data.enable)
            // The event fires only for non-owners and only on a real change. For example, false
            // followed by true posts it, while true followed by true does not.
            if (!roomVideoCtrl.roomSession.masterInfo.isRoomOwner && isOpen != response.data.enable) {
                CoreUtils.send(RoomEvent.OnScreenChange())
            }
        } else {
            L.infoFormat("RoomVideoCtrl", "queryScreenCapState errorCode: %d, errorMsg: %s", response.code, response.errorMessage)
        }
    }
}
