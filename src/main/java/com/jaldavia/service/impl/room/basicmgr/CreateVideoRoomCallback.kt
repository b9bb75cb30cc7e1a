/*
 * Turns the create-room response into room events and analytics events. A usable OpenRoom sends
 * OnOpenVideoRoomSuccess with its roomId, and every other outcome logs migo_room_openLive_failed.
 * A transport error reports the create-room URI and sends the generic hint with code -1 and no
 * schemeRoute. Server code 200007 asks for recharge, and any other code forwards the server's
 * message, code and schemeRoute.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.RoomUriProvider
import com.jaldavia.service.api.room.bean.OpenRoom
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class CreateVideoRoomCallback : RetrofitManager.MyCallBack<ServiceResult<OpenRoom>>() {

    override fun onError(e: java.lang.Exception) {
        L.g("RoomVideoCtrl", "createVideoRoom exception: ", e)
        SC.get(IAppSvr::class.java).logCtrl.reportError(
            "errorMsg:" + e.message + " url:" + RoomUriProvider.getCreateRoomV3Uri(),
            "class:RoomVideoCtrl,fun:createVideoRoom num:228"
        )
        CoreUtils.send(RoomEvent.OnOpenVideoRoomFailed(ServiceConstant.getHint(), -1, null))
        SC.get(IAppSvr::class.java).firebaseCollector.logEvent("migo_room_openLive_failed")
    }

    override fun onResponse(response: ServiceResult<OpenRoom>) {
        // Success needs both the flag and a non-null body. A successful response with no data
        // takes the failure path.
        if (response.isSuccess() && response.getData() != null) {
            val roomId = response.getData()!!.roomId
            CoreUtils.send(RoomEvent.OnOpenVideoRoomSuccess(roomId))
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("migo_room_openLive_success")
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("migo_room_openLive_failed")
            if (response.getCode() == 200007) {
                CoreUtils.send(GiftEvent.OnNeedRecharge())
            } else {
                // getData() may be null on this path, and then schemeRoute is passed as null.
                CoreUtils.send(RoomEvent.OnOpenVideoRoomFailed(response.getErrorMessage(), response.getCode(), response.getData()?.schemeRoute))
            }
        }
    }
}
