/*
 * Presenter for the main wish screen that asks for wish gifts, draws, and wallet data, then hands
 * the results to IWishView. Its request methods return nothing. Results come back later as
 * EventBus events handled on the main thread. Every handler returns early when no view is
 * attached. WishPrizePresenter handles the same OnDoWishSuccess event, but this presenter acts
 * only when isShow is false and that one only when it is true.
 */
package com.jaldavia.prize.wish

import com.base.core.pay.IPayCore
import com.base.core.pay.PayEvent
import com.base.core.pay.bean.WalletInfo
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.prize.R
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_framework.coremanager.CoreManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WishPresenter:BasePresenter<IWishView>() {

    /**
     * Queries the pay core again on each read and never caches, so the wallet handler below reads
     * this value rather than the event.
     */
    val walletInfo:WalletInfo?
        get() = CoreManager.getCore(IPayCore::class.java).getCurrentWalletInfo()
    //获取许愿礼物
    fun requestWishGift(){
        // With "?.", a null wish control drops the request, and no gift event will follow.
        SC.get(IPrizeService::class.java).getWishCtrl()?.requestWishGift()
    }

    fun doWish(type:Int){
        // Passes false as the second argument, while WishPrizePresenter.doWish passes true.
        SC.get(IPrizeService::class.java).getWishCtrl()?.doWish(type,false)
    }
    //请求钱包信息
    fun requestWalletInfo(){
        // The reply comes back as PayEvent.OnGetWalletSuccess, which onGetWalletSuccess turns into
        // a gold count for the view.
        CoreManager.getCore(IPayCore::class.java).queryWalletInfo(SC.get(IUserService::class.java).profile.userAccount.uid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWishGiftSuccess(success: PrizeEvent.OnGetWishGiftSuccess){
        if(view==null) return
        view?.showWishGifts(success.wishGifts)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWishInfoSuccess(success: PrizeEvent.OnGetWishInfoSuccess){
        if(view==null) return
        view?.showWishInfo(success.info)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWalletSuccess(success: PayEvent.OnGetWalletSuccess?){
        if(view==null) return
        // Each use of walletInfo goes back to the pay core, so the check and the read below are
        // two separate lookups.
        if(walletInfo!= null){
            view?.showGold(walletInfo!!.goldNum)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyWishGemSuccess(success: PrizeEvent.OnBuyWishGemSuccess){
        if(view==null) return
        BellToast.showToast(ResUtils.getText(R.string.buy_wish_gem_success))
        view?.showBuyWishGem(success.number)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetHeadSuccess(success: PrizeEvent.OnGetHeadSuccess){
        if(view==null) return
        view?.showHead(success.item)
    }

    /**
     * Shares its name with the handler above, but EventBus picks the handler by its parameter
     * type, so this one gets only OnDoWishSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWishInfoSuccess(success: PrizeEvent.OnDoWishSuccess){
        if(view==null) return
        if(!success.isShow){
            view?.showWishPrize(success.wishPrize)
        }
    }
}
