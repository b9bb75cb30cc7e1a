/*
 * Works like the tag-based room query, but for the room-type list. Success sends the list as an
 * event, even if the list is null. A failed reply sends the error message as a common message. A
 * thrown error is only logged, and no event is sent for it.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.room.bean.RoomType
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryGetRoomTypeCallBack : RetrofitManager.MyCallBack<ServiceResult<List<RoomType>>>() {
    override fun onError(e: Exception) {
        L.g(HomeMgr.TAG, "doExecution onError: ", e)
    }

    override fun onResponse(response: ServiceResult<List<RoomType>>) {
        L.a(HomeMgr.TAG, "onResponse: $response")
        // Only the success flag is checked; response.data may be null here.
        if (response.isSuccess) {
            L.a(HomeMgr.TAG, "onResponse: ${response.data}")
            CoreUtils.send(HomeEvent.QueryGetRoomTypeSuccess(response.data))
        } else {
            CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
            L.m(HomeMgr.TAG, "doExecution onResponse: getErrorMessage = ${response.errorMessage}")
        }
    }
}
