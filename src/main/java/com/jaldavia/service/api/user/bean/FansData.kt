/*
 * Serializable record of a fan's current and next level, medal level and intimacy; levels are
 * integers, while the two intimacy values are strings.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class FansData(
    val avatar: String,
    val currentIntimacy: String,
    val currentLevel: Int,
    val currentMedalLevel: Int,
    val medalName: String,
    val nextLevel: Int,
    val nextLevelIntimacy: String,
    val nextMedalLevel: Int
):Serializable
