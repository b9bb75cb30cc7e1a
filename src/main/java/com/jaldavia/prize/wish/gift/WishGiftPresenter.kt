/*
 * Presenter for the wish-gift list: requestWishGift asks the prize service's wish control for
 * gifts, and the OnGetWishGiftSuccess event that follows is passed to IGiftView on the main
 * thread. The early return skips the event when no view is attached.
 */
package com.jaldavia.prize.wish.gift

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.ui.mvp.BasePresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WishGiftPresenter : BasePresenter<IGiftView>() {

    fun requestWishGift() {
        SC.get(IPrizeService::class.java).getWishCtrl()?.requestWishGift()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWishGiftSuccess(success: PrizeEvent.OnGetWishGiftSuccess) {
        if (view == null) return
        view!!.showWishGifts(success.wishGifts)
    }
}
