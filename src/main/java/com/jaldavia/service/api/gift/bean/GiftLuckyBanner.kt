package com.jaldavia.service.api.gift.bean

import androidx.annotation.Keep

/**
 * @description ：幸运礼物中奖弹窗
 */
@Keep
data class GiftLuckyBanner(
    val doubleWinBellUrl: String,
    val isDoubleWin: Boolean,
    val rewardMultiple: Float,
    val receiveAvatar: String,
    val sendAvatar: String,
    val winNum: Long,
    val winType: Int,
    val winUserNick: String?
)
