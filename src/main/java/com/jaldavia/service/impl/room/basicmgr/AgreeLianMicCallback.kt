/*
 * Handles the agree-LianMai response. A transport error is reported with the agree URL through the
 * logCtrl of the IAppSvr that SC returns, and the user sees the generic ServiceConstant hint. A
 * server rejection shows the server's own message as a CommonMessage.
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

class AgreeLianMicCallback : RetrofitManager.MyCallBack<ServiceResult<*>>() {

    override fun onError(e: java.lang.Exception) {
        L.g("RoomVideoCtrl", "agreeLianMic onError: ", e)
        SC.get(IAppSvr::class.java).logCtrl.reportError(
            "errorMsg:" + e.message + " url:" + NewUrl.getAgreeLianMaiUrl(),
            "class:RoomVideoCtrl,fun:agreeLianMic num:448"
        )
        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
    }

    override fun onResponse(response: ServiceResult<*>) {
        // Only a failed response sends an event. An accepted agreement sends nothing from this
        // callback.
        if (!response.isSuccess()) {
            CoreUtils.send(BellsCommonEvent.CommonMessage(response.getMessage()))
        }
    }

}
