/*
 * Fetches one page of the user's friend list and publishes it through friendInfoRsp.
 * queryFriendInfo builds the default parameter map, adds the page values as strings and hands the
 * request to the repository with api code 100. That is the same value InviteUserOptionDialog's
 * onEmpty checks to stop paging.
 */
package com.netease.nim.uikit.invite

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.user.bean.AttentionInfo
import com.base.http.api.ApiClient
import com.base.http.model.BaseResponse
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class ChatInviteVM : BaseViewModel<BaseRepository>() {
    var friendInfoRsp = MutableLiveData<List<AttentionInfo>>()
    
    /**
     * pageNum is sent as pageNo starting at 1, since the dialog's counter starts at 1. The default
     * pageSize of 20 is the threshold the dialog's observer uses to detect the last page.
     */
    fun queryFriendInfo(pageNum: Int, pageSize: Int = 20) {
        val mParam = ParamUtil.getDefaultParam()
        mParam["pageNo"] = pageNum.toString()
        mParam["pageSize"] = pageSize.toString()
        mRepository.launchWithLiveDataAndApiCode({
            ApiClient.getService(HomeApiService::class.java).getAttentionList(
                NewUrl.getFriendListUrl(),
                ParamUtil.getHeaders(),
                mParam
            ) as BaseResponse<List<AttentionInfo>?>?
        }, friendInfoRsp,100)
    }
}
