/*
 * Keeps two LiveData holders that the room service's entrance controller fills, and gives callers
 * direct reads of gift treasure data. refresh passes the room-activity holder to
 * queryCommonActivityInfo, and loadAccessActivityInfo passes the access holder to
 * openCommonActivity. The entry view observes both holders.
 */
package com.jaldavia.room.entrance.active

import androidx.lifecycle.MutableLiveData
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.AccessCommonActivityInfo
import com.jaldavia.service.api.room.bean.GiftTreasureRecord
import com.jaldavia.service.api.room.bean.RoomCommonActivityInfo
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import com.dalvenix.core.log.L

class RoomActiveVM : BaseViewModel<BaseRepository>() {

    /**
     * Filled through refresh(). Its observer redraws the activity entry.
     */
    private val roomActivityLiveData = MutableLiveData<RoomCommonActivityInfo>()
    /**
     * Filled through loadAccessActivityInfo(). Its observer routes to the delivered scheme.
     */
    private val accessActivityLiveData = MutableLiveData<AccessCommonActivityInfo>()

    /**
     * Returns the same mutable instance, so any caller can post to it as well as observe it.
     */
    fun getRoomActivityLiveData(): MutableLiveData<RoomCommonActivityInfo> = roomActivityLiveData
    fun getAccessActivityLiveData(): MutableLiveData<AccessCommonActivityInfo> = accessActivityLiveData


    /**
     * Both getters read from the service on every call and keep nothing in this ViewModel.
     */
    fun getGiftTreasureRecord(): GiftTreasureRecord? =
        SC.get(IRoomService::class.java).roomBasicMgr.getEntranceCtrl().getGiftTreasureRecord()


    fun getGiftTreasureRecords(): List<GiftTreasureRecord> =
        SC.get(IRoomService::class.java).roomSession.getRoomEntryInfo().giftTreasureRecordList

    /**
     * 主动拉取入口活动信息
     */
    fun loadAccessActivityInfo() {
        SC.get(IRoomService::class.java).roomBasicMgr.getEntranceCtrl().openCommonActivity(accessActivityLiveData)
    }

    fun claimGiftTreasure(id: String) {
        SC.get(IRoomService::class.java).roomBasicMgr.getEntranceCtrl().openTreasureInfo(id)
    }

    fun refresh() {
        SC.get(IRoomService::class.java).roomBasicMgr.getEntranceCtrl().queryCommonActivityInfo(roomActivityLiveData)
    }

    fun markActivityClosed() {
        // Changes the commonActivityInfo object held by the room session in place. Nothing happens
        // when it is null, and neither LiveData is posted, so observers are not told.
        val info = SC.get(IRoomService::class.java).roomSession.getRoomEnterInfo().commonActivityInfo
        info?.isClose = true
        // The log reads the flag again from the session instead of using the local info.
        L.debug(
            "dev",
            "updateActiveState isClose: ${SC.get(IRoomService::class.java).roomSession.getRoomEnterInfo().commonActivityInfo?.isClose}"
        )
    }
}
