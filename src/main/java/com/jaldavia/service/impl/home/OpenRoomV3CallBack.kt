/*
 * Handles the reply to the open-room v3 request. A successful reply with a body may first close
 * screen capture, then logs success analytics and a video live event. It then sends
 * HomeEvent.OpenRoomSuccessV3 with the room id, the uid from the body and roomType. Failed replies
 * are routed by server code either to OpenRoomFailedV3 or to a BellsCommonEvent.CommonMessage.
 * Request errors only send the generic hint as a common message.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.impl.home.HomeMgr.Companion.TAG
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.metrics.EventHelper
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.RoomUriProvider
import com.jaldavia.service.api.room.bean.OpenRoom
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * roomType decides whether the owner's screen capture is closed (a video room, startLevel) and is
 * echoed back in the success event.
 */
class OpenRoomV3CallBack(private val roomType: Int) : RetrofitManager.MyCallBack<ServiceResult<OpenRoom>>() {
    override fun onError(e: Exception) {
        L.g(TAG, "doExecution onError: ", e)
        SC.getSvc(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + RoomUriProvider.getOpenRoomV3Uri(), "class:HomeMgr,fun:openRoom num:610")
        // Unlike OpenRoomCallBack, a request error here sends no open-room failure event, only a
        // common message with the generic hint, so nothing arrives for listeners of
        // OpenRoomFailedV3.
        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
        SC.getSvc(IAppSvr::class.java).firebaseCollector.logEvent("migo_room_openLive_failed")
    }

    override fun onResponse(response: ServiceResult<OpenRoom>) {
        L.a(TAG, "onResponse: $response")
        if (response.isSuccess && response.data != null) {
            L.a(TAG, "onResponse: " + response.data.toString())
            // Screen capture is closed before the success event is sent.
            if (roomType == RoomConstants.startLevel) {
                SC.getSvc(IRoomService::class.java).roomBasicMgr.getVideoCtrl().closeScreenCap(response.data!!.roomId)
            }
            SC.getSvc(IAppSvr::class.java).firebaseCollector.logEvent("migo_room_openLive_success")
            EventHelper.logRoomLiveVideo()
            CoreUtils.send(HomeEvent.OpenRoomSuccessV3(response.data!!.roomId, response.data!!.uid, roomType))
        } else {
            // The failure code picks the event. Code 300001 sends OpenRoomFailedV3 with an empty
            // message, and 301070 sends it with the server message plus any scheme route. Any
            // other code, such as 500, only sends errorMessage as a common message.
            when (response.code) {
                300001 -> {
                    CoreUtils.send(HomeEvent.OpenRoomFailedV3(""))
                }
                301070 -> {
                    val errorMsg = response.message
                    val schemeRoute = response.data?.schemeRoute
                    CoreUtils.send(HomeEvent.OpenRoomFailedV3(errorMsg, schemeRoute))
                }
                else -> {
                    val errorMsg = response.errorMessage
                    CoreUtils.send(BellsCommonEvent.CommonMessage(errorMsg))
                }
            }
            // The failure analytics event and the log line run after the when for every failed
            // reply, whichever branch was taken.
            SC.getSvc(IAppSvr::class.java).firebaseCollector.logEvent("migo_room_openLive_failed")
            L.o(TAG, "doExecution onResponse errorCode: %d, errorMessage: %s", response.code, response.errorMessage)
        }
    }
}
