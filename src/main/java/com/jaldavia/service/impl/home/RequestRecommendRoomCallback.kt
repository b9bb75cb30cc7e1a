/*
 * Broadcasts recommended-room info as HomeEvent.OnGetRecommendRoomInfoSuccess when the reply
 * succeeds with data. Errors are only logged and a failed reply sends nothing, so listeners only
 * hear of success.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.RecommendRoomInfo
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class RequestRecommendRoomCallback: RetrofitManager.MyCallBack<ServiceResult<RecommendRoomInfo>>() {
    override fun onError(e: Exception) {
        L.error(HomeMgr.getTag(), "doExecution onError: ", e)
    }

    override fun onResponse(result: ServiceResult<RecommendRoomInfo>) {
        // The data is logged before the success check, so it is logged for failed replies as well.
        L.debug(HomeMgr.getTag(), "onResponse: ${result.data}")
        if (result.isSuccess && result.data != null) {
            CoreUtils.send(HomeEvent.OnGetRecommendRoomInfoSuccess(result.data))
        }
    }

}
