/*
 * Holds one user's entry in a voice PK reward ranking. hasFollow is the only mutable field, and
 * the class is Serializable.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class VoicePkRewardRank(
    val avatar: String,
    val experLevel: Int,
    val gender: Int,
    var hasFollow: Boolean,
    val nick: String,
    val nobleLevel: Int,
    val rank: Long,
    val totalNum: Long,
    val uid: Long,
    val userNo: Long,
    val vipPro: Int
): Serializable
