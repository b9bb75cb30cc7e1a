/*
 * Turns the reply to a ticket query into OnGetTicketSuccess carrying the list, or into
 * OnGetTicketFailed carrying a message. On a network error, it also reports the failure to the app
 * log controller together with the ticket configuration URI.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.RoomUriProvider
import com.jaldavia.service.api.room.bean.LiveTicket
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class RoomVideoCtrlQueryTicketCallback : RetrofitManager.MyCallBack<ServiceResult<List<LiveTicket>>>() {

    override fun onError(e: Exception) {
        L.error("RoomVideoCtrl", "queryTicket exception: ", e)
        // This report goes through the app service's logCtrl and includes the exception message
        // and the request URI.
        SC.getService(IAppSvr::class.java).logCtrl.reportError("errorMsg:${e.message} url:${RoomUriProvider.getTicketConfigurationUri()}",
                "class:RoomVideoCtrl,fun:queryTicket num:178")
        // Network failures use ServiceConstant's generic hint text, while server-side failures
        // pass on response.errorMessage.
        CoreUtils.send(RoomEvent.OnGetTicketFailed(ServiceConstant.getHint()))
    }

    override fun onResponse(response: ServiceResult<List<LiveTicket>>) {
        if (response.isSuccess) {
            CoreUtils.send(RoomEvent.OnGetTicketSuccess(response.data))
        } else {
            CoreUtils.send(RoomEvent.OnGetTicketFailed(response.errorMessage))
        }
    }
}
