/*
 * Holds the country screen's two server calls. Each call goes through the repository's
 * launchWithLiveData, which is given the request and the LiveData that receives its result:
 * countries for the list and saveResult for a save. The activity watches saveResult as a signal to
 * run its follow-up steps and calls refreshHomeData as one of them.
 */
package com.jaldavia.home.country

import androidx.lifecycle.MutableLiveData

import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.gift.IGiftService
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.HomeCountry
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class HomeCountryVM : BaseViewModel<BaseRepository>() {

    val countries = MutableLiveData<List<HomeCountry>>()
    /**
     * Only the arrival of a value matters to the activity; it never reads the string itself.
     */
    val saveResult = MutableLiveData<String>()

    fun loadCountries() {
        mRepository.launchWithLiveData({
            AC.create(HomeApiService::class.java).getHomeCountries(
                NewUrl.getCountryListUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam()
            )
        }, countries)
    }


    /**
     * Queries the lucky card info again and reloads the gift tabs after a country change.
     */
    fun refreshHomeData() {
        SC.getService(IHomeService::class.java).homeMgr.queryLuckyCardInfo(true)
        SC.getService(IGiftService::class.java).giftManager.loadTabs()
    }
    fun saveCountry(country: String?) {
        // The request body is the default parameter object with the selected code added under
        // "countryCode".
        val jsonObj = ParamUtil.getDefaultParam()
        jsonObj.put("countryCode", country)
        mRepository.launchWithLiveData({
            AC.create(HomeApiService::class.java).postHomeAction(
                NewUrl.getSiteCountryUrl(),
                ParamUtil.getHeaders(),
                jsonObj
            )
        }, saveResult)
    }
}
