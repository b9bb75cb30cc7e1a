/*
 * Reports the outcome of a mic-position state request as a CommonMessage: the localized
 * operate_success string on success, or the server message on a server error. A network error
 * posts ServiceConstant's hint and logs the failure with the request url passed in at
 * construction.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.impl.R
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class RoomVideoCtrlSetMicPosStateCallback(private val url: String) : RetrofitManager.MyCallBack<ServiceResult<*>>() {
    override fun onError(e: Exception) {
        L.error("RoomVideoCtrl", "setMicPosState onError: ", e)
        // The url comes from the caller, so the report names the endpoint that was actually
        // requested.
        SC.getService(IAppSvr::class.java).logCtrl.reportError("errorMsg:${e.message} url:${url}", "class:RoomVideoCtrl,fun:setMicPosState num:1399")
        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
    }

    override fun onResponse(response: ServiceResult<*>) {
        if (response.isSuccess) {
            // getString2 resolves the operate_success resource into the message text.
            CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getString2(R.string.operate_success)))
        } else {
            CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
        }
    }
}
