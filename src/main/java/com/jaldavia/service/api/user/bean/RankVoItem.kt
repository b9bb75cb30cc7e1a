package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * 社团排行榜列表信息 Informação da lista de classificação do clube (Club segue ranking lista) / Community Ranking List Information
 */
data class RankVoItem(
    /**
     * 主播数量
     */
    val anchorsNumber: Int,
    /**
     * 公会头像
     */
    val avatar: String?,
    /**
     * 公会ID
     */
    val guildCode: String?,
    /**
     * 公会名称
     */
    val guildName: String?,
    /**
     * 排行榜
     */
    val rank: Int,
    /**
     * 总数值
     */
    val totalNum: Long,
    /**
     * 公会用户id
     */
    val uid: Long,
    /**
     * 差距
     */
    val distance: Long = 0,
) : Serializable
