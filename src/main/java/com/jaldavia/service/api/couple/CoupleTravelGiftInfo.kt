/*
 * Immutable record of one gift's id, name, image link, gold price and ticket count.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

/**
 * Keeping the class stops code shrinking from removing or renaming it and its members.
 */
@Keep
data class CoupleTravelGiftInfo(
    val giftGoldPrice: Long,
    val giftId: Int,
    val giftName: String,
    val giftUrl: String,
    val ticketNum: Int
)
