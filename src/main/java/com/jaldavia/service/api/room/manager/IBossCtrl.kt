package com.jaldavia.service.api.room.manager

/***
 * BOSS
 */
interface IBossCtrl {

    /**
     * 下老板位
     */
    fun leaveBossSeat()

    /**
     * 修改老板位价格
     */
    fun updatePrice(price: String)

    /**
     * 踢下老板位
     */
    fun kickBossUser(uid: Long)

    /**
     * 上报离线状态
     */
    fun updateOfflineState(type: Int)

    /**
     * 拒绝邀请
     */
    fun rejectInvite()

    /**
     * 清除魅力值
     */
    fun clearCharm(uid: Long)

    /**
     * 上老板位
     */
    fun takeBossSeat(price: Long, type: Int)

    /**
     * 同意邀请
     */
    fun agreeInvite(price: Long, type: Int)

    /**
     * 切换麦位类型
     */
    fun switchMicType(type: Int)

    /***
     * 邀请用户上老板位
     */
    fun inviteUser(uid: Long)

    /**
     * 锁麦
     */
    fun lockMic(type: Int)

    /**
     * Switches the boss seat by type; inviteUser and clearCharm take a user id instead.
     */
    fun switchBossSeat(type: Int)
    /**
     * Sets the boss seat's mic sound by type.
     */
    fun setMicSound(type: Int)
}
