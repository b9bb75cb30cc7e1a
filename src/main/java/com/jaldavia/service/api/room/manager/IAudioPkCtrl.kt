package com.jaldavia.service.api.room.manager

import com.jaldavia.service.api.room.bean.VoicePkSeason

/**
 * 语音房PK相关操作
 */
interface IAudioPkCtrl {

    /**
     * 取消随机匹配PK
     */
    fun cancelRandomPk()

    /**
     * 查询PK奖励排行
     */
    fun queryPkRewardRank()

    /**
     * 拒绝PK邀请
     */
    fun refusePk()

    /**
     * 加载PK场次数据
     */
    fun loadPkPage(pageNum: Int)

    /**
     * 查询指定赛季的信息
     */
    fun querySeasonInfo(item: VoicePkSeason?)

    /**
     * 开启随机匹配
     */
    fun startRandomPk()

    /**
     * 接受PK邀请
     */
    fun agreePk()

    /**
     * 查询PK状态
     */
    fun refreshPkState()

    /**
     * 发起PK邀请
     *
     * @param type          类型
     * @param receiveRoomId 被邀请房间id
     * @param receiveUid    被邀请者
     */
    fun sendPkInvite(type: Int, receiveRoomId: Long, receiveUid: Long)

    /**
     * 自动匹配
     *
     * @param isAuto   true 自动匹配，
     *                 false 1.手动刷新匹配；2用户手动打开秀场获取PK Box【包括进入房间，打开PK界面】
     */
    fun autoMatch(isAuto: Boolean, silent: Boolean)

    /**
     * 取消PK邀请
     */
    fun cancelInvitePk()

    /**
     * 取消自动匹配
     */
    fun cancelAutoMatch()

    /**
     * 查询往期赛季列表
     */
    fun queryLastSeasonList()

    /**
     * Takes a String id, unlike the Long room and user ids that sendPkInvite takes.
     */
    fun searchPkUser(id: String)

}
