/*
 * Posts OnRoomCharmSetEvent with the enabled value given at construction, but only when the
 * request fails with an exception.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.jaldavia.service.api.room.RoomEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class RoomVideoCtrlSetCharmTargetCallback(private val enabled: Boolean ) : RetrofitManager.MyCallBack<ServiceResult<*>>() {


    override fun onError(e: Exception) {
        // The event is sent before logging and carries the constructor's enabled flag, not
        // anything derived from the error.
        CoreUtils.send(RoomEvent.OnRoomCharmSetEvent(enabled))
        L.error("RoomVideoCtrl", "closeScreenCap onError: ", e)
    }

    /**
     * No event is posted for any reply, whether successful or not.
     */
    override fun onResponse(response: ServiceResult<*>) {

    }
}
