/*
 * Kept model whose every field has a default, so it can be built with no arguments.
 */
package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

/**
 * Fields declared var can be changed in place; bossSwitch alone defaults to 1.
 */
@Keep
data class RoomBossInfo(
    var avatar: String = "",
    val waveUrl: String = "",
    val operatorNick: String = "",
    var charm: Long = 0,
    var duration: Int = 0,
    val bossSwitch: Int = 1,
    var nick: String = "",
    var totalPrice: Long = 0,
    val time: Long = 0,
    var price: Long = 0,
    var goldDuration: Long = 0,
    var uid: Long = 0,
    val roomId: Long = 0,
    var userMicType: Int = 0,
    var lockState: Int = 0,
    var micState: Int = 0,
    var userOfflineState: Int = 0,
)
