/*
 * Backs the phone-binding and device-management screens. Phone binding, SMS-code checks and code
 * sends go to the login controller, which is fetched from the user service on every call. Device
 * listing and deletion go through repository helpers that post their results into the LiveData
 * fields. checkDelDevice runs two requests one after the other, then either posts mobileLack or
 * shows a toast.
 */
package com.jaldavia.user.setting.bind

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.user.bean.UserInfo
import com.base.core.utils.BellToast
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.service.api.user.bean.MobileLack
import com.jaldavia.service.api.user.bean.UserDeviceInfo
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class UserBindVM : BaseViewModel<BaseRepository>() {

    /**
     * Filled only by queryDeviceList.
     */
    val deviceList = MutableLiveData<List<UserDeviceInfo>>()
    /**
     * Filled only by deleteDevice.
     */
    val deleteResult = MutableLiveData<Int>()
    /**
     * Posted only by checkDelDevice, and only when both of its requests succeed.
     */
    val mobileLack = MutableLiveData<MobileLack>()

    fun bindPhone(phone: String, code: String, countryCode: String?) {
        // The controller takes countryCode before code, which is the reverse of this method's
        // parameter order.
        SC.getService(IUserService::class.java).getMgr().getLoginCtrl().bindPhone(phone, countryCode, code)
    }

    /**
     * Kotlin evaluates the default countryCode at each call, so it reads the profile as it is at
     * that moment.
     */
    fun verifyCode(phone: String, code: String, countryCode: String? = SC.getService(IUserService::class.java).profile.countryCode) {
        SC.getService(IUserService::class.java).getMgr().getLoginCtrl().checkSmsCode(phone, countryCode, code)
    }

    /** A new device's check (OnAuthSmsDeviceSuccess on the right code, which the login screen's sign-in goes on from). */
    fun verifyDeviceSmsCode(account: String, code: String) {
        SC.getService(IUserService::class.java).getMgr().getLoginCtrl().authSmsDeviceCode(account, code)
    }

    fun sendVerifyCode(phone: String, randStr: String, ticker: String, sendType: Int, sceneId: Int) {
        // The country code comes from the profile, and 28 and true are fixed;
        // sendVerifyCodeWithCountry differs only in taking the country code from the caller.
        SC.getService(IUserService::class.java).getMgr().getLoginCtrl().requestVerifySmsCode(phone, SC.getService(IUserService::class.java).profile.countryCode, 28, randStr, ticker, true, sendType, sceneId)
    }

    fun sendVerifyCodeWithCountry(phone: String, randStr: String, ticket: String, sendType: Int, sceneId: Int, countryCode: String?) {
        SC.getService(IUserService::class.java).getMgr().getLoginCtrl().requestVerifySmsCode(
            phone,
            countryCode,
            28,
            randStr,
            ticket,
            true,
            sendType,
            sceneId
        )
    }

    val currentUser: UserInfo
        get() {
            // Reads the profile on every access, with no caching.
            return SC.getService(IUserService::class.java).profile.userInfo
        }

    // 查询设备列表
    fun queryDeviceList() {
        mRepository.launchWithLiveData({
            AC.create(UserApiService::class.java)
                .getUserDeviceList(NewUrl.getDeviceListUrl(), ParamUtil.getHeaders(), ParamUtil.getDefaultParam())
        }, deviceList)
    }

    // 删除设备
    fun deleteDevice(id: Long, apiCode: Int) {
        mRepository.launchWithLiveDataAndApiCode({
            AC.create(UserApiService::class.java)
                .postUrlForInteger(NewUrl.getDeleteDeviceUrl(), ParamUtil.getHeaders(), ParamUtil.getDefaultParam().apply {
                    // Sets id as a string on a fresh default parameter map.
                    put("id", id.toString())
                })
        }, deleteResult, apiCode)
    }

    fun checkDelDevice(id: Long) {
        mRepository.launch {
            val params = ParamUtil.getDefaultParam()
            params["id"] = id.toString()
            // 请求一: 检查是否可以删除
            val responseDeferred1 = async {
                AC.create(UserApiService::class.java).postFormUrlForBoolean(
                    NewUrl.getCheckDelDevice(),
                    ParamUtil.getHeaders(),
                    params
                )
            }
            // Awaiting right after async means the two requests run in sequence, not in parallel,
            // and the second one is sent even when the first fails.
            val response1 = responseDeferred1.await()

            // 请求二: 获取缺失的手机号
            val responseDeferred2 = async {
                // Uses its own default parameters, without the id.
                AC.create(UserApiService::class.java).getLackMobile(
                    ParamUtil.getHeaders(),
                    ParamUtil.getDefaultParam()
                )
            }
            val response2 = responseDeferred2.await()

            // mobileLack is posted only when both requests succeed. A failure shows the message of
            // the first request that failed.
            if (response1.isSuccess && response2.isSuccess) {
                mobileLack.postValue(response2.data)
            } else {
                // postValue works from any thread, but the toast is shown on the main dispatcher.
                withContext(Dispatchers.Main) {
                    BellToast.showToast(if (!response1.isSuccess) response1.message else response2.message)
                }
            }
            // The last expression, so the launched block returns the lack-mobile response.
            response2
        }
    }
}
