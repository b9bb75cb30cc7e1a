/*
 * Sends the first request to save a device id with the server, using the same six-second suspend,
 * tdBlackBox query parameter and success handling as the retry task. Unlike it, this task sets
 * loginCtrl state 4 just before the request, and every failure is handed to
 * loginCtrl.handleSaveTdDeviceIdFailure with the same tdId, leaving any retry decision there.
 */
package com.jaldavia.service.impl.user.base

import com.base.core.BaseApp
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.bean.TdDevice
import com.base.core.net.RequestKtx
import com.jaldavia.service.api.app.stat.StatHelper
import com.dalvenix.core.util.Config
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.delay

class SaveTdDeviceIdTask(
    private val tdId: String,
    private val loginCtrl: LoginCtrl
) {
    suspend fun run() {
        delay(6000L)
        val params = ParamUtil.getDefaultParam()
        // the request body is sent empty, the device id goes in the query
        val body = HashMap<String, Any>()
        params["tdBlackBox"] = tdId
        // State 4 is set only after the wait, so for those six seconds loginCtrl has not yet
        // received it.
        loginCtrl.updateLoginState(4)
        with(RequestKtx) {
            RetrofitManager.getInstance().doPostRequestWithBodyAndQuery(NewUrl.saveTdDeviceId(),
                    ParamUtil.getHeaders(),
                    params, body.toRequestBody(), object :
                    RetrofitManager.MyCallBack<ServiceResult<TdDevice>>() {
                    override fun onError(exception: Exception?) {
                        loginCtrl.handleSaveTdDeviceIdFailure(tdId)
                    }

                    override fun onResponse(result: ServiceResult<TdDevice>?) {
                        result?.run {
                            if (result.isSuccess) {
                                Config.getInstance(BaseApp.gContext).setBoolean("has_first_send_tb_id", true)
                                // data or tdDeviceId may be null; then StatHelper is left
                                // unchanged and state 5 is still sent, with a null id.
                                val tdDeviceId = result.data?.tdDeviceId
                                tdDeviceId?.let {
                                    StatHelper.setTdDeviceId(it)
                                }
                                loginCtrl.updateLoginState(5,
                                        null,
                                        null,
                                        tdDeviceId)
                            } else {
                                loginCtrl.handleSaveTdDeviceIdFailure(tdId)
                            }
                        } ?: run {
                            loginCtrl.handleSaveTdDeviceIdFailure(tdId)
                        }
                    }
                })
        }
    }


}
