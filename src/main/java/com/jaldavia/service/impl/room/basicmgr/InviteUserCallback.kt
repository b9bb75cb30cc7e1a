/*
 * Handles the result of inviting the user whose id the callback was built with to go up on the
 * video mic. Success posts that id as a Long on the ROOM_INVITE_SUCCESS LiveDataBus channel. A
 * server rejection is shown as a toast and written with its code through L.o. A transport error
 * reports the invite URL and sends the generic hint.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.base.core.NewUrl
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class InviteUserCallback(private val userId: String) : RetrofitManager.MyCallBack<ServiceResult<*>>() {

    override fun onError(e: java.lang.Exception) {
        L.g("RoomVideoCtrl", "closeScreenCap onError: ", e)
        SC.get(IAppSvr::class.java).logCtrl.reportError(
            "errorMsg:" + e.message + " url:" + NewUrl.getVideoInviteUpMicUrl(),
            "class:RoomVideoCtrl,fun:inviteUser num:1484"
        )
        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
    }

    override fun onResponse(response: ServiceResult<*>) {
        if (response.isSuccess()) {
            // userId must be numeric text, because toLong() throws on anything else.
            LiveDataBus.with("ROOM_INVITE_SUCCESS").postValue(userId.toLong())
        } else {
            BellToast.showToast(response.getErrorMessage())
            L.o("RoomVideoCtrl", "inviteUser errorCode: %d, errorMsg: %s", response.getCode(), response.getErrorMessage())
        }
    }
}
