package com.jaldavia.room.video

import androidx.lifecycle.MutableLiveData

import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.room.RoomBaseVM
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomApiService
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.RoomMicState
import com.jaldavia.service.api.room.bean.RoomTicketChargeRecordRsp
import com.jaldavia.ui.mvvm.BaseRepository

class LiveVideoVM : RoomBaseVM<BaseRepository>() {

    val ticketChargeRecords = MutableLiveData<RoomTicketChargeRecordRsp>()

    fun kickUser(uid: Long) {
        SC.get(IRoomService::class.java)
            .roomBasicMgr.micCtrl.kickUser(uid)
    }

    /**
     * setSeatLock takes false to lock and true to unlock; the silent variants use the same
     * convention.
     */
    fun lockSeat(index: Int) {
        SC.get(IRoomService::class.java).roomBasicMgr.micCtrl.setSeatLock(index, false)
    }

    fun lockSeatSilently(index: Int) {
        SC.get(IRoomService::class.java).roomBasicMgr.micCtrl.setSeatLockSilently(index, false)
    }

    fun updateSeatImage(type: Int, image: String?, logUrl: String?, mark: String) {
        SC.get(IRoomService::class.java).roomBasicMgr.videoCtrl.uploadVideoCover(type, image, logUrl, mark)
    }

    fun getLianMaiUser(position: Int): LianMaiUser? {
        val list = SC.get(IRoomService::class.java).roomSession.liveRoomInfo.liveLianMaiList
        // An out-of-range position gives null instead of throwing; for example, with 3 guests,
        // position 3 returns null.
        if (list.size == 0 || position >= list.size) return null
        return list[position]
    }


    fun getMicState():RoomMicState? {
        // Returns null when roomStateV2 is null.
        val v2 = SC.get(IRoomService::class.java).roomSession.roomState.roomStateV2
        return v2?.micStateVo
    }

    fun isGoldMicSeat():Boolean{
        return roomInfo2.isGoldMicSin()
    }

    fun unlockSeat(index: Int) {
        SC.get(IRoomService::class.java).roomBasicMgr.micCtrl.setSeatLock(index, true)
    }

    fun unlockSeatSilently(index: Int) {
        SC.get(IRoomService::class.java).roomBasicMgr.micCtrl.setSeatLockSilently(index, true)
    }

    fun queryTicketChargeRecord(roomId: Long, cursorId: Long) {
        mRepository.request({
            val apiClient = AC.get(RoomApiService::class.java)
            val header = ParamUtil.getHeaders()
            val param = ParamUtil.getDefaultParam()

            // Both ids go into the default params as decimal strings; the response is posted to
            // ticketChargeRecords.
            param.put("roomId", roomId.toString())
            param.put("cursorId", cursorId.toString())

            apiClient.getTicketChargeRecord(header, param)
        }, ticketChargeRecords)
    }


}
