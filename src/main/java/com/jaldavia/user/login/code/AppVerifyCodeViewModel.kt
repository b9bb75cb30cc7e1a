/*
 * Runs the network calls behind a verification-code screen: looking up a user's last device,
 * checking wealth level, sending an SMS code and verifying it. Each method builds a parameter map
 * from ParamUtil's defaults plus username and type, calls UserApiService through ApiClient with
 * ParamUtil's headers, and publishes the outcome to one of four LiveData fields that the screen
 * observes. sendCode and verifyCode set their results in success and error callbacks, while
 * queryUserWealthLv posts its results with postValue from inside the request block itself. No
 * method depends on another having been called first.
 */
package com.jaldavia.user.login.code

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.http.api.ApiClient
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.user.UserApiService

class AppVerifyCodeViewModel : CommonViewModel() {
    val sendCodeResult = MutableLiveData<UiData<Any?>>()
    val verifyCodeResult = MutableLiveData<UiData<Any?>>()
    /**
     * Filled by quickLaunch from the getLastDevice response requested in queryDeviceName.
     */
    val deviceName = MutableLiveData<String>()
    /**
     * Data is true when the level is at least 1; otherwise it carries getAbnormalDeviceSendTime's
     * data, so a false can only come from that second request.
     */
    val wealthLevel = MutableLiveData<UiData<Boolean>>()

    fun queryDeviceName(phone: String?, usernameType: Int) {
        quickLaunch(deviceName) {
            setCallValidated {
                val param = ParamUtil.getDefaultParam()
                param["username"] = phone
                param["type"] = usernameType.toString()
                ApiClient.createService(UserApiService::class.java).getLastDevice(ParamUtil.getHeaders(), param)
            }
        }
    }

    /**
     * 获取用户财富等级，等级不低于 1 时直接返回 true，
     * 否则再请求一次接口并返回其结果
     */
    fun queryUserWealthLv(phone: String?, usernameType: Int) {
        launch {
            setCallValidated {
                val service = ApiClient.createService(UserApiService::class.java)
                val param = ParamUtil.getDefaultParam().apply {
                    put("username", phone)
                    put("type", usernameType.toString())
                }
                // Headers and param are built once and reused for both requests, so the second
                // call carries the same username and type.
                val headers = ParamUtil.getHeaders()
                val result = service.getWealthLevel(headers, param)
                if (!result.isSuccess) {
                    wealthLevel.postValue(UiData.createWithMessage(message = result.message))
                    return@setCallValidated
                }
                // A level of 2 posts true without making the second request; a level of 0 falls
                // through to getAbnormalDeviceSendTime.
                if (result.data >= 1) {
                    wealthLevel.postValue(UiData.createWithData(t = true))
                    return@setCallValidated
                }
                val maxInterval = service.getAbnormalDeviceSendTime(headers, param)
                if (maxInterval.isSuccess) {
                    wealthLevel.postValue(UiData.createWithData(t = maxInterval.data))
                } else {
                    wealthLevel.postValue(UiData.createWithMessage(message = maxInterval.message))
                }
            }
            // An exception from either request lands here, posting its message so observers still
            // get a failure result instead of no update.
            setOnError {
                wealthLevel.postValue(UiData.createWithMessage(message = it.message))
            }
        }
    }

    fun sendCode(phone: String?, ticket: String?, sceneId: Int, usernameType: Int) {
        quickLaunch {
            setCallValidated {
                val param = ParamUtil.getDefaultParam()
                param["username"] = phone
                param["ticket"] = ticket
                param["sceneId"] = sceneId.toString()
                // sendType is the same fixed "4" for every code sent from here; only the ticket,
                // sceneId and username vary with the caller.
                param["sendType"] = "4"
                param["type"] = usernameType.toString()
                ApiClient.createService(UserApiService::class.java).sendCode(ParamUtil.getHeaders(), param)
            }
            setOnSuccess {
                // Success carries null data; observers tell it apart from failure by the missing
                // message. A refused request (the backend's code) is a failure.
                sendCodeResult.value = if (it.isSuccess) UiData.createWithData(t = null) else UiData.createWithMessage(message = it.message)
            }
            // A thrown request failure becomes a message-only result, the same shape as a refused
            // request, so observers handle both alike.
            setOnError {
                sendCodeResult.value = UiData.createWithMessage(message = it.message)
            }
        }
    }

    fun verifyCode(phone: String?, code: String?, sceneId: Int, usernameType: Int) {
        quickLaunch {
            setCallValidated {
                val param = ParamUtil.getDefaultParam()
                param["username"] = phone
                param["smsCode"] = code
                param["sceneId"] = sceneId.toString()
                param["type"] = usernameType.toString()
                ApiClient.createService(UserApiService::class.java).verifyCode(ParamUtil.getHeaders(), param)
            }
            setOnSuccess {
                // A wrong code comes back as the backend's refusal, not as an error.
                verifyCodeResult.value = if (it.isSuccess) UiData.createWithData(t = null) else UiData.createWithMessage(message = it.message)
            }
            setOnError {
                verifyCodeResult.value = UiData.createWithMessage(message = it.message)
            }
        }
    }
}
