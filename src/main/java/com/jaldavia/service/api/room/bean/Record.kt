/*
 * Immutable Java-serializable record pairing an initiating and a receiving user, each with avatar,
 * nick, points, result, uid and user number, plus createTime, hasInitiate and type.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class Record(
    val createTime: String,
    val initiateAvatar: String,
    val initiateNick: String,
    val initiatePoints: Long,
    val initiateResult: Int,
    val initiateUid: Long,
    val initiateUserNo: Long,
    val receiverAvatar: String,
    val receiverNick: String,
    val receiverPoints: Long,
    val receiverResult: Int,
    val receiverUid: Long,
    val receiverUserNo: Long,
    val hasInitiate: Boolean,
    val type: Int
) : Serializable
