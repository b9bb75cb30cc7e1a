/*
 * Live-room cover settings view model. Each public method builds a request map from
 * ParamUtil.getDefaultParam and adds its own fields. It then passes mRepository.launchWithLiveData
 * a block that calls RoomApiService (obtained through AC.get, with ParamUtil headers), together
 * with the LiveData for that operation. Add, query and delete each have their own LiveData, so
 * observers of coverResult, coverList and removeResult each see one kind of outcome.
 */
package com.jaldavia.room.video.setting

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.service.api.room.RoomApiService
import com.jaldavia.service.api.room.bean.LiveCoverInfo
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class LiveSettingVM : BaseViewModel<BaseRepository>() {


    val coverList = MutableLiveData<List<LiveCoverInfo>>()
    val coverResult = MutableLiveData<LiveCoverInfo>()
    val removeResult = MutableLiveData<String>()

    /**
     * 添加直播封面
     */
    fun addCover(cover: String, type: Int) {
        mRepository.launchWithLiveData(
            {
                val param = ParamUtil.getDefaultParam()
                param["cover"] = cover
                // The type goes out as a decimal string, so 2 becomes "2". queryCoverList sends
                // the same kind of value but under the key roomType.
                param["type"] = type.toString()
                AC.get(RoomApiService::class.java)
                    .insertRoomCover(ParamUtil.getHeaders(), param)
            },
            coverResult
        )
    }

    /**
     * 查询直播封面列表
     */
    fun queryCoverList(type: Int) {
        mRepository.launchWithLiveData(
            {
                val param = ParamUtil.getDefaultParam()
                param["roomType"] = type.toString()
                AC.get(RoomApiService::class.java)
                    .getCoverList(ParamUtil.getHeaders(), param)
            },
            coverList
        )
    }

    /**
     * 删除封面
     */
    fun removeCover(coverIds: String) {
        mRepository.launchWithLiveData(
            {
                val param = ParamUtil.getDefaultParam()
                // coverIds is passed through unchanged as one string, so joining several ids is up
                // to the caller.
                param["coverIds"] = coverIds
                AC.get(RoomApiService::class.java)
                    .removeRoomCover(ParamUtil.getHeaders(), param)
            },
            removeResult
        )
    }

}
