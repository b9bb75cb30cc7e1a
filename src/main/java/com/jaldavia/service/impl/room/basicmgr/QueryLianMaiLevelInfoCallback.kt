/*
 * Fetches the LianMai level info and closes the pending progress display around the request.
 * OnDismissProcess is sent on every outcome. Success passes the possibly null UserLevel in
 * OnGetLevelSuccess, and failures become a CommonMessage. A transport error also reports the
 * level-info URL and uses the generic hint.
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

class QueryLianMaiLevelInfoCallback : RetrofitManager.MyCallBack<ServiceResult<UserLevel?>>() {

    override fun onError(e: java.lang.Exception) {
        L.g("RoomVideoCtrl", "queryLianMaiLevelInfo onError: ", e)
        SC.get(IAppSvr::class.java).logCtrl.reportError(
            "errorMsg:" + e.message + " url:" + NewUrl.getLianMaiLevelInfoUrl(),
            "class:RoomVideoCtrl,fun:queryLianMaiLevelInfo num:498"
        )
        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
        CoreUtils.send(RoomEvent.OnDismissProcess())
    }

    override fun onResponse(response: ServiceResult<UserLevel?>) {
        // Dismissal is sent before the result event, so the progress view closes whatever the
        // outcome.
        CoreUtils.send(RoomEvent.OnDismissProcess())
        if (response.isSuccess()) {
            CoreUtils.send(RoomEvent.OnGetLevelSuccess(response.getData()))
        } else {
            CoreUtils.send(BellsCommonEvent.CommonMessage(response.getMessage()))
        }
    }
}
