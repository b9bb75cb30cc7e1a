/*
 * Immutable Serializable record of a user's profile, noble level and experience counts, with all
 * fields non-null and compared by value as a data class.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class NobleBean(
    val avatar: String,
    val nick: String,
    val nobleLevel: Int,
    val nobleMaxLevel: Int,
    val relegationReward: Long,
    val timestamps: Long,
    val uid: Long,
    val userNo: Long,
    val distanceNobleExperience: Long,
    val upgradeNobleExperience: Long,
    val userNobleExperience: Long,
    ):Serializable
