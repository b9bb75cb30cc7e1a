/*
 * Reports the outcome of a lianMic rejection request. Success posts OnRejectLianMaiSuccess, while
 * a server error or a network error becomes a CommonMessage toast-style event. A network error is
 * additionally reported through the app log controller.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.base.core.NewUrl
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.room.RoomEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class RoomVideoCtrlRejectLianMicCallback : RetrofitManager.MyCallBack<ServiceResult<*>>() {

    override fun onError(e: Exception) {
        L.error("RoomVideoCtrl", "rejectLianMic onError: ", e)
        // The report records the exception message and the reject URL from NewUrl.
        SC.getService(IAppSvr::class.java).logCtrl.reportError("errorMsg:${e.message} url:${NewUrl.getRejectLianMaiUrl()}",
                "class:RoomVideoCtrl,fun:rejectLianMic num:714")
        // A network failure shows ServiceConstant's generic hint, whereas a server failure shows
        // response.message.
        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
    }

    override fun onResponse(response: ServiceResult<*>) {
        if (response.isSuccess) {
            CoreUtils.send(RoomEvent.OnRejectLianMaiSuccess())
        } else {
            CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
        }
    }
}
