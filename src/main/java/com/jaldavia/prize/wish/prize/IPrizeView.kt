package com.jaldavia.prize.wish.prize

import com.jaldavia.service.api.prize.bean.WishPrize

/**
 * View of the wish prize page: the prize a wish won.
 */
interface IPrizeView {
    fun showPrizeWon(wishPrize: WishPrize)
}
