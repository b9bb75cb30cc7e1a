package com.jaldavia.service.impl.room.basicmgr

import com.base.core.NewUrl
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * With showError false the query is silent, and failures are only logged.
 */
class QueryLianMaiUserCallback(private val showError: Boolean, private val requestRoomId: Long, private val roomCtrl: RoomVideoCtrl) :
    RetrofitManager.MyCallBack<ServiceResult<List<LianMaiUser>?>>() {

    override fun onError(e: java.lang.Exception) {
        L.g("RoomVideoCtrl", "queryLianMaiUser onError: ", e)
        if (showError) {
            SC.get(IAppSvr::class.java).logCtrl.reportError(
                "errorMsg:" + e.message + " url:" + NewUrl.getLianMaiUserUrl(),
                "class:RoomVideoCtrl,fun:queryLianMaiUser num:525"
            )
            CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
        }
    }

    override fun onResponse(response: ServiceResult<List<LianMaiUser>?>) {
        // Ignore responses for a room the user has already left
        if (requestRoomId == roomCtrl.roomSession.getRoomInfo().getRoomId()) {
            if (response.isSuccess()) {
                // A null list keeps the previously cached guests; an empty list clears them.
                if (response.getData() != null) {
                    //更新房间连麦用户
                    roomCtrl.roomSession.getRoomVideoInfo().setLiveGuests(response.getData())
                }
                // Listeners receive the raw data, which may be null even when the cache
                // was not updated.
                CoreUtils.send(RoomEvent.OnGetLianMaiUserSuccess(response.getData()))
            } else {
                // Rejections in silent mode are dropped without any message.
                if (showError) {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.getMessage()))
                }
            }
        }
    }
}
