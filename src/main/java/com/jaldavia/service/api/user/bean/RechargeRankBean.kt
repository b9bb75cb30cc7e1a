/*
 * Holds one user's entry in a recharge ranking as an immutable value that Java serialization can
 * write.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class RechargeRankBean(
    val avatar: String?,
    val distance: Long,
    val experLevel: Int,
    val gender: Int,
    val nick: String?,
    val nobleLevel: Int,
    val rank: Long,
    val totalNum: Long,
    val uid: Long,
    val userNo: Long,
    val vipPro: Int
) : Serializable
