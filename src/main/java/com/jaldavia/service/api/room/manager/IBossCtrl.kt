package com.jaldavia.service.api.room.manager

/***
 * BOSS
 */
interface IBossCtrl {

    /**
     * 刷新
     */
    fun refreshBoss()

    /**
     * onBindClick
     */
    fun showBossPrice(price: String)

    /**
     * 取消
     */
    fun cancelBossUser(uid: Long)

    /**
     * 打开单个Boss界面
     */
    fun showBossBox(type: Int)

    /**
     * 关闭单个Boss界面
     */
    fun closeBossPanel()

    /**
     * 选择发奖
     */
    fun rewardBossUser(uid: Long)

    /**
     * 购买boss
     */
    fun buyBossTicket(price: Long, type: Int)

    /**
     * 支付boss入场
     */
    fun payBossEntry(price: Long, type: Int)

    /**
     * 查询状态
     */
    fun updateBossStatus(type: Int)

    /***
     * 单个Boos攻击
     */
    fun attackBoss(uid: Long)

    /**
     * 猜大小
     */
    fun startBossBattle(type: Int)

    /**
     * Looks up by boss type, as updateBossStatus does; attackBoss and rewardBossUser take a user
     * id instead.
     */
    fun queryBossState(type: Int)
    /**
     * Sends the reward by type; rewardBossUser is the call that targets a single user.
     */
    fun sendBossReward(type: Int)
}
