package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * @desc ：pk用户 信息
 *
 */
data class LivePkSeatUser(
    val account: String,
    val avatar: String,
    val gender: Int,
    val nick: String,
    val totalNum: Long,
    val uid: Long,
    val userNo: Long,
    //魅力等级
    val charmLevel: Int,
    val distance: Long,
    val firstKillTime: Long ,
    //财富等级
    val experLevel: Int ,
    val rank: Int,
) : Serializable
