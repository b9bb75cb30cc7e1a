/*
 * Sends the result of a lianmai level query on as events. A successful result's UserLevel goes out
 * in RoomEvent.OnGetLevelSuccess, and a refused one goes out as a CommonMessage with the server's
 * message. A network error is logged under the controller's tag, reported together with the
 * level-info URL, and shown as the generic hint from ServiceConstant.getHint(). The controller is
 * used only for its tag.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.base.core.NewUrl
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.UserLevel
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * 连麦等级信息查询回调
 */
class LianMaiLevelInfoCallBack(private val ctrl: MicModeCtrl) : RetrofitManager.MyCallBack<ServiceResult<UserLevel>>() {
    override fun onError(e: Exception) {
        L.error(ctrl.tag, "queryLianMaiLevelInfo onError: ", e)

        SC.getService(IAppSvr::class.java).logCtrl
            .reportError("errorMsg:" + e.message + " url:" + NewUrl.getLianMaiLevelInfoUrl2(), "class:MicModeCtrl,fun:queryLianMaiLevelInfo num:633")
        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
    }

    override fun onResponse(response: ServiceResult<UserLevel>) {
        if (response.isSuccess) {
            CoreUtils.send(RoomEvent.OnGetLevelSuccess(response.data))
        } else {
            CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
        }
    }
}
