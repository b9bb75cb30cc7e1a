/*
 * Backs the live-room hall with two requests: a paged room list and the list of rooms the user
 * manages. queryRoomList builds parameters from a shared page cursor and a filter map, turns the
 * reply into LiveTabRoomItem rows and publishes load states through roomListData. Only one list
 * query is kept at a time, tracked by queryJob and queryGeneration. Tag lists in the companion are
 * shared by every instance.
 */
package com.jaldavia.home.home.hall.live

import com.jaldavia.service.api.home.bean.HomeRoomListRsp
import com.base.http.model.BaseResponse
import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.core.utils.ResUtils
import com.base.http.api.AC
import com.jaldavia.home.R
import com.jaldavia.mobile.base.data.ApiException
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.home.bean.LiveTabRoomItem
import com.jaldavia.service.api.home.bean.MyManagerHostRoomRsp
import com.jaldavia.service.api.home.bean.TagModel
import com.dalvenix.core.log.L
import kotlinx.coroutines.Job

class HomeLiveViewModel : CommonViewModel() {
    val roomListData = MutableLiveData<UiData<List<LiveTabRoomItem>>>()
    val myManagerRoomData = MutableLiveData<MyManagerHostRoomRsp>()
    /**
     * Cursor from the last successful list reply; sent as "value" with the next page request and
     * reset to empty on refresh.
     */
    private var pageCursor = ""
    private var queryJob: Job? = null
    private var queryGeneration = 0

    private fun onQueryRoomError(refresh: Boolean, throwable: Throwable) {
        if (throwable is ApiException) {
            L.f(
                this.toString(),
                "queryRoomList  code: " + throwable.code + "   message: " + throwable.message
            )
        } else {
            L.f(this.toString(), "queryRoomList  message: " + throwable.message)
        }
        // Refresh failures report LoadFailed and page failures LoadMoreFailed, so an observer can
        // tell a failed first load from a failed next page.
        roomListData.value = UiData.createWithMessage(
            if (refresh) {
                LoadStatus.LoadFailed
            } else {
                LoadStatus.LoadMoreFailed
            }, throwable.message
        )
    }

    private fun onQueryFinally() {
        queryJob = null
    }

    fun loadMyManagerRoom() {
        var param = ParamUtil.getDefaultParam()
        // The result goes to myManagerRoomData, which MyManagerRoomActivity observes.
        quickLaunch(myManagerRoomData) {
            setCallValidated { AC.get(HomeApiService::class.java).getMyManagerRoom(ParamUtil.getHeaders(), param!!) as BaseResponse<MyManagerHostRoomRsp> }
        }
    }

    fun queryRoomList(refresh: Boolean, extMap: Map<String, String>?) {
        var param = ParamUtil.getDefaultParam()
        if (refresh) {
            pageCursor = ""
        }
        param!!["value"] = pageCursor
        // Every extMap entry is copied after the cursor, so a map key named "value" would replace
        // it.
        extMap?.forEach { key, value ->
            param!![key] = value
        }
        val region = extMap?.get("region")
        if (!region.isNullOrEmpty()) {
            param["region"] = region
        }
        if (extMap != null && extMap.containsKey("shortName")) {
            // The "all" shortName is sent empty, e.g. {shortName=all} becomes shortName="".
            if (extMap["shortName"] == "all") {
                param["shortName"] = ""
            } else {
                param["shortName"] = extMap["shortName"]
            }
        } else if (extMap != null && extMap.containsKey("roomTagId")) {
            param["roomTagId"] = extMap["roomTagId"]
        }
        // A gender of "0" is removed, so the request carries no gender parameter at all.
        if (param["gender"] == "0") {
            param.remove("gender")
        }
        // An earlier list query still running is cancelled before the new one starts.
        queryJob?.cancel()
        val generation = ++queryGeneration
        queryJob = quickLaunch<HomeRoomListRsp> {
            setCallValidated {
                AC.get(HomeApiService::class.java).queryUniversalRooms(
                    ParamUtil.getHeaders(),
                    param!!
                ) as BaseResponse<HomeRoomListRsp>
            }
            setTransform {
                if (it.data.list?.isNotEmpty() == true) {
                    it.data.roomList = it.data.list?.map { homeRoomModel ->
                        LiveTabRoomItem(it.data.uiType, roomInfo = homeRoomModel)
                    }
                }
                // When both lists are non-empty this second assignment wins, so roomList holds
                // only the PK rows; when both are empty roomList stays as the reply had it.
                if (it.data.pkRoomList?.isNotEmpty() == true) {
                    it.data.roomList = it.data.pkRoomList?.map { pkRoomModel->
                        LiveTabRoomItem(it.data.uiType, pkData = pkRoomModel)
                    }
                }
                it
            }
            setOnSuccess {
                if (refresh) {
                    roomListData.value = UiData.createWithData(t = it.data.roomList)
                } else {
                    roomListData.value =
                        UiData.createWithData(LoadStatus.LoadMoreFinish, it.data.roomList)
                }

                // pageCursor still holds the cursor this request sent, so a reply echoing it (sent
                // "abc", got "abc") counts as the last page; LoadMoreEnd then replaces the data
                // value just posted.
                if (it.data.isEnd || it.data.value == pageCursor) {
                    roomListData.value = UiData.createWithStatus(LoadStatus.LoadMoreEnd)
                }
                // A null cursor becomes empty, so the next non-refresh request asks for a first
                // page again.
                pageCursor = it.data.value ?: ""
            }
            setOnError {
                onQueryRoomError(refresh, it)
            }
            setOnFinally {
                // Only the latest query clears queryJob; a late-finishing older query would
                // otherwise drop the reference to the newer job.
                if (generation == queryGeneration) {
                    onQueryFinally()
                }
            }
        }
    }

    companion object {
        /**region tags*/
        var regionTags: List<TagModel>? = null
        /**shortName tags*/
        var shortNameTags: List<TagModel>? = null
        /** mine room tag list*/
        var roomTagList: List<TagModel>? = null

        /**
         * Built once when the companion initialises, using the resource text at that moment; the
         * first tag starts selected.
         */
        val defaultTags = listOf(
            TagModel(0L, ResUtils.getText(R.string.b), tagLocalType = TagModel.TAG_TYPE_GENDER).apply {
                nameRes = R.string.b
                isSelectState = true
            },
            TagModel(1L, ResUtils.getText(R.string.k), tagLocalType = TagModel.TAG_TYPE_GENDER).apply {
                nameRes = R.string.k
            },
            TagModel(2L, ResUtils.getText(R.string.K), tagLocalType = TagModel.TAG_TYPE_GENDER).apply {
                nameRes = R.string.K
            },
        )
    }
}
