/*
 * Loads the browsed-room history and the mic state of rooms through HomeApiService, and exposes
 * the results as LiveData for the screen. loadRoomList first publishes a refresh or load-more
 * state and then posts either the finished data or a failed status. Before posting, each returned
 * room is wrapped as a type-2 BrowsedRoomItem with a day group, which the adapter uses to insert
 * its headers. loadMicInfo sends a list of room ids and writes the reply into micInfoData.
 */
package com.jaldavia.home.follow

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.utils.DateUtil
import com.base.http.api.AC
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.home.bean.BrowsedRoomItem
import com.jaldavia.service.api.home.bean.BrowsedRoomRsp
import com.jaldavia.service.api.home.bean.RoomExtraInfo
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

/**
 * 浏览过的房间列表ViewModel
 */
class BrowsedRoomViewModel : BaseViewModel<BaseRepository>() {

    val roomListData = MutableLiveData<UiData<BrowsedRoomRsp>>()

    val micInfoData = MutableLiveData<List<RoomExtraInfo>>()

    /**
     * 加载浏览过的房间列表
     * @param loadMore true=加载更多，false=刷新
     * @param value 加载更多时传给接口的分页参数
     */
    fun loadRoomList(loadMore: Boolean, value: String) {
        // The state is set with value, not postValue, so this call must run on the main thread.
        // The screen sees the loading state before the request starts.
        roomListData.value = if (loadMore) UiData.createLoadMore() else UiData.createRefresh()
        val param = ParamUtil.getDefaultParam()
        if (loadMore) {
            // The paging value is sent only for load more, so a refresh always asks for the first
            // page.
            param["value"] = value
        }
        mRepository.launchWithApiCode({
            val service = AC.getService(HomeApiService::class.java)
            val url = NewUrl.getBrowsedRoomListUrl()
            val headers = ParamUtil.getHeaders()
            val response = service.getBrowsedRooms(url, headers, param)
            if (response.isSuccess) {
                // The rooms are converted into adapter items before they reach the UI.
                val data = response.data.wrapRoomItems()
                val state = if (loadMore) LoadStatus.LoadMoreFinish else LoadStatus.RefreshFinish
                roomListData.postValue(
                    UiData(
                        data,
                        state
                    )
                )
            } else {
                val state = if (loadMore) LoadStatus.LoadMoreFailed else LoadStatus.RefreshFailed
                roomListData.postValue(
                    UiData.createWithStatus(
                        state
                    )
                )
            }
            response
        }, if (loadMore) 3 else 2)
    }

    /**
     * 加载房间麦位用户信息
     * @param roomIdList 房间ID列表
     */
    fun loadMicInfo(roomIdList: List<Long>) {
        val param = ParamUtil.getDefaultParam()
        // The ids are joined into one parameter string by ParamUtil.
        param["roomIds"] = ParamUtil.convertListToParamStr(roomIdList)
        mRepository.launchWithLiveData({
            val hsService = AC.getService(HomeApiService::class.java)
            val url = NewUrl.getGlobalRoomMicStateInfoUrl()
            val headers = ParamUtil.getHeaders()
            hsService.getRoomExtraList(url, headers, param)
        }, micInfoData)
    }

    // 按与今天相隔的天数划分时间段：0 今天, 1 昨天, 2 更早
    private fun getDateType(timeSpanOfDay: Long?): Int {
        // The day span maps to a group: 0 gives 0 (today), -1 gives 1 (yesterday), and null or any
        // other span gives 2 (earlier).
        return when (timeSpanOfDay) {
            0L -> 0
            -1L -> 1
            else -> 2
        }
    }

    /**
     * 列表是多类型RoomItem数据
     */
    private fun BrowsedRoomRsp.wrapRoomItems(): BrowsedRoomRsp {
        // A null or empty roomList returns the response unchanged, so items is left as it was.
        val roomList = roomList ?: return this
        if (roomList.isEmpty()) {
            return this
        }
        // Each room becomes a row item whose group comes from the day span between its browseTime
        // and the current time. For example, a span of -1 gives timeType 1.
        val items = roomList.map { room ->
            BrowsedRoomItem(
                2,
                room,
                getDateType(
                    DateUtil.getTimeSpanOfDay(room.browseTime, System.currentTimeMillis())
                )
            )
        }
        this.items = items
        return this
    }
}
