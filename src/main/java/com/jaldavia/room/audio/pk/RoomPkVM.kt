/*
 * Holds no PK state beyond two LiveData fields and forwards each action to audioPkCtrl on the room
 * service's roomBasicMgr, looking the service up through SC on every call. Reads such as
 * getPkInfo, getRoomInfo and getCurrentRoomId come from roomSession instead. The action methods
 * return nothing, so this class hands no results back to its callers.
 */
package com.jaldavia.room.audio.pk

import androidx.lifecycle.MutableLiveData
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.InvitePkData
import com.jaldavia.service.api.room.bean.VoicePkSeason
import com.jaldavia.service.api.room.info.AudioPkInfo
import com.jaldavia.service.api.room.info.RoomInfo
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

/**
 * Pk界面ViewModel
 */
class RoomPkVM : BaseViewModel<BaseRepository>() {


    val textLiveData = MutableLiveData<String>()

    val invitePkLiveData = MutableLiveData<InvitePkData>()

    /**
     * 开始匹配
     */
    fun startMatch(isAuto: Boolean) {
        // isAuto becomes the first argument; the second is always false here.
        SC.get(IRoomService::class.java).roomBasicMgr.audioPkCtrl.autoMatch(isAuto, false)
    }

    /**
     * 关闭PK
     */
    fun closePk() {
        SC.get(IRoomService::class.java).roomBasicMgr.audioPkCtrl.cancelAutoMatch()
    }

    /**
     * 取消邀请Pk
     */
    fun sendPkRequest() {
        // Forwards to cancelInvitePk.
        SC.get(IRoomService::class.java).roomBasicMgr.audioPkCtrl.cancelInvitePk()
    }

    /**
     * 取消随机匹配
     */
    fun refreshPk() {
        // Forwards to cancelRandomPk.
        SC.get(IRoomService::class.java).roomBasicMgr.audioPkCtrl.cancelRandomPk()
    }

    fun getPkInfo() : AudioPkInfo {
        return SC.get(IRoomService::class.java).roomSession.audioPkInfo
    }

    fun getRoomInfo() : RoomInfo {
        return SC.get(IRoomService::class.java).roomSession.roomInfo
    }

    /**
     * Zero and negative values show "-", e.g. 0 gives "-" and 12 gives "12".
     */
    fun formatNumberOrDash(value: Long): String {
        return if (value <= 0) "-" else value.toString()
    }

    fun getCurrentRoomId(): Long {
        return SC.get(IRoomService::class.java).roomSession.roomInfo.roomId
    }

    /**
     * The controller takes the arguments in a different order: type, then receiveRoomId, then uid.
     */
    fun sendPkInvite(receiveRoomId: Long ,type:Int ,uid:Long) {
        SC.get(IRoomService::class.java).roomBasicMgr.audioPkCtrl.sendPkInvite(type,receiveRoomId,uid)
    }

    fun loadRankPage(pageNum: Int) {
        SC.get(IRoomService::class.java).roomBasicMgr.audioPkCtrl.loadPkPage(pageNum)
    }

    /**
     * A null season is passed through unchanged.
     */
    fun selectSeason(type: VoicePkSeason?) {
        SC.get(IRoomService::class.java).roomBasicMgr.audioPkCtrl.querySeasonInfo(type)
    }

    fun refreshRank() {
        SC.get(IRoomService::class.java).roomBasicMgr.audioPkCtrl.queryLastSeasonList()
    }

    /**
     * Forwards to queryPkRewardRank.
     */
    fun endPk() {
        SC.get(IRoomService::class.java).roomBasicMgr.audioPkCtrl.queryPkRewardRank()
    }

    /**
     * Forwards to startRandomPk.
     */
    fun resetPk() {
        SC.get(IRoomService::class.java).roomBasicMgr.audioPkCtrl.startRandomPk()
    }

    /**
     * Forwards to refusePk.
     */
    fun cancelInvite() {
        SC.get(IRoomService::class.java).roomBasicMgr.audioPkCtrl.refusePk()
    }

    fun confirmPk() {
        SC.get(IRoomService::class.java).roomBasicMgr.audioPkCtrl.agreePk()
    }

    fun searchRoom(search: String) {
       SC.get(IRoomService::class.java).roomBasicMgr.audioPkCtrl.searchPkUser(search)
    }


}
