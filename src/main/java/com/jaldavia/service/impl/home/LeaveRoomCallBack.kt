/*
 * IM callback for leaving a room that only logs, a fixed line on success and the error code and
 * message on failure.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.impl.home.HomeMgr.Companion.TAG
import com.jaldavia.core.im.IMCallBack
import com.dalvenix.core.log.L

class LeaveRoomCallBack : IMCallBack() {
    override fun onSuccess(data: String?) {
        L.m(TAG, "leaveRoom onSuccess: ")
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        L.o(TAG, "leaveRoom onError errorCode: %d, errorMsg: %s", errorCode, errorMsg)
    }
}
