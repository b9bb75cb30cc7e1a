package com.jaldavia.service.api.room.manager

/**
 *
 * 麦位模式控制
 */
interface IMicModeCtrl {

    /**
     * 更新麦位模式
     */
    fun setMicGoldSkin(roomId: String?, state: Int)

    /**
     * 申请麦位模式
     *
     * @param modelType ( 1观察，2 上麦，3 下麦)
     * @param micIndex  麦位序号
     */
    fun applyMicModel(modelType: Int, micIndex: Int)
    /**
     * Takes Int state, type and seat; setMicSeatState below takes the state as a Boolean.
     */
    fun updateMicSeat(state: Int, type: Int, micSeat: Int)
    /**
     * Targets a seat by index, while lockMicUser, observeMicUser and inviteMicUser target a user
     * id.
     */
    fun setMicSeatState(index: Int, state: Boolean)

    /**
     * 查询麦位模式
     */
    fun queryMicMode(isQuery: Boolean)

    /**
     * 邀请进入麦位
     *
     * @param uid
     */
    fun inviteMicUser(uid: Long)

    /**
     * 下麦/禁言
     *
     * @param index 座位
     */
    fun setMicMute(index: Int, state: Boolean)

    /**
     * 锁麦
     *
     * @param uid 用户id
     */
    fun lockMicUser(uid: Long)

    /**
     * 麦位房间切换 -- 改变已有房间模式
     *
     * @param type 模式类型
     */
    fun switchMicMode(type: Int)




    /**
     * 模式动作
     */
    fun setMicMode(type: Int)

    fun clearMicMode()

    fun agreeLianMic(uid: Long)
}
