/*
 * Builds paged requests for fans, friends and all relations, plus one request for relation counts.
 * Each method hands the repository the request lambda and the LiveData that should receive its
 * result. Every method starts from ParamUtil.getDefaultParam(). The three list queries add pageNo
 * and pageSize as strings, with the page size defaulting to 20. Each list query fills its own
 * LiveData and passes its own numeric code, so observers can keep the results apart.
 */
package com.netease.nim.uikit.friend

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.UriProvider
import com.base.core.user.bean.AttentionInfo
import com.base.http.model.BaseResponse
import com.base.http.api.AC
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.home.bean.RelationNumData
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class FriendVM:BaseViewModel<BaseRepository>() {

    var friendInfoRsp = MutableLiveData<List<AttentionInfo>>()
    var fansInfoRsp = MutableLiveData<List<AttentionInfo>>()
    var allInfoRsp = MutableLiveData<List<AttentionInfo>>()
    var relationNumData = MutableLiveData<RelationNumData>()

    fun queryFansInfo(pageNum:Int, pageSize:Int = 20) {
        val pMap = ParamUtil.getDefaultParam()
        // The double-bang throws if the default map is null; a pageNum of 2 is sent as "2".
        pMap!!["pageNo"] = pageNum.toString()
        pMap["pageSize"] = pageSize.toString()
        mRepository.launchWithLiveDataAndApiCode(
            { AC.create(HomeApiService::class.java).getFollowList(UriProvider.getFansList(),
                ParamUtil.getHeaders(),pMap!!) as BaseResponse<List<AttentionInfo>?>? }, fansInfoRsp, 101
        )
    }

    fun queryFriendInfo(pageNum:Int, pageSize:Int = 20) {
        val pMap = ParamUtil.getDefaultParam()
        pMap!!["pageNo"] = pageNum.toString()
        pMap["pageSize"] = pageSize.toString()
        mRepository.launchWithLiveDataAndApiCode(
            { AC.create(HomeApiService::class.java).getAttentionList(NewUrl.getFriendListUrl(),
                ParamUtil.getHeaders(),pMap!!) as BaseResponse<List<AttentionInfo>?>? }, friendInfoRsp, 100
        )
    }

    fun queryMyAllRelations(pageNum:Int, pageSize:Int = 20) {
        val pMap = ParamUtil.getDefaultParam()
        pMap!!["pageNo"] = pageNum.toString()
        pMap["pageSize"] = pageSize.toString()
        // Unlike the other two list calls, getAllRelations is given no URL argument.
        mRepository.launchWithLiveDataAndApiCode(
            { AC.create(HomeApiService::class.java).getAllRelations(
                ParamUtil.getHeaders(),pMap!!) as BaseResponse<List<AttentionInfo>?>? }, allInfoRsp, 102
        )
    }

    fun queryMyRelationNumData() {
        val pMap = ParamUtil.getDefaultParam()
        // Counts are not paged, so the default parameters are sent unchanged.
        mRepository.launchWithLiveData(
            { AC.create(HomeApiService::class.java).getRelationNum(ParamUtil.getHeaders(),pMap!!) },
            relationNumData
        )
    }
}
