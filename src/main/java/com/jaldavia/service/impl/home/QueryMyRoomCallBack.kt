/*
 * Publishes the user's room from a successful reply on the LiveDataBus channel named "MY_ROOM".
 * Any observer of that key receives it. Failures and errors are only logged and post nothing.
 */
package com.jaldavia.service.impl.home

import com.base.core.base.LiveDataBus
import com.jaldavia.service.api.room.bean.MyRoomBean
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryMyRoomCallBack : RetrofitManager.MyCallBack<ServiceResult<MyRoomBean>>() {

    override fun onError(e: Exception) {
        L.g(HomeMgr.TAG, "onError: ", e)
    }

    override fun onResponse(result: ServiceResult<MyRoomBean>) {
        if (result.isSuccess) {
            L.a(HomeMgr.TAG, "result")
            // The key must match the string that observers subscribe with exactly, or they will
            // not receive the value.
            LiveDataBus.with("MY_ROOM").postValue(result.data)
        } else {
            L.f(HomeMgr.TAG, "onResponse: ${result.errorMessage}")
        }
    }
}
