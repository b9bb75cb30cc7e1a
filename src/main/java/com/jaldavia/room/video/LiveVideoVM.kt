/*
 * A view model that passes seat, mic, feedback and follow actions straight through to the room,
 * user and live services. It reads guest and mic state from the room session. The only state it
 * keeps is ticketChargeRecords, which queryTicketChargeRecord fills through the repository.
 */
package com.jaldavia.room.video

import androidx.lifecycle.MutableLiveData

import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.room.RoomBaseVM
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomApiService
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.RoomMicState
import com.jaldavia.service.api.room.bean.RoomTicketChargeRecordRsp
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.BaseRepository

class LiveVideoVM : RoomBaseVM<BaseRepository>() {

    /**
     * This holds the response of the last queryTicketChargeRecord request, and observers of the
     * charge record list read it.
     */
    val ticketChargeRecords = MutableLiveData<RoomTicketChargeRecordRsp>()

    fun cancelLianMic(uid: Long) {
        SC.get(IRoomService::class.java)
            .roomBasicMgr.micModeCtrl.cancelLianMic(uid)
    }

    /**
     * setMicSeatState takes false to lock and true to unlock; the silent variants (setMicState) use
     * the same convention.
     */
    fun lockSeat(index: Int) {
        SC.get(IRoomService::class.java).roomBasicMgr.micModeCtrl.setMicSeatState(index, false)
    }

    /**
     * This uses setMicState instead of setMicSeatState, with the same false value.
     */
    fun lockSeatSilently(index: Int) {
        SC.get(IRoomService::class.java).roomBasicMgr.micModeCtrl.setMicState(index, false)
    }

    fun reportFeedback(type: Int, image: String?, logUrl: String?, mark: String) {
        SC.get(IRoomService::class.java).roomBasicMgr.videoCtrl.reportFeedback(type, image, logUrl, mark)
    }

    fun getLianMaiUser(position: Int): LianMaiUser? {
        val list = SC.get(IRoomService::class.java).roomSession.roomVideoInfo.liveLianMaiList
        // The guard returns null for an empty list or for any position past the end. For example,
        // with 3 guests, position 3 returns null and position 2 returns the third guest.
        if (list.size == 0 || position >= list.size) return null
        return list[position]
    }


    fun getMicState():RoomMicState? {
        // The safe call returns null when roomStateV2 is missing.
        val v2 = SC.get(IRoomService::class.java).roomSession.roomEnterInfo.roomStateV2
        return v2?.micStateVo
    }

    fun isGoldMicSeat():Boolean{
        return roomInfo2.isGoldMicSin()
    }

    fun unlockSeat(index: Int) {
        SC.get(IRoomService::class.java).roomBasicMgr.micModeCtrl.setMicSeatState(index, true)
    }

    fun unlockSeatSilently(index: Int) {
        SC.get(IRoomService::class.java).roomBasicMgr.micModeCtrl.setMicState(index, true)
    }

    fun queryTicketChargeRecord(roomId: Long, cursorId: Long) {
        // The lambda builds the request and launchWithLiveData delivers the result to
        // ticketChargeRecords. The roomId and cursorId are added as strings to the default
        // parameter map and sent along with the common headers.
        mRepository.launchWithLiveData({
            val apiClient = AC.get(RoomApiService::class.java)
            val header = ParamUtil.getHeaders()
            val param = ParamUtil.getDefaultParam()

            param.put("roomId", roomId.toString())
            param.put("cursorId", cursorId.toString())

            apiClient.getVideoPaymentList(header, param)
        }, ticketChargeRecords)
    }

    /** The seat's follow icon: follows the seat's user. */
    fun followUser(uid: Long) = SC.get(IUserService::class.java).mgr.follow(uid, "")

    /** Whether this client publishes its stream (the live engine's broadcaster role). */
    fun isPublishing() = SC.get(ILiveService::class.java).isBroadcaster

    /**
     * The flag is inverted for the mute call: enabled = true sends muteLocalAudioStream(false),
     * and enabled = false sends true.
     */
    fun setLocalAudioEnabled(enabled: Boolean) = SC.get(ILiveService::class.java).muteLocalAudioStream(!enabled)

}
