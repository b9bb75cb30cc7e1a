/*
 * Stores pushFlag in Config once the push setting request succeeds, so the local value changes
 * only after the server accepts the change. The key is SHOW_SIGN_IN_KEY plus the current user's
 * uid, which QuerySignDataCallback also writes. Errors and failed replies are only logged and
 * leave the stored value untouched.
 */
package com.jaldavia.service.impl.home

import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.home.HomeRoomConstant
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class SetPushCallback(private val pushFlag: Int): RetrofitManager.MyCallBack<ServiceResult<*>>() {

    override fun onError(e: Exception) {
        L.error(HomeMgr.getTag(), "querySignData onError: ", e)
    }

    override fun onResponse(result: ServiceResult<*>) {
        result.apply {
            if (isSuccess) {
                // pushFlag 1 is stored as true. Any other value, such as 0, is stored as false.
                Config.getInstance(BaseApp.getContext()).setBoolean(
                    "${HomeRoomConstant.SHOW_SIGN_IN_KEY}${SC.getService(
                        IUserService::class.java
                ).getProfile().getUserInfo().uid}",
                    pushFlag == 1
                )
            } else {
                L.info(HomeMgr.getTag(), "querySignData errorCode: $code, msg: $message")
            }
        }
    }

}
