/*
 * Declares one callback, showGiftList, through which an implementing view receives GiftMessage
 * items.
 */
package com.jaldavia.gift.doubles

import com.base.core.gift.GiftMessage

interface IDoublesView {

    fun showGiftList(giftList: List<GiftMessage>)

}
