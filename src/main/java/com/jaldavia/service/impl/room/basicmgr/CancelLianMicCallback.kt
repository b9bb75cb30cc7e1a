/*
 * Completes a LianMic cancellation against the session held by the RoomVideoCtrl passed in. On
 * success the room owner removes the guest's remote video, while a non-owner calls
 * switchRole(false) and drops its own local video. Both then clear the session's link-up fields
 * and send OnCancelLianMicSuccess. Every failure sends OnCancelLianMicFailed instead.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.base.core.NewUrl
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.room.RoomEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class CancelLianMicCallback(private val roomCtrl: RoomVideoCtrl) : RetrofitManager.MyCallBack<ServiceResult<*>>() {


    override fun onError(e: java.lang.Exception) {
        L.g("RoomVideoCtrl", "cancelLianMic onError: ", e)
        SC.get(IAppSvr::class.java).logCtrl.reportError(
            "errorMsg:" + e.message + " url:" + NewUrl.getCancelLianMaiUrl(),
            "class:RoomVideoCtrl,fun:cancelLianMic num:731"
        )
        CoreUtils.send(RoomEvent.OnCancelLianMicFailed(ServiceConstant.getHint()))
    }

    override fun onResponse(response: ServiceResult<*>) {
        if (response.isSuccess()) {
            // The owner reads getLianMicUid() here, before that uid is reset to 0 further down,
            // because it selects which remote video to remove.
            if (roomCtrl.roomSession.getMasterInfo().isRoomOwner()) {
                L.o("RoomVideoCtrl", "cancelLianMic onResponse: %d", roomCtrl.roomSession.getRoomVideoInfo().getLianMicUid())
                SC.get(ILiveService::class.java).removeRemoteVideo(roomCtrl.roomSession.getRoomVideoInfo().getLianMicUid().toInt())
            } else {
                L.m("RoomVideoCtrl", "cancelLianMic switchRole false")
                roomCtrl.switchRole(false)
                SC.get(ILiveService::class.java).removeLocalVideo()
            }
            // The room state can be null, so the waiting flag is cleared only when a state exists.
            if (roomCtrl.roomSession.getRoomEnterInfo().getRoomState() != null) {
                roomCtrl.roomSession.getRoomEnterInfo().getRoomState().hasWaitingLianMai = false
            }
            // Resetting uid, avatar and nick to 0 and empty strings leaves the session with no
            // linked guest.
            roomCtrl.roomSession.getRoomVideoInfo().setLianMicUid(0)
            roomCtrl.roomSession.getRoomVideoInfo().setLianMicAvatar("")
            roomCtrl.roomSession.getRoomVideoInfo().setLianMicNick("")
            CoreUtils.send(RoomEvent.OnCancelLianMicSuccess())

        } else {
            // A server rejection carries getErrorMessage(), while onError uses the generic hint.
            CoreUtils.send(RoomEvent.OnCancelLianMicFailed(response.getErrorMessage()))
        }
    }
}
