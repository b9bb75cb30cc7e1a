/*
 * Supplies the country data and selection state for the country-selection screen. loadCountryInfo
 * publishes a CountryInfo into countryInfoLiveData, either from the cached register info when its
 * country list is non-empty or from a UserApiService request. initFromArguments reads the entry
 * source from the Bundle and, only for the language entry, prefills selectedCountry and
 * countryCode from the register info. A failed or unsuccessful request sends a page switch instead
 * of posting a value.
 */
package com.jaldavia.user.login.nation

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.core.net.RequestKtx
import com.base.http.api.AC
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.service.api.user.bean.CountryInfo
import com.jaldavia.user.login.LoginAction
import com.jaldavia.user.login.register.RegisterInfoUtils
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L

private const val TAG = "NationViewModel"
/**
 * Compared against the "login_from" argument; only this value makes initFromArguments prefill the
 * selection.
 */
private const val FROM_LANGUAGE = "language"

/**
 * 国家选择页 ViewModel。
 */
class NationViewModel : CommonViewModel() {

    /**
     * Fed by postValue from both the cache path and the network success path, so it can be filled
     * off the main thread; nothing is posted when the request fails.
     */
    val countryInfoLiveData: MutableLiveData<CountryInfo> = MutableLiveData()

    /** 当前选中的国家名称。 */
    var selectedCountry: String? = null

    /** 当前选中的国家 Code。 */
    var countryCode: String? = null

    /** 入口来源。 */
    private var loginFrom: String? = null

    /**
     * 拉取国家信息；注册信息中已有国家列表时直接使用。
     */
    fun loadCountryInfo() {
        val registerInfo = RegisterInfoUtils.getRegisterInfo()
        val countryInfo = registerInfo?.country
        val countryList = countryInfo?.allCountries
        // A null or empty cached list falls through to the network, so an empty cached CountryInfo
        // is never posted.
        if (countryList != null && countryList.isNotEmpty()) {
            L.info(TAG, "getCountryInfo has country")
            countryInfoLiveData.postValue(countryInfo)
            return
        }
        // The request is built inside setCallValidated, and its outcome goes to exactly one of the
        // two callbacks below.
        quickLaunch {
            setCallValidated {
                L.info(TAG, "getCountryInfo")
                with(RequestKtx) {
                    AC.create(UserApiService::class.java)
                        .queryRegisterCountries(ParamUtil.getHeaders(), ParamUtil.getDefaultParam())
                }
            }
            setOnSuccess { baseResponse ->
                L.info(TAG, "getCountryInfo success:${baseResponse.isSuccess}")
                // An unsuccessful response and a thrown error both send the same OnSwitchPage(13),
                // so the screen leaves the same way in either failure case.
                if (baseResponse.isSuccess) {
                    countryInfoLiveData.postValue(baseResponse.data)
                } else {
                    CoreUtils.send(LoginAction.OnSwitchPage(13))
                }
            }
            setOnError {
                L.info(TAG, "getCountryInfo failed:${it.message}")
                CoreUtils.send(LoginAction.OnSwitchPage(13))
            }
        }
    }

    /**
     * 从 arguments 中读取入口来源，并预填 [selectedCountry]/[countryCode]（语言设置入口）。
     * @return 当前选中的国家名称
     */
    fun initFromArguments(arguments: Bundle?): String? {
        loginFrom = arguments?.getString("login_from")
        // Putting the constant first keeps a null loginFrom a plain false. For any other entry the
        // fields are left as they were, and the method returns whatever selectedCountry already
        // held, which is null on a new ViewModel.
        if (FROM_LANGUAGE == loginFrom) {
            val registerInfo = RegisterInfoUtils.getRegisterInfo()
            registerInfo?.let {
                // Empty values are skipped, so a blank name in the register info never overwrites
                // a value that is already set.
                if (!TextUtils.isEmpty(it.fullName)) {
                    selectedCountry = it.fullName
                }
                if (!TextUtils.isEmpty(it.shortName)) {
                    countryCode = it.shortName
                }
            }
        }
        return selectedCountry
    }

    /** 上报国家相关操作。 */
    fun reportCountryAction(actionId: Int, actionName: String, triggerType: Int, chooseCountry: String? = null) {
        StatHelper.reportRegistrationLogin(actionId, actionName, triggerType, chooseCountry)
    }
}
