/*
 * Reports the result of deleting a room through LiveDataBus keys. Success posts the roomId on
 * MY_ROOM_DELETE_SUCCESS. A failed reply posts the server message on MY_ROOM_DELETE_FAILED, and a
 * request error posts a localized fallback string there. Request errors also go to the app's error
 * reporter together with the delete URL.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.impl.home.HomeMgr.Companion.TAG
import com.base.core.NewUrl
import com.base.core.base.LiveDataBus
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.impl.R
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * roomId is kept only to be echoed back on success, because the reply body is never read.
 */
class DeleteRoomCallBack(private val roomId: Long) : RetrofitManager.MyCallBack<ServiceResult<*>>() {
    override fun onError(e: Exception) {
        L.g(TAG, "onError: ", e)
        SC.getSvc(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + NewUrl.getDeleteUrl(), "class:HomeMgr,fun:deleteRoom num:947")
        LiveDataBus.with("MY_ROOM_DELETE_FAILED").postValue(ServiceConstant.getString2(R.string.delete_room_failed))
    }

    override fun onResponse(result: ServiceResult<*>) {
        if (result.isSuccess) {
            L.a(TAG, "result")
            LiveDataBus.with("MY_ROOM_DELETE_SUCCESS").postValue(roomId)
        } else {
            L.f(TAG, "onResponse: " + result.errorMessage)
            LiveDataBus.with("MY_ROOM_DELETE_FAILED").postValue(result.message)
        }
    }
}
