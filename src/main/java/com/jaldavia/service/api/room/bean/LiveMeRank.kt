package com.jaldavia.service.api.room.bean

import com.dalvenix.core.util.DontProguardClass

/**
 * @Description 贡献榜基础数据
 *
 */
@DontProguardClass
data class LiveMeRank(
    val account: String,
    val avatar: String,
    val charmLevel: Int,
    val distance: Int,
    val experLevel: Int,
    val gender: Int,
    val nick: String,
    val rank: Int,
    val totalNum: Long,
    val uid: Long,
    val userNo: Long,
    val headwear_url: String
)
