/*
 * Handles the apply-LianMai response. A transport error reports the apply URL through logCtrl and
 * shows the generic ServiceConstant hint. A server rejection shows the server's getMessage() text
 * as a CommonMessage instead.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.base.core.NewUrl
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class ApplyLianMicCallback : RetrofitManager.MyCallBack<ServiceResult<*>>() {

    override fun onError(e: java.lang.Exception) {
        L.g("RoomVideoCtrl", "applyLianMic onError: ", e)
        SC.get(IAppSvr::class.java).logCtrl.reportError(
            "errorMsg:" + e.message + " url:" + NewUrl.getApplyLianMaiUrl(),
            "class:RoomVideoCtrl,fun:applyLianMic num:471"
        )
        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
    }

    /**
     * A successful application sends no event here, so the caller gets no confirmation through
     * this callback.
     */
    override fun onResponse(response: ServiceResult<*>) {
        if (!response.isSuccess()) {
            CoreUtils.send(BellsCommonEvent.CommonMessage(response.getMessage()))
        }
    }

}
