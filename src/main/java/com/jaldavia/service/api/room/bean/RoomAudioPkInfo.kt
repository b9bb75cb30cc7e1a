package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * 房间PK相关信息
 */
data class RoomAudioPkInfo(
    val autoSwitch: Boolean,
    val curTimeStamp: Long,
    val leftNum: Long,
    val leftRankList: List<String>,
    val leftRoomId: Long,
    val pkId: String,
    val pkPeriod: Int,
    val pkStartTime: Long,
    val points: Long,
    val punishPeriod: Int,
    val rightAvatar: String,
    val rightNum: Long,
    val rightRoomId: Long,
    val rightTitle: String,
    val stage: Int,
    val star: Int,
    val tycoon: PkTycoon,
    val type: Int,
    val winner: Long,
    val loser: Long
):Serializable
