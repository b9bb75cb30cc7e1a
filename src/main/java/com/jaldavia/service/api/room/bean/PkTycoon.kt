package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * PK的富豪信息
 */
data class PkTycoon(
    val avatar: String = "",
    val nick: String = "",
    val score: Long = 0,
    val uid: Long = 0,
    val userNo: Long = 0
) : Serializable
