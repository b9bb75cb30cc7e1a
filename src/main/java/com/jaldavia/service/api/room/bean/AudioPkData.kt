/*
 * Holds the state of an audio PK between a left and a right room as a mutable, serializable data
 * class, with AudioPkResult values for loser and winner. Every property has a default, so an
 * instance can be built with no arguments and filled in afterwards.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * Every property is a var, so an instance can change after construction. The generated equals and
 * hashCode still compare all of these constructor properties.
 */
data class AudioPkData(
    var leftNum: Long = 0,
    var leftRankList: List<String> = mutableListOf(),
    var leftRoomId: Long = 0,
    var seq: Long = 0,
    var pkPeriod: Int = 0,
    var autoSwitch: Boolean = false,
    var pkStartTime: Long = 0,
    var curTimeStamp: Long = 0,
    var punishPeriod: Int = 0,
    var rightNum: Long = 0,
    var rightRoomId: Long = 0,
    var points: Long = 0,
    var type: Int = 0,
    var rightTitle: String = "",
    var leftTitle: String = "",
    var pkId: String = "",
    var leftAvatar: String = "",
    var rightAvatar: String = "",
    var roomCover: String = "",
    var roomTitle: String = "",
    var roomId: Long = 0,
    var uid: Long = 0,
    var endTimestamp: Long = 0,
    var stage: Int = 0,
    var star: Int = 0,
    var loser: AudioPkResult = AudioPkResult(),
    var winner: AudioPkResult = AudioPkResult()
) : Serializable {

    /**
     * Replaces the generated toString. The text leaves out seq and curTimeStamp, yet equals and
     * hashCode still compare them.
     */
    override fun toString(): String {
        return "AudioPkData(leftNum=$leftNum, leftRankList=$leftRankList, leftRoomId=$leftRoomId, " +
                "pkPeriod=$pkPeriod, autoSwitch=$autoSwitch, pkStartTime=$pkStartTime, " +
                "punishPeriod=$punishPeriod, rightNum=$rightNum, rightRoomId=$rightRoomId, " +
                "points=$points, type=$type, rightTitle='$rightTitle', leftTitle='$leftTitle', " +
                "pkId='$pkId', leftAvatar='$leftAvatar', rightAvatar='$rightAvatar', " +
                "roomCover='$roomCover', roomTitle='$roomTitle', roomId=$roomId, uid=$uid, " +
                "endTimestamp=$endTimestamp, stage=$stage, star=$star, loser=$loser, winner=$winner)"
    }
}
