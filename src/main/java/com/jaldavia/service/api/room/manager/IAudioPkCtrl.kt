package com.jaldavia.service.api.room.manager

import com.jaldavia.service.api.room.bean.VoicePkSeason

/**
 * 语音房PK相关操作
 */
interface IAudioPkCtrl {

    /**
     * 语音房完结PK场次
     */
    fun endPkSession()

    /**
     * 停止pk
     */
    fun stopPk()

    /**
     * 移除PK主播
     */
    fun resetPkData()

    /**
     * 加载PK场次数据
     */
    fun loadPkPage(pageNum: Int)

    /**
     * 切换PK场次
     */
    fun selectPkSeason(item: VoicePkSeason?)

    /**
     * 开启随机匹配
     */
    fun startRandomPk()

    /**
     * 取消随机匹配PK
     */
    fun cancelRandomPk()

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
     * 获取随机PK匹配
     *
     * @param isAuto   true 自动匹配，
     *                 false 1.手动刷新匹配；2用户手动打开秀场获取PK Box【包括进入房间，打开PK界面】
     */
    fun queryPkMatch(isAuto: Boolean, isQuery: Boolean)

    /**
     * 打开PK框
     */
    fun showPkEntrance()

    /**
     * 关闭整个PK框
     */
    fun closePkPanel()

    /**
     * 隐藏PK界面
     */
    fun hidePkEntrance()

    /**
     * Takes a String id, unlike the Long room and user ids that sendPkInvite takes.
     */
    fun cancelInvite(id: String)

}
