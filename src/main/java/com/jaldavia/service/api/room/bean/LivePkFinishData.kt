/*
 * Carries the outcome of a finished PK as paired lose and win fields, with a tycoon entry for each
 * side.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * Because this implements Serializable, every property type, including LivePkLocalTycoon, must
 * stay Serializable too.
 */
data class LivePkFinishData(
    val loseAvatar: String,
    val loseNick: String,
    val loseRewardTotal: Long,
    val loseRoomId: Long,
    val loseUid: Long,
    val loseUserNo: Long,
    val result: Int,
    val winAvatar: String,
    val winNick: String,
    val winRewardTotal: Long,
    val winRoomId: Long,
    val winUid: Long,
    val winUserNo: Long,
    val loseLocalTycoon : LivePkLocalTycoon,
    val winLocalTycoon: LivePkLocalTycoon
): Serializable
