/*
 * Sends guest mic-linking requests for the current room and exposes the results as LiveData. Each
 * request method builds the default parameter map, adds the room id, and runs the matching
 * RoomApiService call through the repository. The list, level and reject calls publish their
 * responses into lianMaiUsers, userLevel and rejectResult. The agree and apply calls do not pass
 * their results to any LiveData here. The switch toggle makes no API call; it passes a settings
 * bean to the room's settings controller.
 */
package com.jaldavia.room.video.home.guest

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomApiService
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.RoomSettingBean
import com.jaldavia.service.api.room.bean.UserLevel
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import com.dalvenix.core.log.L

/**
 * 连麦管理 ViewModel
 */
class LiveGuestVM : BaseViewModel<BaseRepository>() {

    // ═══════════════════════════════════════
    // LiveData
    // ═══════════════════════════════════════

    /** 连麦列表 */
    val lianMaiUsers = MutableLiveData<List<LianMaiUser>?>()

    /** 拒绝连麦结果 */
    val rejectResult = MutableLiveData<String>()

    /** 用户等级 */
    val userLevel = MutableLiveData<UserLevel?>()

    /** 当前房间号 */
    private fun currentRoomId(): String {
        // The room id is read from the room session on each call, so every request targets
        // whichever room is current at that moment.
        return SC.get(IRoomService::class.java)
            .roomSession.roomInfo.roomId.toString()
    }

    // ═══════════════════════════════════════
    // 连麦/麦位申请操作
    // ═══════════════════════════════════════

    /**
     * 同意连麦申请
     */
    fun agreeLianMic(uid: Long) {
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = currentRoomId()
        params["agreApplyUid"] = uid.toString()
        // The launch result is not stored, so observers get no success or failure signal for an
        // agreed application.
        mRepository.launch {
            val api = AC.getService(RoomApiService::class.java)
            api.agreeApply(ParamUtil.getHeaders(), params)
        }
    }

    /**
     * 申请连麦
     *
     * @param type 申请类型
     */
    fun applyLianMic(type: Int) {
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = currentRoomId()
        params["type"] = type.toString()
        mRepository.launch {
            val api = AC.getService(RoomApiService::class.java)
            api.applyLianMic(ParamUtil.getHeaders(), params)
        }
    }

    /**
     * 拉取连麦列表
     */
    fun queryLianMicList() {
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = currentRoomId()
        // The response is handed to lianMaiUsers, which is typed to allow a null list.
        mRepository.launchWithLiveData(
            {
                val api = AC.getService(RoomApiService::class.java)
                api.getLianMicList(ParamUtil.getHeaders(), params)
            },
            lianMaiUsers
        )
    }

    /**
     * 查询当前用户在此房间的等级
     */
    fun queryUserLevel() {
        val params = ParamUtil.getDefaultParam()
        // The uid comes from the user service profile, so the level queried is the signed-in
        // user's own.
        params["uid"] = SC.get(IUserService::class.java).profile.userInfo.uid.toString()
        params["roomId"] = currentRoomId()
        mRepository.launchWithLiveData(
            {
                val api = AC.getService(RoomApiService::class.java)
                api.getUserLevel(ParamUtil.getHeaders(), params)
            },
            userLevel
        )
    }

    /**
     * 拒绝连麦申请
     */
    fun rejectLianMic(uid: Long) {
        val params = ParamUtil.getDefaultParam()
        params["refusalApplyUid"] = uid.toString()
        // The room id is read once for the log and again for the parameter, so the two reads are
        // separate.
        L.info("LiveGuestVM", "rejectLianMic uid: $uid, roomId: ${currentRoomId()}")
        params["roomId"] = currentRoomId()
        mRepository.launchWithLiveData(
            {
                val api = AC.getService(RoomApiService::class.java)
                api.refuseApply(ParamUtil.getHeaders(), params)
            },
            rejectResult
        )
    }

    /**
     * 切换连麦开关
     */
    fun toggleLianMaiSwitch() {
        // Only lianMaiSwitch is assigned on this new bean before it is saved.
        val setting = RoomSettingBean()
        val current = SC.get(IRoomService::class.java)
            .roomSession.roomInfo.lianMaiSwitch
        // When the current value is 1 the new value is 0; for 0 or any other value it is 1.
        setting.lianMaiSwitch = if (current == 1) 0 else 1
        SC.get(IRoomService::class.java)
            .roomBasicMgr.settingCtrl
            .saveRoomSetting(setting)
    }
}
