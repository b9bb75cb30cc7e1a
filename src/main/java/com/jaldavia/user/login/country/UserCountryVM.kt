/*
 * Holds the country list for UserCountryCodeActivity. queryAgency adds the type to the default
 * params and passes an area-code request to launchWithLiveData, which delivers the result into
 * countries.
 */
package com.jaldavia.user.login.country

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.service.api.user.bean.CountryBean
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class UserCountryVM : BaseViewModel<BaseRepository>() {

    val countries = MutableLiveData<List<CountryBean>>()

    fun queryAgency(type: Int) {
        val param = ParamUtil.getDefaultParam()
        // The !! throws if getDefaultParam returns null; the type is sent as a string.
        param!!.put("type", type.toString())
        mRepository.launchWithLiveData({
            val apiService = AC.create(UserApiService::class.java)
            apiService.getPhoneAreaCodes(ParamUtil.getHeaders(), param)
        }, countries)
    }
}
