/*
 * Data class for one tab, marked @Keep so code shrinking retains it; its selection, sort, tag and
 * game fields stay mutable.
 */
package com.jaldavia.service.api.gift.bean

import androidx.annotation.Keep

@Keep
data class GiftTabData(
    val name: String,
    val id: Int,
    var isSelected: Boolean,
    var resId:Int=0,
    var isGift: Boolean = false,
    var sortState: Int = 0,
    var gameId: String? = null,
    var secondTag: Int = 0,

    ) {

    /**
     * Returns true only when gameId is neither null nor the empty string.
     */
    fun isGameTab(): Boolean {
        return !gameId.isNullOrEmpty()
    }

}
