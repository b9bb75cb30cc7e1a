package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * @Description PK排行数据
 *
 */
data class LivePkAwardUser(
    val avatar: String,
    val charmLevel: Int,
    val distance: Int,
    val experLevel: Int,
    val gender: Int,
    val hasFollow: Boolean,
    val nick: String,
    val rank: Int,
    val region: String,
    val rewardCoins: Long,
    val uid: Long,
    val userNo: Long
) : Serializable
