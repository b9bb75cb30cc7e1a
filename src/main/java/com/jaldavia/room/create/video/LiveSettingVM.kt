/*
 * Cover management for the current room's live setting, fetching the list, adding, switching to
 * and removing covers. Each method builds a parameter map from ParamUtil defaults plus the roomId
 * held in the room service's session. It calls one RoomApiService endpoint with ParamUtil headers.
 * The request block goes to the repository's launchWithLiveData together with the LiveData that
 * observers read the result from.
 */
package com.jaldavia.room.create.video

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomApiService
import com.jaldavia.service.api.room.bean.LiveCoverInfo
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class LiveSettingVM : BaseViewModel<BaseRepository>() {

    /**
     * Result of queryCoverList.
     */
    val coverList: MutableLiveData<List<LiveCoverInfo>> = MutableLiveData()
    /**
     * Result of addCover, carrying the cover record the server returns.
     */
    val addedCover: MutableLiveData<LiveCoverInfo> = MutableLiveData()
    val removeResult: MutableLiveData<String> = MutableLiveData()
    val modifyResult: MutableLiveData<String> = MutableLiveData()

    /** 获取封面列表 */
    fun queryCoverList(type: Int, callType: Int) {
        // roomId is read inside the block, so it comes from the session when the request runs, not
        // when this method is called.
        mRepository.launchWithLiveData({
            val param = ParamUtil.getDefaultParam()
            // The key here is "roomType", while addCover sends the same kind of value as "type".
            param["roomType"] = type.toString()
            param["callType"] = callType.toString()
            param["roomId"] = SC.get(IRoomService::class.java).roomSession.roomInfo.roomId.toString()
            AC.create(RoomApiService::class.java).getCoverList(ParamUtil.getHeaders(), param)
        }, coverList)
    }

    /**
     * 新增封面
     */
    fun addCover(cover: String, type: Int, callType: Int, gifUrl: String = "") {
        mRepository.launchWithLiveData({
            val param = ParamUtil.getDefaultParam()
            param["cover"] = cover
            param["type"] = type.toString()
            param["roomId"] = SC.get(IRoomService::class.java).roomSession.roomInfo.roomId.toString()
            param["callType"] = callType.toString()
            // With the default "" the gifUrl key is left out of the request entirely.
            if (!TextUtils.isEmpty(gifUrl)) {
                param["gifUrl"] = gifUrl
            }
            AC.create(RoomApiService::class.java).insertRoomCover(ParamUtil.getHeaders(), param)
        }, addedCover)
    }

    /**
     * 修改
     */
    fun modifyCover(id: Int) {
        mRepository.launchWithLiveData({
            val param = ParamUtil.getDefaultParam()
            // Only the cover id and room are sent; unlike the other calls, no callType goes with
            // it.
            param["coverId"] = id.toString()
            param["roomId"] = SC.get(IRoomService::class.java).roomSession.roomInfo.roomId.toString()
            AC.create(RoomApiService::class.java).useNewRoomCover(ParamUtil.getHeaders(), param)
        }, modifyResult)
    }

    /**
     * 删除封面
     */
    fun removeCover(coverIds: String, callType: Int) {
        mRepository.launchWithLiveData({
            val param = ParamUtil.getDefaultParam()
            // Sent unchanged as one string; this method does no splitting or checking.
            param["coverIds"] = coverIds
            param["callType"] = callType.toString()
            param["roomId"] = SC.get(IRoomService::class.java).roomSession.roomInfo.roomId.toString()
            AC.create(RoomApiService::class.java).removeRoomCover(ParamUtil.getHeaders(), param)
        }, removeResult)
    }
}
