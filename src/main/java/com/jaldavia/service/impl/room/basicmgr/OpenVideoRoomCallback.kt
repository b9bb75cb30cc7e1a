/*
 * Maps the open-room response onto room events and analytics events, with the same branches as
 * room creation. A successful response with an OpenRoom body yields OnOpenVideoRoomSuccess with
 * its roomId plus migo_room_openLive_success. Every other path logs migo_room_openLive_failed.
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

/** 开启房间回调 */
class OpenVideoRoomCallback : RetrofitManager.MyCallBack<ServiceResult<OpenRoom>>() {

    override fun onError(e: java.lang.Exception) {
        L.g("RoomVideoCtrl", "openRoom exception: ", e)
        SC.get(IAppSvr::class.java).logCtrl.reportError(
            "errorMsg:" + e.message + " url:" + RoomUriProvider.getOpenRoomV3Uri(),
            "class:RoomVideoCtrl,fun:openVideoRoom num:279"
        )
        // A transport failure is sent with code -1, a null schemeRoute and the generic
        // ServiceConstant hint.
        CoreUtils.send(RoomEvent.OnOpenVideoRoomFailed(ServiceConstant.getHint(), -1, null))
        SC.get(IAppSvr::class.java).firebaseCollector.logEvent("migo_room_openLive_failed")
    }

    override fun onResponse(response: ServiceResult<OpenRoom>) {
        if (response.isSuccess() && response.getData() != null) {
            val roomId = response.getData()!!.roomId
            CoreUtils.send(RoomEvent.OnOpenVideoRoomSuccess(roomId))
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("migo_room_openLive_success")
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("migo_room_openLive_failed")
            // Code 200007 sends OnNeedRecharge in place of a failure event, so
            // OnOpenVideoRoomFailed listeners never receive that code.
            if (response.getCode() == 200007) {
                //开房支付
                CoreUtils.send(GiftEvent.OnNeedRecharge())
            } else {
                // A failed response that still has a body forwards its schemeRoute. Without a body
                // the schemeRoute is null.
                CoreUtils.send(RoomEvent.OnOpenVideoRoomFailed(response.getErrorMessage(), response.getCode(), response.getData()?.schemeRoute))
            }
        }
    }
}
