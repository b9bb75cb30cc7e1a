/*
 * Presenter for the wish ranking: requestRank passes the chosen type to the wish control, and the
 * OnGetWishRankSuccess event that follows hands its wishRank to IRankView on the main thread.
 */
package com.jaldavia.prize.wish.rank

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.ui.mvp.BasePresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WishRankPresenter : BasePresenter<IRankView>() {

    fun requestRank(type:Int){
        SC.get(IPrizeService::class.java).getWishCtrl()?.requestRank(type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWishRankSuccess(success: PrizeEvent.OnGetWishRankSuccess){
        if(view==null) return
        // The rank list is handed over as it arrives, with no check against the type that was
        // asked for.
        view!!.showRank(success.wishRank)
    }
}
