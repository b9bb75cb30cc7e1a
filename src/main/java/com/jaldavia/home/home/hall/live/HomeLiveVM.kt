/*
 * A view model for the home live screen that loads country tags, global tags, room tags and a rank
 * list from HomeApiService and publishes each into its own LiveData. Each public fetch method
 * hands quickLaunch or launchTimeOut a block that calls a private SuspendDsl extension, which
 * builds the request from ParamUtil headers and default params. The room-tag and rank requests
 * also send a "region" param read from Config under a key built from the current user's uid. Only
 * the room-tag fetch logs its start, success or failure along with the elapsed time.
 */
package com.jaldavia.home.home.hall.live

import androidx.lifecycle.MutableLiveData
import com.base.core.BaseApp
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.base.http.model.BaseResponse
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.home.bean.CountryTagInfo
import com.jaldavia.service.api.home.bean.GlobalTagInfo
import com.jaldavia.service.api.home.bean.HomeRoomTagInfo
import com.jaldavia.service.api.home.bean.LoopRankRsp
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config

class HomeLiveVM : CommonViewModel() {

    val countryTags = MutableLiveData<List<CountryTagInfo>>()
    val globalTags = MutableLiveData<List<GlobalTagInfo>>()
    /**
     * Wrapped in UiData so that one value can carry either the data or an error message; both the
     * success and error handlers write it.
     */
    val roomTags = MutableLiveData<UiData<HomeRoomTagInfo>>()
    val rankList = MutableLiveData<LoopRankRsp>()

    private fun SuspendDsl<BaseResponse<List<CountryTagInfo>>>.queryCountryTags() {
        setCallValidated {
            val api = AC.get(HomeApiService::class.java)
            val url = NewUrl.getGlobalCountryTagUrl()
            val headers = ParamUtil.getHeaders()
            val params = ParamUtil.getDefaultParam()
            api.getCountryTags(url, headers, params) as BaseResponse<List<CountryTagInfo>>
        }
    }

    private fun SuspendDsl<BaseResponse<List<GlobalTagInfo>>>.queryGlobalTags() {
        setCallValidated {
            val api = AC.get(HomeApiService::class.java)
            val url = NewUrl.getGlobalTagListUrl()
            val headers = ParamUtil.getHeaders()
            val params = ParamUtil.getDefaultParam()
            api.getGlobalTags(url, headers, params) as BaseResponse<List<GlobalTagInfo>>
        }
    }

    /**
     * Sets its own success and error handlers, so the view model and start time are passed in to
     * update roomTags and compute durations, e.g. start 1000 and end 1250 log 250.
     */
    private fun SuspendDsl<BaseResponse<HomeRoomTagInfo?>?>.queryRoomTagList(params: Map<String, String>, url: String, viewModel: HomeLiveVM, start: Long) {
        setCallValidated {
            val api = AC.get(HomeApiService::class.java)
            val headers = ParamUtil.getHeaders()
            api.getRoomTagList(headers, params)
        }
        setOnSuccess { response ->
            L.info("HomeLiveVM", "queryRoomTagList success url:$url")
            // When the response or its data is null, a UiData is still created, with null data.
            viewModel.roomTags.value = UiData.createWithData(t = response?.data)
            val end = System.currentTimeMillis()
            viewModel.addLogSuccess(url, end, end - start)
        }
        setOnError { error ->
            L.info("HomeLiveVM", "queryRoomTagList failed url:$url")
            val err = error.message
            viewModel.roomTags.value = UiData.createWithMessage(message = err)
            val end = System.currentTimeMillis()
            // A null error message is logged as an empty string.
            viewModel.addLogFail(url, end, end - start, err ?: "")
        }
    }

    private fun SuspendDsl<BaseResponse<LoopRankRsp>>.queryRankTopList(params: Map<String, String>) {
        setCallValidated {
            val api = AC.get(HomeApiService::class.java)
            val headers = ParamUtil.getHeaders()
            api.getIndexRankTops(headers, params) as BaseResponse<LoopRankRsp>
        }
    }

    fun fetchCountryTags() {
        quickLaunch(countryTags) { queryCountryTags() }
    }

    fun fetchGlobalTags() {
        quickLaunch(globalTags) { queryGlobalTags() }
    }

    fun fetchRoomTagList() {
        val url = NewUrl.get("/home-center/home/getTagListV3")
        L.info("HomeLiveVM", "queryRoomTagList url:$url")
        // Taken before launching, so the logged duration covers the whole wait from this point
        // until a handler runs.
        val start = System.currentTimeMillis()
        addLogStart(url, start)
        val params = ParamUtil.getDefaultParam().apply {
            // If the user service, profile or user info is null, the template puts "null" in place
            // of the uid in the key. The value defaults to "" when nothing is stored.
            this["region"] =
                Config.getInstance(BaseApp.gContext).getString("select_country_region-${SC.get(IUserService::class.java)?.profile?.userInfo?.uid}",
                    "")
        }
        launchTimeOut {
            queryRoomTagList(params, url, this@HomeLiveVM, start)
        }
    }

    fun fetchRankList() {
        // This is the same region lookup as in fetchRoomTagList, so the rank list follows the same
        // selected region.
        val params = ParamUtil.getDefaultParam().apply {
            this["region"] =
                Config.getInstance(BaseApp.gContext).getString("select_country_region-${SC.get(IUserService::class.java)?.profile?.userInfo?.uid}",
                    "")
        }
        // rankList is passed to quickLaunch as the LiveData for this request.
        quickLaunch(rankList) { queryRankTopList(params) }
    }
}
