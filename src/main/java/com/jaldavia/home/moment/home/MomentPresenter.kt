/*
 * Drives the moment screen. queryBanner and queryDynamics send requests through the home service's
 * moment manager, and the results come back later as EventBus events rather than return values.
 * Each subscriber runs on the main thread and passes the event's data to the attached view. When
 * no view is attached, the handler does nothing.
 */
package com.jaldavia.home.moment.home

import com.base.core.praise.PraiseEvent
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MomentPresenter : BasePresenter<IMomentView>() {

    fun queryBanner() {
        SC.get(IHomeService::class.java).momentMgr.queryMomentBanner()
    }

    fun queryDynamics(page: Int, pageSize : Int, tab : Int){
        // The result arrives later through onGetDynamicsSuccess or onGetDynamicsFailed.
        SC.get(IHomeService::class.java).momentMgr.queryDynamics(page, "", 0, tab)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(success: PraiseEvent.OnAttentionSuccess) {
        // Events flagged isCheckAttention are ignored, so only the other events change the follow
        // state shown for that uid.
        if (!success.isCheckAttention) {
            view?.updateFollowState(success.isAttention, success.uid)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicReleaseSuccess(success: HomeAction.OnDynamicReleaseSuccess) {
        // A successful release only clears the loading indicator here.
        view?.dismissLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMomentBannerSuccess(success: HomeEvent.OnGetMomentBannerSuccess) {
        view?.showBanners(success.banners)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetDynamicsSuccess(success: HomeEvent.OnGetDynamicsSuccess) {
        view?.showDynamics(success.momentInfo.vos, success.position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetDynamicsFailed(failed: HomeEvent.OnGetDynamicsFailed) {
        view?.showTip(failed.message, failed.code)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeDynamicsSuccess(success: HomeEvent.OnLikeDynamicsSuccess) {
        view?.showUserState(success.dynamicsId, success.likeCount)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentTopAction(action: HomeAction.OnMomentTopAction) {
        view?.onTabChanged(action.position)
    }
}
