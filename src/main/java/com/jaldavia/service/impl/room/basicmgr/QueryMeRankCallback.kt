/*
 * Passes the queried LiveMeRank, which may be null, to listeners in OnGetMeRankSuccess when the
 * server reports success. A server rejection and a transport error both send no event, so
 * listeners get nothing on failure, and the error only reaches L.g.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LiveMeRank
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryMeRankCallback : RetrofitManager.MyCallBack<ServiceResult<LiveMeRank?>>() {

    override fun onError(e: java.lang.Exception) {
        L.g("RoomVideoCtrl", "queryMeRank onError: ", e)
    }

    override fun onResponse(response: ServiceResult<LiveMeRank?>) {
        if (response.isSuccess()) {
            CoreUtils.send(RoomEvent.OnGetMeRankSuccess(response.getData()))
        }
    }
}
