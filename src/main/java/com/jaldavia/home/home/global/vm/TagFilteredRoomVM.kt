/*
 * Fetches a tag-filtered page of live rooms, and extra info for a set of room ids, from
 * HomeApiService. Each call is handed to the repository so that its result is posted to the
 * matching LiveData. Both requests start from the default parameter map and the shared headers.
 * The two calls are independent, so callers may issue them in any order.
 */
package com.jaldavia.home.home.global.vm

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.home.bean.GlobalLiveRoomListRsp
import com.jaldavia.service.api.home.bean.RoomExtraInfo
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class TagFilteredRoomVM : BaseViewModel<BaseRepository>() {
    val roomListLiveData = MutableLiveData<GlobalLiveRoomListRsp>()
    val roomMicInfoLiveData = MutableLiveData<List<RoomExtraInfo>>()
    
    fun requestRoomList(index: Int, tagId: Int, apiCode: Int, pageNum: Int, pageSize: Int=20) {
        val param = ParamUtil.getDefaultParam().apply {
            put("index", index.toString())
            put("tagId", tagId.toString())
        }
        // apiCode goes to the repository together with the LiveData, not into the request
        // parameters.
        mRepository.launchWithLiveDataAndApiCode({
            AC.getService(HomeApiService::class.java).getGlobalLiveRooms(NewUrl.getTagRoomListUrl(),ParamUtil.getHeaders(), param)
        }, roomListLiveData, apiCode)
    }
    
    fun requestRoomMicInfoList(roomIds: List<Long>) {
        val param = ParamUtil.getDefaultParam().apply {
            // The ids travel as a single string parameter built by ParamUtil, not as repeated
            // keys.
            put("roomIds", ParamUtil.convertListToParamStr(roomIds))
        }
        mRepository.launchWithLiveData({
            AC.getService(HomeApiService::class.java).getRoomExtraList(NewUrl.getGlobalRoomMicStateInfoUrl(),ParamUtil.getHeaders(), param)
        }, roomMicInfoLiveData)
    }
}
