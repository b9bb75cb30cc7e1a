/*
 * Reports the attention list of the home page. Both an error and a failed reply send
 * OnGetHomeAttentionFailed, so listeners always get either a success or a failure event. Success
 * passes the data on without a null check.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.HallRoomBean
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryHomeAttentionCallBack : RetrofitManager.MyCallBack<ServiceResult<List<HallRoomBean>>>() {
    override fun onError(e: Exception) {
        L.g(HomeMgr.TAG, "setPlayerAdminOrBlack exception: ", e)
        CoreUtils.send(HomeEvent.OnGetHomeAttentionFailed())
    }

    override fun onResponse(response: ServiceResult<List<HallRoomBean>>) {
        if (response.isSuccess) {
            CoreUtils.send(HomeEvent.OnGetHomeAttentionSuccess(response.data))
        } else {
            // The failure event is sent before logging, so the listener hears of it even when
            // logging is slow.
            CoreUtils.send(HomeEvent.OnGetHomeAttentionFailed())
            L.o(HomeMgr.TAG, "onResponse: code: %d, msg: %s", response.code, response.errorMessage)
        }
    }
}
