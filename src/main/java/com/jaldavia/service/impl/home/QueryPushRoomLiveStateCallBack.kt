/*
 * Reports the recommended-room reply for one room type. Every outcome sends
 * OnGetRecommendRoomEvent with the given roomTypeInfo, so the receiver knows which type the reply
 * belongs to. Success sends true and the data. A thrown error or a failed reply sends false and
 * null.
 */
package com.jaldavia.service.impl.home

import com.base.core.base.RecommendRoomRsp
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.room.bean.RoomTypeInfo2
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * roomTypeInfo is not used to build the request here; it is only passed back in each event.
 */
class QueryPushRoomLiveStateCallBack(private val roomTypeInfo: RoomTypeInfo2) : RetrofitManager.MyCallBack<ServiceResult<RecommendRoomRsp>?>() {

    override fun onError(e: Exception) {
        CoreUtils.send(HomeEvent.OnGetRecommendRoomEvent(false, roomTypeInfo, null))
        L.f(HomeMgr.TAG, "queryInterestedData error: ${e.message}")
    }

    override fun onResponse(sr: ServiceResult<RecommendRoomRsp>?) {
        // Success needs both the success flag and non-null data. A success without data is
        // reported as a failure, with false and null.
        if (sr?.isSuccess == true && sr.data != null) {
            CoreUtils.send(HomeEvent.OnGetRecommendRoomEvent(true, roomTypeInfo, sr.data))
        } else {
            CoreUtils.send(HomeEvent.OnGetRecommendRoomEvent(false, roomTypeInfo, null))
            L.m(HomeMgr.TAG, "queryPushRoomLiveState failed: ${sr!!.code} , ${sr.errorMessage}")
        }
    }
}
