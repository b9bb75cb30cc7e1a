/*
 * Sends the two room-frame requests the cover dialog needs, each built from the default parameters
 * plus the session's roomId. The list request feeds coverListData and the use/cancel request feeds
 * messageData; the repository runs each block and delivers its result to the given LiveData, which
 * the dialog observes.
 */
package com.jaldavia.room.audio.cover

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomApiService
import com.jaldavia.service.api.room.bean.RoomCover
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

/**
 * 房间画框 VM
 */
class RoomCoverVM : BaseViewModel<BaseRepository>() {

    val coverListData = MutableLiveData<List<RoomCover>>()
    val messageData = MutableLiveData<String>()

    /**
     * 获取某个房间的所有画框列表
     */
    fun queryCover() {
        val reqParams: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        // The room id is read at call time from the shared room session, so the list matches
        // whatever room the session holds when called.
        val roomSession = SC.get(IRoomService::class.java).roomSession;
        reqParams["roomId"] = roomSession.roomInfo.roomId.toString()
        mRepository.launchWithLiveData(
            block = {
                AC.create(RoomApiService::class.java).getFrameList(ParamUtil.getHeaders(),reqParams)!!
            },
            liveData = coverListData
        )
    }

    /**
     * 更换房间画框
     * @param frameId 准备用的画框id
     * @param type 1使用，2取消使用
     */
    fun selectCover(frameId: Int, type: Int) {
        val reqParams: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        reqParams["roomId"] =
            SC.get(IRoomService::class.java).roomSession.roomInfo.roomId.toString()
        // Values go in as strings because the parameter map is typed String to String?.
        reqParams["frameId"] = frameId.toString()
        reqParams["type"] = type.toString()

        mRepository.launchWithLiveData(
            block = {
                AC.create(RoomApiService::class.java).operateRoomFrame(ParamUtil.getHeaders(), reqParams)
            },
            liveData = messageData
        )
    }
}
