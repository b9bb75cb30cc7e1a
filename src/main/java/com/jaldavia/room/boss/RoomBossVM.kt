/*
 * Exposes the Boss actions and state of the current room to the UI. Most actions pass a fixed flag
 * or the Boss uid straight to roomBasicMgr2.bossCtrl, and the getters read roomEnterInfo's
 * bossInfo. queryData and updateMicCondition send HTTP requests through mRepository and publish
 * the responses to inviteInfoLiveData and messageLiveData.
 */
package com.jaldavia.room.boss

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.room.RoomBaseVM
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.room.RoomApiService
import com.jaldavia.service.api.room.bean.RoomBossInviteInfo
import com.jaldavia.ui.mvvm.BaseRepository

class RoomBossVM: RoomBaseVM<BaseRepository>() {

    /**
     * Filled with the parsed invite-candidate response each time queryData completes.
     */
    val inviteInfoLiveData = MutableLiveData<RoomBossInviteInfo>()
    /**
     * Filled with the response of updateMicCondition.
     */
    val messageLiveData = MutableLiveData<String>()

    /**
     * 发送Boss邀请
     */
    fun sendBossInvite() {
        roomBasicMgr2.bossCtrl.inviteUser(getBossUid())
    }

    /**
     * 启动
     */
    fun startBoss(){
        // The action is logged before the offline state is switched to 1; stopBoss sends 0 for the
        // reverse change.
        SC.getService(IAppSvr::class.java).logCtrl.logAction("100006", 120)
        roomBasicMgr2.bossCtrl.updateOfflineState(1)
    }

    /**
     * 锁麦
     */
    fun lockMic(){
        // lockMic takes 1 here and 0 in unlockMic, so both methods share one controller call.
        roomBasicMgr2.bossCtrl.lockMic(1)
    }

    /**
     * 重置Boss信息
     */
    fun resetBoss(){
        roomBasicMgr2.bossCtrl.clearCharm(getBossUid())
    }

    /**
     * Boss麦位状态
     */
    fun getBossMicState() = roomEnterInfo?.bossInfo?.micState?:0

    /**
     * Boss价格
     */
    fun getBossPrice() = roomEnterInfo?.bossInfo?.price?:0L

    /**
     * Boss锁麦状态
     */
    fun getBossLockState() = roomEnterInfo?.bossInfo?.lockState?:0

    /**
     * Boss用户的麦位类型
     */
    fun getBossUserMicType() = roomEnterInfo?.bossInfo?.userMicType?:0

    /**
     * 邀请用户（Boss）
     */
    fun inviteUser(uid: Long) {
        roomBasicMgr2.bossCtrl.inviteUser(uid)
    }

    /**
     * Boss是否有效
     */
    fun isBossAvailable() = isSelfBoss() && isBossOnMic()

    /**
     * 取消Boss邀请
     */
    fun cancelBossInvite() {
        roomBasicMgr2.bossCtrl.kickBossUser(getBossUid())
    }

    /**
     * 关闭Boss
     */
    fun stopBoss(){
        roomBasicMgr2.bossCtrl.updateOfflineState(0)
    }

    /**
     * 解锁麦位
     */
    fun unlockMic(){
        roomBasicMgr2.bossCtrl.lockMic(0)
    }

    /**
     * 邀请候选人信息
     */
    fun queryData(value: String) {
        // The default params get value and the current room id, both as strings; roomInfo is read
        // with no null check.
        val params = ParamUtil.getDefaultParam()
        params.put("value", value)
        params.put("roomId", roomSession2.roomInfo.roomId.toString())

        // The request lambda runs through launchWithLiveData, which posts its result to
        // inviteInfoLiveData; each call starts a new request.
        mRepository.launchWithLiveData({ AC.getService(RoomApiService::class.java).getBossInviteByUrl(NewUrl.getBossInviteListUrl(), ParamUtil.getHeaders(), params) }, inviteInfoLiveData)
    }

    /**
     * 修改麦位状态
     *
     * @param type 麦位状态类型
     */
    fun updateMicCondition(type: Int) {
        val params = ParamUtil.getDefaultParam()
        // type is sent as its decimal string, e.g. 2 becomes "2".
        params.put("type", type.toString())
        params.put("roomId", roomSession2.roomInfo.roomId.toString())

        mRepository.launchWithLiveData({ AC.getService(RoomApiService::class.java).postFormToDynamicUrl(NewUrl.getUpdateMicConditionUrl(), ParamUtil.getHeaders(), params) }, messageLiveData)
    }

}
