/*
 * Holds the state of one pairing between an accepting side and an originating side. For each side
 * it keeps keys, profile fields, room and user identifiers, score total, ranked seat users, follow
 * flag and result, plus shared timing fields. Instances are Java-serializable and replace the
 * generated toString with a hand-written one.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * Four properties are var, so the countdown, both durations and silenceState can be updated in
 * place. The generated equals and hashCode read them, so an instance's hash changes after such an
 * update and it should not sit in a hash set meanwhile. copy() shares the two rank lists rather
 * than duplicating them.
 */
data class LivePkData(
    val acceptAgoraKey: String,
    val acceptAvatar: String,
    val acceptCover: String,
    val acceptNick: String,
    val acceptOtherAgoraKey: String,
    val acceptOtherTwoAgoraKey: String,
    val acceptRoomId: Long,
    val acceptUid: Long,
    val acceptUserNo: Long,
    val originateAgoraKey: String,
    val originateAvatar: String,
    val originateCover: String,
    val originateNick: String,
    val originateOtherAgoraKey: String,
    val originateOtherTwoAgoraKey: String,
    val originateRoomId: Long,
    val originateUid: Long,
    val originateUserNo: Long,
    var pkPunishTime: Int,
    var pkStartCountdown: Int,
    val pkStartTime: Long,
    var pkTime: Int,
    val timestamp: Long,
    val acceptTotal: Long,
    val acceptUserRanks: MutableList<LivePkSeatUser>,
    val hasAcceptFollow: Boolean,
    val hasOriginateFollow: Boolean,
    val originateTotal: Long,
    val originateUserRanks: MutableList<LivePkSeatUser>,
    val acceptResult: Int,
    val originateResult: Int,
    var silenceState: Int,
) : Serializable {

    /**
     * String values are wrapped in single quotes, while numbers, flags and the rank lists are not;
     * the lists print through their own toString.
     */
    override fun toString(): String {
        return "LivePkData(acceptAgoraKey='$acceptAgoraKey', acceptAvatar='$acceptAvatar', " +
            "acceptCover='$acceptCover', acceptNick='$acceptNick', " +
            "acceptOtherAgoraKey='$acceptOtherAgoraKey', acceptOtherTwoAgoraKey='$acceptOtherTwoAgoraKey', " +
            "acceptRoomId=$acceptRoomId, acceptUid=$acceptUid, acceptUserNo=$acceptUserNo, " +
            "originateAgoraKey='$originateAgoraKey', originateAvatar='$originateAvatar', " +
            "originateCover='$originateCover', originateNick='$originateNick', " +
            "originateOtherAgoraKey='$originateOtherAgoraKey', " +
            "originateOtherTwoAgoraKey='$originateOtherTwoAgoraKey', originateRoomId=$originateRoomId, " +
            "originateUid=$originateUid, originateUserNo=$originateUserNo, pkPunishTime=$pkPunishTime, " +
            "pkStartCountdown=$pkStartCountdown, pkStartTime=$pkStartTime, pkTime=$pkTime, " +
            "timestamp=$timestamp, acceptTotal=$acceptTotal, acceptUserRanks=$acceptUserRanks, " +
            "hasAcceptFollow=$hasAcceptFollow, hasOriginateFollow=$hasOriginateFollow, " +
            "originateTotal=$originateTotal, originateUserRanks=$originateUserRanks, " +
            "acceptResult=$acceptResult, originateResult=$originateResult)"
    }
}
