/*
 * Logs the outcome of an updateMicCondition request under the given BossCtrl's tag and does
 * nothing else: an error at error level, a reply at info level with its success flag, code and
 * message.
 */
package com.jaldavia.service.impl.room.basicmgr.boss

import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class BossMicConditionCallBack(private val ctrl: BossCtrl) : RetrofitManager.MyCallBack<ServiceResult<*>>() {
    override fun onError(e: Exception) {
        L.error(ctrl.tag, "updateMicCondition onError exception: ", e)
    }

    override fun onResponse(response: ServiceResult<*>) {
        L.info(
            ctrl.tag,
            "updateMicCondition onResponse isSuccess: " + response.isSuccess +
                    ", code: " + response.code + ", message: " + response.message
        )
    }
}
