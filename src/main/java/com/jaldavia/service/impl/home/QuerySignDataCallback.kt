/*
 * Handles the sign-in data reply. It stores a per-user push flag in Config and broadcasts the data
 * when the server asks for it to be shown. The Config key is SHOW_SIGN_IN_KEY followed by the
 * current user's uid. SetPushCallback writes the same key, so whichever reply arrives last decides
 * the stored value.
 */
package com.jaldavia.service.impl.home

import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.HomeRoomConstant
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.HomeSignData
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QuerySignDataCallback : RetrofitManager.MyCallBack<ServiceResult<HomeSignData>>() {

    override fun onError(e: Exception) {
        L.error(HomeMgr.getTag(), "querySignData onError: ", e)
    }

    override fun onResponse(sr: ServiceResult<HomeSignData>) {
        sr.apply {
            if (isSuccess) {
                // A successful result with null data does nothing and is not even logged.
                data?.let { hs ->
                    L.info(HomeMgr.getTag(), "querySignData ifShow: ${hs.ifShow}, ifPush: ${hs.ifPush}")
                    // Only ifPush equal to 1 stores true. A value of 0, 2 or anything else stores
                    // false.
                    Config.getInstance(BaseApp.getContext()).setBoolean(
                        "${HomeRoomConstant.SHOW_SIGN_IN_KEY}${SC.getService(
                                IUserService::class.java
                        ).getProfile().getUserInfo().uid}",
                        hs.ifPush == 1
                    )
                    // The event is sent only when ifShow is 1. The push flag above is stored
                    // either way.
                    if (hs.ifShow == 1) {
                        CoreUtils.send(HomeEvent.OnGetSignDataSuccess(hs))
                    }
                }
            } else {
                L.info(HomeMgr.getTag(), "querySignData errorCode: $code, msg: $message")
            }
        }
    }
}
