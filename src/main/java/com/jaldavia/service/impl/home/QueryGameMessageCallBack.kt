/*
 * Handles the reply to a game message query. On success the list is always sent as an event,
 * together with the requested total. When total is exactly 2 the list is also stored on the room
 * session. Errors and failed replies are only logged; no event is sent for them.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.HomeGameMessage
import com.jaldavia.service.api.room.IRoomService
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryGameMessageCallBack(private val total: Int) : RetrofitManager.MyCallBack<ServiceResult<List<HomeGameMessage>>>() {
    override fun onError(e: Exception) {
        L.f(HomeMgr.TAG, "queryGameMessage error: ${e.message}")
    }

    override fun onResponse(sr: ServiceResult<List<HomeGameMessage>>) {
        if (sr.isSuccess()) {
            // Only a total of 2 stores the list. For example, total 2 stores the list and sends
            // the event, while total 5 only sends the event.
            if (total == 2) {
                SC.get(IRoomService::class.java).roomSession.setHomeGameMessages(sr.data)
            }
            CoreUtils.send(HomeEvent.OnGetGameMessageSuccess(sr.data, total))
        } else {
            L.m(HomeMgr.TAG, "queryGameMessage failed: ${sr.code} , ${sr.errorMessage}")
        }
    }
}
