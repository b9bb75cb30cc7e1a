package com.jaldavia.service.api.room.manager

/**
 *
 * 麦位模式控制
 */
interface IMicModeCtrl {

    /**
     * 更新麦位金色皮肤
     */
    fun setMicGoldSkin(roomId: String?, state: Int)

    /**
     * 更新摄像模式
     *
     * @param modelType ( 1观察，2 上麦，3 下麦)
     * @param micIndex  麦位序号
     */
    fun updateCameraModel(modelType: Int, micIndex: Int)
    /**
     * Takes Int state, type and seat; setMicSeatState below takes the state as a Boolean.
     */
    fun updateMicSeat(state: Int, type: Int, micSeat: Int)
    /**
     * Targets a seat by index, while rejectLianMic and cancelLianMic target a user id.
     */
    fun setMicSeatState(index: Int, state: Boolean)

    /**
     * 查询连麦用户列表
     */
    fun queryLianMaiUser(showError: Boolean)

    /**
     * 取消指定用户的连麦
     *
     * @param uid
     */
    fun cancelLianMic(uid: Long)

    /**
     * 开关麦位的麦克风
     *
     * @param index 座位
     */
    fun setMicState(index: Int, state: Boolean)

    /**
     * 拒绝用户的连麦申请
     *
     * @param uid 用户id
     */
    fun rejectLianMic(uid: Long)

    /**
     * 麦位房间切换 -- 改变已有房间模式
     *
     * @param type 模式类型
     */
    fun switchMicMode(type: Int)




    /**
     * 申请连麦
     */
    fun applyLianMic(type: Int)

    fun closeLianMic()

    fun agreeLianMic(uid: Long)
}
