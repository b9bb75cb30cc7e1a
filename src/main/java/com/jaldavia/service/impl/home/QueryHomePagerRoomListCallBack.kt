/*
 * Reports a pager room list reply by reusing the hot-room events, always with the page index.
 * Because OnGetHomeHotRoomSuccess and OnGetHomeHotRoomFailed are shared with the hot list, a
 * listener can tell the two sources apart only by index and its own request state.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.HomeHotBean
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryHomePagerRoomListCallBack(private val index: Int) : RetrofitManager.MyCallBack<ServiceResult<HomeHotBean>>() {
    override fun onError(e: Exception) {
        L.g(HomeMgr.TAG, "queryHomePagerRoomList onError: ", e)
        CoreUtils.send(HomeEvent.OnGetHomeHotRoomFailed(index))
    }

    override fun onResponse(result: ServiceResult<HomeHotBean>) {
        L.o(HomeMgr.TAG, "queryHomePagerRoomList onResponse isSuccess: %b", result.isSuccess)
        // Only the success flag is checked, so result.data may reach the event as null.
        if (result.isSuccess) {
            CoreUtils.send(HomeEvent.OnGetHomeHotRoomSuccess(result.data, index))
        } else {
            CoreUtils.send(HomeEvent.OnGetHomeHotRoomFailed(index))
            L.f(HomeMgr.TAG, "onResponse: ${result.errorMessage}")
        }
    }
}
