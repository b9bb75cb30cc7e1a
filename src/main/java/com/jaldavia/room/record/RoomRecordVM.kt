/*
 * Holds the two LiveData that the record dialog observes and fills them from two room API
 * requests: one for session statistics and one for the gift-sender ranking. Each request sends the
 * default params plus liveId and roomId. The caller's values are used when given; otherwise the
 * current room's values come from RoomBaseVM. The repository's launch helpers post each result
 * into its LiveData.
 */
package com.jaldavia.room.record

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.room.RoomBaseVM
import com.jaldavia.service.api.room.RoomApiService
import com.jaldavia.service.api.room.bean.RoomRecordData
import com.jaldavia.service.api.room.bean.RoomSendGiftData
import com.jaldavia.ui.mvvm.BaseRepository

class RoomRecordVM : RoomBaseVM<BaseRepository>() {

    private val recordData = MutableLiveData<RoomRecordData>()
    private val sendRankData = MutableLiveData<List<RoomSendGiftData>>()

    fun getSendRankData(): MutableLiveData<List<RoomSendGiftData>> = sendRankData

    fun getRecordData(): MutableLiveData<RoomRecordData> = recordData

    fun queryVideoLivingData(liveId: String, roomId: Long) {
        mRepository.launchWithLiveData(
            { AC.create(RoomApiService::class.java).getVideoLivingData(
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam().apply {
                    // An empty liveId falls back to the liveId from roomEnterInfo, or to "" when
                    // roomEnterInfo is null.
                    put("liveId", if (TextUtils.isEmpty(liveId)) roomEnterInfo?.liveId ?: "" else liveId)
                    // A roomId of 0 or less is treated as not passed, so the roomId from roomInfo2
                    // is sent instead. For example, 0 sends the current room's id, while 42 sends
                    // "42".
                    put("roomId", if (roomId > 0) roomId.toString() else roomInfo2.roomId.toString())
                }
            ) }, recordData
        )
    }

    fun queryVideoLivingSendRank(liveId: String, roomId: Long) {
        // Unlike the record query, this request also passes the code 111, which
        // RoomRecordDialog.onEmpty checks before acting on its follow-all button.
        mRepository.launchWithLiveDataAndApiCode(
            { AC.create(RoomApiService::class.java).getVideoLivingSendRank(
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam().apply {
                    put("liveId", if (TextUtils.isEmpty(liveId)) roomEnterInfo?.liveId ?: "" else liveId)
                    put("roomId", if (roomId > 0) roomId.toString() else roomInfo2.roomId.toString())
                }
            ) }, sendRankData, 111
        )
    }
}
