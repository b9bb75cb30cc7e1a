package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * 排行榜列表信息 Listas de classificação/Leaderboard lists
 */
data class RankInfo(
    /**
     * 主播头像
     */
    val avatar: String?,
    /**
     * 封面
     */
    val cover: String?,
    /**
     * 贵族等级
     */
    val level: Int,
    /**
     * 主播昵称
     */
    val nick: String?,
    /**
     * 排行榜
     */
    val rank: Int,
    /**
     * 房间号
     */
    val roomId: Long,
    /**
     * 房间标题
     */
    val title: String?,
    /**
     * 主播用户id
     */
    val uid: Long,
) : Serializable
