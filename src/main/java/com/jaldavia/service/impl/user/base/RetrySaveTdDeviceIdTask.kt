/*
 * Makes a further attempt to save a device id with the server and turns the outcome into loginCtrl
 * state updates. After a six-second suspend, tdId is added to the default query parameters as
 * tdBlackBox and POSTed to the save URL. On success the has_first_send_tb_id flag is stored, any
 * returned tdDeviceId is given to StatHelper, and loginCtrl receives state 5 with that id. Every
 * failure, whether a transport error, an unsuccessful reply or a null reply, follows the same
 * retryCount rule.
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

class RetrySaveTdDeviceIdTask(
    private val tdId: String,
    private val retryCount: Int,
    private val loginCtrl: LoginCtrl
) {
    suspend fun run() {
        // Cancelling the calling coroutine during this wait ends run before any request is sent.
        delay(6000L)
        val params = ParamUtil.getDefaultParam()
        // the request body is sent empty, the device id goes in the query
        val body = HashMap<String, Any>()
        params["tdBlackBox"] = tdId
        with(RequestKtx) {
            RetrofitManager.getInstance().doPostRequestWithBodyAndQuery(NewUrl.saveTdDeviceId(),
                    ParamUtil.getHeaders(),
                    params, body.toRequestBody(), object :
                    RetrofitManager.MyCallBack<ServiceResult<TdDevice>>() {
                    override fun onError(exception: Exception?) {
                        // With retryCount 1 the id goes back to loginCtrl.retrySaveTdDeviceIdFor
                        // with count 2; with 2, or any other value, the chain stops and state 6
                        // carries the error text.
                        if (retryCount == 1) {
                            loginCtrl.retrySaveTdDeviceIdFor(tdId, 2)
                        } else {
                            loginCtrl.updateLoginState(6,
                                    exception?.message)
                        }
                    }

                    override fun onResponse(result: ServiceResult<TdDevice>?) {
                        result?.run {
                            if (result.isSuccess) {
                                Config.getInstance(BaseApp.gContext).setBoolean("has_first_send_tb_id", true)
                                val tdDeviceId = result.data?.tdDeviceId
                                tdDeviceId?.let {
                                    StatHelper.setTdDeviceId(it)
                                }
                                loginCtrl.updateLoginState(5,
                                        null,
                                        null,
                                        tdDeviceId)
                            } else {
                                if (retryCount == 1) {
                                    loginCtrl.retrySaveTdDeviceIdFor(tdId, 2)
                                } else {
                                    loginCtrl.updateLoginState(6,
                                            result.errorMessage,
                                            result.code)
                                }
                            }
                        } ?: run {
                            // A null reply is handled as a failure, using -1 as the code when it
                            // ends the chain.
                            if (retryCount == 1) {
                                loginCtrl.retrySaveTdDeviceIdFor(tdId, 2)
                            } else {
                                loginCtrl.updateLoginState(6,
                                        "result为空",
                                        -1)
                            }
                        }
                    }
                })
        }
    }

}
