/*
 * Handles the server's answer to a turntable state query. A true answer starts the draw on the
 * linked TurntableCtrl unless its bean already shows it running. A false answer resets the
 * controller and posts a turntable-cancel event. A failed result is only logged and leaves the
 * state untouched.
 */
package com.jaldavia.service.impl.prize.turntable

import com.jaldavia.service.api.prize.PrizeEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryTurntableStateCallback : RetrofitManager.MyCallBack<ServiceResult<Boolean>>() {

    override fun onError(e: Exception) {
        L.error(TurntableCtrl.TAG, "doExecution onError: ", e)
    }

    override fun onResponse(response: ServiceResult<Boolean>) {
        if (response.isSuccess) {
            if (response.data) {
                if (!turntableCtrl.getTurntableBean().isRunning) {
                    turntableCtrl.startDraw()
                }
            } else {
                turntableCtrl.reset()
                CoreUtils.send(PrizeEvent.OnTurntableCancel(""))
            }
        } else {
            L.warn(TurntableCtrl.TAG, "doExecution onResponse: getErrorMessage = ${response.errorMessage}")
        }
    }

    /**
     * This must be assigned before any response arrives, because reading an unset lateinit
     * property throws.
     */
    lateinit var turntableCtrl: TurntableCtrl
}
