package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * 用户自己的房间排行榜数据
 */
data class OwnRankInfo(
    val avatar: String?,
    val cover: String?,
    val level: Int,
    val nick: String?,
    val rank: Int,
    val roomId: Long,
    val title: String?,
    val uid: Long
) : Serializable
