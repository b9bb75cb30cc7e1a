/*
 * Serializable prize record with award status, amount, price and images; roomId is the only var,
 * so it can be reassigned after construction.
 */
package com.jaldavia.service.api.gift.bean

import java.io.Serializable

data class GiftFloatData(
    val awardStatus: Int,
    val isTime: Boolean,
    val prizeAmount: Int,
    val prizeImage: String,
    val prizeName: String,
    val prizePrice: Int,
    val prizePriceImage: String,
    var roomId: Long
) : Serializable {

    // roomId is intentionally left out of the string form
    override fun toString(): String {
        // Two instances differing only in roomId print identically yet compare unequal, since the
        // generated equals still includes it.
        return "GiftFloatData(awardStatus=$awardStatus, isTime=$isTime, prizeAmount=$prizeAmount, " +
            "prizeImage='$prizeImage', prizeName='$prizeName', prizePrice=$prizePrice, " +
            "prizePriceImage='$prizePriceImage')"
    }
}
