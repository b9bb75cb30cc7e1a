/*
 * Lists the travel gifts of one user, given by uid along with that user's avatar.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class CoupleTravelGift(
    val avatar: String,
    val giftList: List<CoupleTravelGiftInfo>,
    val uid: Long
)
