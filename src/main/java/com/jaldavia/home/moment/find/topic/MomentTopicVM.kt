/*
 * Sends home-service requests for topic likes, topic detail, topic banners and the topic square,
 * and exposes each result through its own LiveData. Each request method builds the default params
 * plus the topic id or maxId. It passes a request block and the matching LiveData to
 * mRepository.launchWithLiveData. Observers get the LiveData from the getters; any request can be
 * made in any order.
 */
package com.jaldavia.home.moment.find.topic

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.http.api.ApiClient
import com.jaldavia.core.service.SC as ServiceCenter
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.HomeTopicInfo
import com.jaldavia.service.api.home.bean.HomeTopicSquareInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class MomentTopicVM : BaseViewModel<BaseRepository>() {

    /**
     * Each field is the target for exactly one request method and is returned by exactly one
     * getter.
     */
    private val topicSquareData = MutableLiveData<HomeTopicSquareInfo>()
    private val topicData = MutableLiveData<HomeTopicInfo>()
    private val likedData = MutableLiveData<Boolean>()
    private val bannersData = MutableLiveData<List<BannerConfigInfo>>()

    /**
     * The getters return the mutable type, so an observer can also set values directly.
     */
    fun getBanners(): MutableLiveData<List<BannerConfigInfo>> {
        return bannersData
    }

    fun getLiked(): MutableLiveData<Boolean> {
        return likedData
    }

    fun getTopicDetail(): MutableLiveData<HomeTopicInfo> {
        return topicData
    }

    fun getTopicSquare(): MutableLiveData<HomeTopicSquareInfo> {
        return topicSquareData
    }

    /**
     * Reads the publish permission kept by the home service's moment manager. No request is made.
     */
    fun getPublishPermission(): Int {
        return ServiceCenter.getService(IHomeService::class.java).momentMgr.getPublishPermission()
    }

    fun likeTopic(action: Int, topicId: Int) {
        val params = ParamUtil.getDefaultParam()
        // Unlike the three request methods, likeTopic sends no area parameter.
        params["action"] = action.toString()
        params["tid"] = topicId.toString()
        mRepository.launchWithLiveData({
            // The URL and headers are read inside the block, so they are taken when the block
            // runs, not when likeTopic is called.
            var url = NewUrl.getLikeTopicUrl()
            val headers = ParamUtil.getHeaders()
            ApiClient.getService(HomeApiService::class.java).postHomeToggle(url, headers, params)

        }, likedData)
    }

    fun requestTopicDetail(topicId: Int) {
        val params = ParamUtil.getDefaultParam()
        // The area is read from the user profile on every call, so a profile change affects the
        // next request.
        val area = ServiceCenter.getService(IUserService::class.java).profile.area
        params["area"] = area
        params["tid"] = topicId.toString()
        mRepository.launchWithLiveData({
            var url = NewUrl.getMomentTopicDetailUrl()
            val headers = ParamUtil.getHeaders()
            ApiClient.getService(HomeApiService::class.java).getTopicInfo(url, headers, params)

        }, topicData)
    }

    fun requestTopicBanner(topicId: Int) {
        val params = ParamUtil.getDefaultParam()
        val area = ServiceCenter.getService(IUserService::class.java).profile.area
        params["area"] = area
        params["tid"] = topicId.toString()
        mRepository.launchWithLiveData({
            var url = NewUrl.getTopicBannerUrl()
            val headers = ParamUtil.getHeaders()
            ApiClient.getService(HomeApiService::class.java).getBannerConfigs(url, headers, params)

        }, bannersData)
    }

    fun requestTopicSquare(maxId: Int) {
        val params = ParamUtil.getDefaultParam()
        val area = ServiceCenter.getService(IUserService::class.java).profile.area
        params["area"] = area
        // maxId is sent as its decimal string, for example 120 becomes "120".
        params["maxId"] = maxId.toString()
        mRepository.launchWithLiveData({
            var url = NewUrl.getAllTopicListUrl()
            val headers = ParamUtil.getHeaders()
            ApiClient.getService(HomeApiService::class.java).getTopicSquare(url, headers, params)

        }, topicSquareData)
    }

}
