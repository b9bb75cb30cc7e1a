package com.jaldavia.prize.wish.gift

import com.jaldavia.service.api.prize.bean.WishGift

/**
 * View of the wish gifts page.
 */
interface IGiftView {
    fun showWishGifts(wishGifts: List<WishGift>)
}
