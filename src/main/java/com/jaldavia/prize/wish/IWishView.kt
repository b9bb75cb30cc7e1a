/*
 * Callbacks through which the wish presenter pushes results to the screen: the gift list, wish
 * info, gold balance, bought gem count, headdress and the prizes a draw won.
 */
package com.jaldavia.prize.wish

import com.jaldavia.service.api.prize.bean.HeaddressItem
import com.jaldavia.service.api.prize.bean.WishGift
import com.jaldavia.service.api.prize.bean.WishInfo
import com.jaldavia.service.api.prize.bean.WishPrize

/**
 * View of the wish screen, filled by WishPresenter.
 */
interface IWishView {
    fun showWishGifts(wishGifts: List<WishGift>)

    fun showWishInfo(info: WishInfo)

    fun showGold(gold: Long)

    fun showBuyWishGem(number: Int)

    fun showHead(item: HeaddressItem)

    fun showWishPrize(wishPrize: WishPrize)
}
