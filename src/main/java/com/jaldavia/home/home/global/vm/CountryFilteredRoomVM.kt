/*
 * Loads a country-filtered room list and per-room mic-seat info, publishing each response into its
 * own LiveData for the screen to observe. Each load builds default params plus its own keys and
 * runs the HomeApiService call through the repository's launch helpers, which deliver the result
 * to the matching LiveData.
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

class CountryFilteredRoomVM : BaseViewModel<BaseRepository>() {
    val roomList = MutableLiveData<GlobalLiveRoomListRsp>()//直播间数据
    val micInfoList = MutableLiveData<List<RoomExtraInfo>>()//房间麦位信息

    /**
     * Only index and shortName are added to the default params. apiCode goes to
     * launchWithLiveDataAndApiCode along with roomList rather than into the request.
     */
    fun loadRoomList(index: Int, shortName: String, apiCode: Int, pageNum: Int, pageSize: Int = 20) {
        val params = ParamUtil.getDefaultParam()
        params["index"] = index.toString()
        params["shortName"] = shortName
        mRepository.launchWithLiveDataAndApiCode({
            AC.get(HomeApiService::class.java).getGlobalLiveRooms(
                NewUrl.getCountryRoomListUrl(), ParamUtil.getHeaders(), params
            )
        }, roomList, apiCode)
    }

    fun loadRoomMicInfo(roomIds: List<Long>) {
        val params = ParamUtil.getDefaultParam()
        // The whole id list is sent as one string built by convertListToParamStr, so a single
        // request covers all rooms.
        params["roomIds"] = ParamUtil.convertListToParamStr(roomIds)
        mRepository.launchWithLiveData({
            AC.get(HomeApiService::class.java).getRoomExtraList(
                NewUrl.getGlobalRoomMicStateInfoUrl(), ParamUtil.getHeaders(), params
            )
        }, micInfoList)
    }
}
