/*
 * Drives the live-room PK flow from the view model: it starts random or friend PKs, cancels and
 * answers invitations, and fetches invite lists, duration options, battle records and rewards.
 * Each request builds a parameter map from ParamUtil's defaults and runs on mRepository. Most
 * requests hand their call and one of the private MutableLiveData fields to launchWithLiveData,
 * and the getters at the end return those same fields. The room id comes from the room service at
 * call time, so there is no cached room state. The RTC helpers forward straight to the room and
 * live services.
 */
package com.jaldavia.room.video.pk

import android.widget.FrameLayout

import androidx.lifecycle.MutableLiveData

import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomApiService
import com.jaldavia.service.api.room.bean.LivePkAwardUser
import com.jaldavia.service.api.room.bean.LivePkRecord
import com.jaldavia.service.api.room.bean.LivePkUser
import com.jaldavia.service.api.room.info.RoomInfo
import com.jaldavia.service.api.room.info.VideoPkInfo
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import com.dalvenix.core.log.L

class LivePkVM : BaseViewModel<BaseRepository>() {

    /**
     * Each request kind has its own holder, except acceptPk and rejectPk, which both write
     * respondResult.
     */
    private var pkRecord = MutableLiveData<LivePkRecord>()
    private var inviteUsers = MutableLiveData<List<LivePkUser>>()
    private var friendPkResult = MutableLiveData<String>()
    private var cancelPkResult = MutableLiveData<String>()
    private var respondResult = MutableLiveData<String>()
    private var pkRewards = MutableLiveData<List<LivePkAwardUser>>()
    private var durationOptions = MutableLiveData<MutableList<Int>>()

    companion object {
        private const val TAG = "LivePkVM"
    }

    /**
     * Reads the room id again on every call, so the requests below always use whatever room the
     * session holds at that moment.
     */
    private fun getRoomIdString(): String =
        SC.get(IRoomService::class.java).roomSession.getRoomInfo().roomId.toString()

    // ── Initiate PK ──

    fun initiateRandomPk() {
        L.info(TAG, "initiateRandomPk roomId: ${getRoomIdString()}")
        // Uses plain launch rather than launchWithLiveData, so this class stores no response from
        // the random PK call.
        mRepository.launch {
            val params = ParamUtil.getDefaultParam()
            params.put("roomId", getRoomIdString())
            AC.get(RoomApiService::class.java).initiateWholePeoplePk(ParamUtil.getHeaders(), params)
        }
    }

    fun queryPkInvite() {
        L.info(TAG, "queryPkInvite roomId: ${getRoomIdString()}")
        // The lambda builds the request, and launchWithLiveData receives it together with
        // inviteUsers, the holder the UI observes.
        mRepository.launchWithLiveData(
            {
                val params = ParamUtil.getDefaultParam()
                params.put("roomId", getRoomIdString())
                AC.get(RoomApiService::class.java).getPkFriends(ParamUtil.getHeaders(), params)
            },
            inviteUsers
        )
    }

    fun queryDurationOptions() {
        mRepository.launchWithLiveData(
            {
                // Only the default parameters are sent, with no room id, unlike the other
                // requests.
                AC.get(RoomApiService::class.java)
                    .getPkDurations(ParamUtil.getHeaders(), ParamUtil.getDefaultParam())
            },
            durationOptions
        )
    }

    fun initiateFriendPk(inviteUid: Long, pkTime: Int) {
        L.info(TAG, "initiateFriendPk roomId: ${getRoomIdString()}, inviteUid: $inviteUid, pkTime: $pkTime")
        // Numbers are sent as strings; for example, inviteUid 42 and pkTime 300 become "42" and
        // "300" next to the current roomId.
        mRepository.launchWithLiveData(
            {
                val params = ParamUtil.getDefaultParam()
                params.put("roomId", getRoomIdString())
                params.put("inviteUid", inviteUid.toString())
                params.put("pkTime", pkTime.toString())
                AC.get(RoomApiService::class.java).initiateFriendPk(ParamUtil.getHeaders(), params)
            },
            friendPkResult
        )
    }

    fun cancelPk() {
        L.info(TAG, "cancelPk roomId: ${getRoomIdString()}")
        mRepository.launchWithLiveData(
            {
                val params = ParamUtil.getDefaultParam()
                params.put("roomId", getRoomIdString())
                AC.get(RoomApiService::class.java).cancelPk(ParamUtil.getHeaders(), params)
            },
            cancelPkResult
        )
    }

    // ── Respond PK ──

    fun acceptPk(roomId: Long) {
        L.info(TAG, "acceptPk roomId: $roomId")
        // Takes roomId from the caller instead of getRoomIdString. It writes the same
        // respondResult as rejectPk, so an observer sees only the latest answer of either kind.
        mRepository.launchWithLiveData(
            {
                val params = ParamUtil.getDefaultParam()
                params.put("roomId", roomId.toString())
                AC.get(RoomApiService::class.java).acceptPk(ParamUtil.getHeaders(), params)
            },
            respondResult
        )
    }

    fun rejectPk(roomId: Long) {
        L.info(TAG, "rejectPk roomId: $roomId")
        mRepository.launchWithLiveData(
            {
                val params = ParamUtil.getDefaultParam()
                params.put("roomId", roomId.toString())
                AC.get(RoomApiService::class.java).refusePk(ParamUtil.getHeaders(), params)
            },
            respondResult
        )
    }

    // ── Record & Rewards ──

    fun queryPkRecord(pageNum: Int) {
        // Page size is fixed at "10" and pageNum is passed as given. The debug log sits inside the
        // lambda, so it is written only when the request block runs.
        mRepository.launchWithLiveData(
            {
                L.debug(TAG, "queryPkRecord pageNum: $pageNum")
                val params = ParamUtil.getDefaultParam()
                params.put("roomId", getRoomIdString())
                params.put("pageNum", pageNum.toString())
                params.put("pageSize", "10")
                AC.get(RoomApiService::class.java).getPkBattleRecord(ParamUtil.getHeaders(), params)
            },
            pkRecord
        )
    }

    fun queryPkRewards(roomId: Long) {
        // Uses the caller's roomId rather than the current session room.
        mRepository.launchWithLiveData(
            {
                val params = ParamUtil.getDefaultParam()
                params.put("roomId", roomId.toString())
                AC.get(RoomApiService::class.java).getPkRewards(ParamUtil.getHeaders(), params)
            },
            pkRewards
        )
    }

    // ── RTC helpers ──

    fun isRtcMode(): Boolean = roomInfo.rtcType == 2

    /**
     * Fetched from the room service on each access, so isRtcMode compares the current rtcType
     * against 2 every time it is called.
     */
    val roomInfo: RoomInfo
        get() = SC.get(IRoomService::class.java).roomSession.getRoomInfo()

    fun switchRole(state: Boolean) {
        L.info(TAG, "switchRole state: $state")
        SC.get(IRoomService::class.java).roomBasicMgr.getVideoCtrl().switchRole(state)
    }

    fun removeRemoteVideos() {
        // The PK partner's remote video is removed only when pkUid is above 0; with pkUid 0 or no
        // PK info, that step is skipped. When isRtcMode is false, the room uid's remote video is
        // removed as well.
        val pkInfo: VideoPkInfo? = SC.get(IRoomService::class.java).roomSession.getVideoPkInfo()
        if (pkInfo != null && pkInfo.pkUid > 0L) {
            SC.get(ILiveService::class.java).removeRemoteVideo(pkInfo.pkUid.toInt())
        }
        if (!isRtcMode()) {
            SC.get(ILiveService::class.java).removeRemoteVideo(roomInfo.uid.toInt())
        }
    }

    /**
     * These helpers add no logic of their own and forward their arguments unchanged to
     * ILiveService.
     */
    fun connectOtherRoom(roomId: Long, uid: Long) {
        SC.get(ILiveService::class.java).connectOtherRoom(roomId, uid)
    }

    fun enableLocalVideo(state: Boolean) {
        SC.get(ILiveService::class.java).enableLocalVideo(state)
    }

    fun removeLocalVideo() {
        SC.get(ILiveService::class.java).removeLocalVideo()
    }

    fun setupLocalVideo(video: FrameLayout, uid: Int) {
        SC.get(ILiveService::class.java).setupLocalVideo(video, uid)
    }

    fun startChannelMediaRelay(srcChannel: String, destChannel: String, srcToken: String, destToken: String, uid: Int) {
        SC.get(ILiveService::class.java).startChannelMediaRelay(srcChannel, destChannel, srcToken, destToken, uid)
    }

    // ── LiveData exposure ──

    fun getPkRecord() = pkRecord
    /**
     * Each getter returns the mutable instance itself, so callers can observe it and can also set
     * values on it.
     */
    fun getInviteUsers() = inviteUsers
    fun getFriendPkResult() = friendPkResult
    fun getCancelPkResult() = cancelPkResult
    fun getRespondResult() = respondResult
    fun getPkRewards() = pkRewards
    fun getDurationOptions() = durationOptions
}
