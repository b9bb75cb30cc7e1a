/*
 * Presenter for the wish-prize view: doWish calls the wish control with true as its second
 * argument, and the OnDoWishSuccess handler shows the prize only when isShow is true.
 * WishPresenter handles the false case.
 */
package com.jaldavia.prize.wish.prize

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.ui.mvp.BasePresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WishPrizePresenter:BasePresenter<IPrizeView>() {

    fun doWish(number:Int){
        SC.get(IPrizeService::class.java).getWishCtrl()?.doWish(number,true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWishInfoSuccess(success: PrizeEvent.OnDoWishSuccess){
        if(view==null) return
        // Events with isShow false are ignored here.
        if(success.isShow){
            view!!.showPrizeWon(success.wishPrize)
        }
    }
}
