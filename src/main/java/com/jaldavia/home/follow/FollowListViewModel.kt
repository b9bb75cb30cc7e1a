/*
 * Loads followed rooms into one LiveData that serves both refresh and load-more. loadRoomList
 * first sets a refresh or load-more marker state, then starts the request through the repository
 * and posts a finished UiData with the response data or a failed status. Because the marker
 * replaces the current value, the paging value for load-more is read before it is set.
 */
package com.jaldavia.home.follow

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.home.bean.FollowRoomRsp
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class FollowListViewModel : BaseViewModel<BaseRepository>() {
    private val roomLiveData = MutableLiveData<UiData<FollowRoomRsp>>()

    /**
     * 直播间刷新数据，无论刷新还是加载更多，都用同一个livedata
     */
    fun getRoomLiveData(): MutableLiveData<UiData<FollowRoomRsp>> {
        return roomLiveData
    }

    fun postRoomData(data: UiData<FollowRoomRsp>) {
        // postValue may be called from any thread, unlike the setValue calls in loadRoomList.
        roomLiveData.postValue(data)
    }

    fun loadRoomList(loadMore: Boolean) {
        // Read before the marker state below replaces the current value; reading it afterwards
        // would lose the paging value carried by the previous response.
        val previousPagingValue = roomLiveData.value?.value?.value
        if (loadMore) {
            // Assigning value means setValue, so loadRoomList has to be called on the main thread.
            roomLiveData.value = UiData.createLoadMore()
        } else {
            roomLiveData.value = UiData.createRefresh()
        }
        val param = ParamUtil.getDefaultParam()
        // The "value" parameter is added only when loading more and the previous state carries one.
        previousPagingValue?.takeIf { loadMore }?.let {
            param!!.put("value", it)
        }
        // The response is both posted and returned so launchWithApiCode receives it; the second
        // argument is 3 for load-more and 2 for refresh.
        mRepository.launchWithApiCode({
            val rsp = AC.a(HomeApiService::class.java).getFollowRooms(NewUrl.getFollowRoomListUrl(), ParamUtil.getHeaders(), param!!)
            if (rsp.isSuccess) {
                roomLiveData.postValue(UiData(rsp.data, if (loadMore) LoadStatus.LoadMoreFinish else LoadStatus.RefreshFinish))
            } else {
                roomLiveData.postValue(UiData.createWithStatus(if (loadMore) LoadStatus.LoadMoreFailed else LoadStatus.RefreshFailed))
            }
            rsp
        }, if (loadMore) 3 else 2)
    }

    companion object
}
