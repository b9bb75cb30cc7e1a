/*
 * Holds one game win record that can be serialized as a whole.
 */
package com.jaldavia.service.api.app.game

import java.io.Serializable

/**
 * Only num, timeMs and uid are required, and every other field defaults to null.
 */
data class GameWinner(
    val gameIcon: String? = null,
    val gameId: String? = null,
    val gameName: String? = null,
    val gameSkipUrl: String? = null,
    val num: Long,
    val timeMs: Long, // 获奖时间戳
    val tradeNo: String? = null,
    val uid: Int, // 用户id
    val userAvater: String? = null,
    val userNick: String? = null,
) : Serializable {
}
