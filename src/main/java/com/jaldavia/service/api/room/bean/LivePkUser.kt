package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * @desc ：房间内的 pk用户 信息
 *
 */
data class LivePkUser(
    val avatar: String,
    val charmLevel: Int,
    val distance: Long,

    val experLevel: Int,
    val gender: Int,
    val nick: String,
    val rank: Int,
    val region: String,

    val rewardCoins: Long,
    val uid: Long,
    val userNo: Long,
    val roomId: Long,
) : Serializable
