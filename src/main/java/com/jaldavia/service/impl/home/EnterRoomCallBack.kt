/*
 * IM callback for entering a room that only logs, the returned data on success and the error code
 * and message on failure.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.impl.home.HomeMgr.Companion.TAG
import com.jaldavia.core.im.IMCallBack
import com.dalvenix.core.log.L

/**
 * 进入房间回调
 */
class EnterRoomCallBack : IMCallBack() {
    override fun onSuccess(data: String?) {
        L.a(TAG, "onSuccess: $data")
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        L.o(TAG, "enterRoom onError errorCode: %d, errorMsg: %s", errorCode, errorMsg)
    }
}
