/*
 * Handles the reply to the create-room request. Success needs both the success flag and an
 * OpenRoom body. It logs a success analytics event, sends HomeEvent.OpenRoomSuccess with the room
 * id and records an audio live event. Any other reply sends HomeEvent.OnOpenRoomFailed with the
 * server's error message, code and scheme route. A request error sends the same event with the
 * generic hint, code -1 and no route.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.impl.home.HomeMgr.Companion.TAG
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.metrics.EventHelper
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.room.RoomUriProvider
import com.jaldavia.service.api.room.bean.OpenRoom
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class OpenRoomCallBack : RetrofitManager.MyCallBack<ServiceResult<OpenRoom>>() {
    override fun onError(e: Exception) {
        L.g(TAG, "doExecution onError: ", e)
        // The report includes the create room v3 URI and a source tag, so the error can be traced
        // to this request.
        SC.getSvc(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + RoomUriProvider.getCreateRoomV3Uri(), "class:HomeMgr,fun:openRoom num:571")
        CoreUtils.send(HomeEvent.OnOpenRoomFailed(ServiceConstant.getHint(), -1, null))
        SC.getSvc(IAppSvr::class.java).firebaseCollector.logEvent("migo_room_openLive_failed")
    }

    override fun onResponse(response: ServiceResult<OpenRoom>) {
        L.a(TAG, "onResponse: $response")
        if (response.isSuccess && response.data != null) {
            L.a(TAG, "onResponse: " + response.data.toString())
            SC.getSvc(IAppSvr::class.java).firebaseCollector.logEvent("migo_room_openLive_success")
            // The !! is covered by the null check in the condition above.
            val roomId = response.data!!.roomId
            CoreUtils.send(HomeEvent.OpenRoomSuccess(roomId))
            EventHelper.logRoomLiveAudio()
        } else {
            val errorMsg = response.errorMessage
            val errno = response.code
            // A failed reply may still carry an OpenRoom body; its schemeRoute is forwarded when
            // present, otherwise null is sent.
            val schemeRoute = response.data?.schemeRoute
            CoreUtils.send(HomeEvent.OnOpenRoomFailed(errorMsg, errno, schemeRoute))
            SC.getSvc(IAppSvr::class.java).firebaseCollector.logEvent("migo_room_openLive_failed")
            L.m(TAG, "doExecution onResponse: getErrorMessage = " + response.errorMessage)
        }
    }
}
