/*
 * Runs a family keyword search: searchFamily takes ParamUtil's default parameter map, adds the key
 * under "keyWord", and hands searchResults to the repository's launchWithLiveData together with
 * the request block.
 */
package com.jaldavia.family.join.search

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.service.api.family.FamilyApiService
import com.jaldavia.service.api.family.bean.FamilySearchData
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class FamilySearchVM : BaseViewModel<BaseRepository>() {

    val searchResults = MutableLiveData<List<FamilySearchData>?>()

    fun searchFamily(key: String) {
        val httpParams = ParamUtil.getDefaultParam()
        httpParams!!["keyWord"] = key
        // searchResults goes in as the LiveData the request is tied to, so the UI observes it and
        // gets no return value.
        mRepository.launchWithLiveData({
            AC.create(FamilyApiService::class.java).searchFamilyInfo(ParamUtil.getHeaders(), httpParams!!)
        }, searchResults)
    }
}
