/*
 * Holds the LiveData for the privilege screen and starts its three requests. Each request builds a
 * UserApiService call with the shared headers and default params. It passes that call to the
 * repository together with the LiveData the activity observes.
 */
package com.jaldavia.user.privilege

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.service.api.user.bean.DisturbSiteInfo
import com.jaldavia.service.api.user.bean.rsp.UserStealthState
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class PrivilegeViewModel : BaseViewModel<BaseRepository>() {

    /**
     * Exposed as mutable because the activity writes the flipped stealth state back into it.
     */
    private val stealthState = MutableLiveData<UserStealthState>()
    val stealthStateLiveData: MutableLiveData<UserStealthState>
        get() = stealthState
    /**
     * Only its emissions matter to the activity. Each one is read as a successful stealth toggle.
     */
    private val updateResult = MutableLiveData<Any>()
    val updateResultLiveData: MutableLiveData<Any>
        get() = updateResult
    /**
     * Created on the first read of disturbInfoLiveData.
     */
    private val disturbInfo by lazy {
        createDisturbLiveData()
    }
    private fun createDisturbLiveData(): MutableLiveData<DisturbSiteInfo> = MutableLiveData()
    val disturbInfoLiveData: MutableLiveData<DisturbSiteInfo>
        get() = disturbInfo

    fun requestDisturbSiteInfo(){
        mRepository.launchWithLiveData({
            AC.create(UserApiService::class.java).getDisturbSiteInfo(
                NewUrl.disturbSiteInfo(), ParamUtil.getHeaders(), ParamUtil.getDefaultParam()
            )
        }, disturbInfoLiveData)
    }

    fun queryUserStealth(){
        mRepository.launchWithLiveData({
            AC.create(UserApiService::class.java).getUserStealthState(
                NewUrl.getUserCanStealthUrl(),ParamUtil.getHeaders(),ParamUtil.getDefaultParam()
            )
        },stealthState)
    }

    /**
     * Sends type "1" to turn invisibility on and "2" to turn it off. The caller's apiCode goes to
     * the repository with the request.
     */
    fun updateUserStealth(invisibility:Boolean,apiCode:Int){
        mRepository.launchWithLiveDataAndApiCode({
            AC.create(UserApiService::class.java).postUrlAndStatus(
                NewUrl.getUserUpdateStealthStateUrl(),ParamUtil.getHeaders(),ParamUtil.getDefaultParam().apply {
                    put("type",if (invisibility) "1"else"2" )
                }
            )
        },updateResult,apiCode)
    }
}
