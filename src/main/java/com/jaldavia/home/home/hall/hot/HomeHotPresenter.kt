/*
 * Sends home-hot requests to the home and app services looked up through SC, and turns the answers
 * into calls on the attached IHotView. The answers arrive later as EventBus events, delivered on
 * the main thread. Request methods return nothing, and each result comes back only through the
 * matching @Subscribe handler. Every handler checks for a null view first, so an event that
 * arrives after the view is gone is dropped.
 */
package com.jaldavia.home.home.hall.hot

import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.service.api.app.AppEvent
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeHotPresenter : BasePresenter<IHotView?>() {
    fun requestBanner() {
        // The result comes back as AppEvent.OnGetBannerSuccess, and onGetBannerSuccess shows it
        // only when its count is 1.
        val appSvr: IAppSvr = SC.getService(IAppSvr::class.java)
        appSvr.configCtrl.queryBannerInfo(1, 0, true)
    }

    fun queryTagData(tab: Int) {
        val homeSvr: IHomeService = SC.getService(IHomeService::class.java)
        homeSvr.getHomeMgr().queryTagData(tab)
    }

    fun queryInterestedData() {
        val homeSvr: IHomeService = SC.getService(IHomeService::class.java)
        homeSvr.getHomeMgr().queryInterestedData()
    }

    fun requestRoomData(tabId: Int, value: String?, region: String?) {
        val homeSvr: IHomeService = SC.getService(IHomeService::class.java)
        homeSvr.getHomeMgr().queryHomeHotRoomList(tabId, value, region)
    }

    fun logEvent(action: String?) {
        val appSvr: IAppSvr = SC.getService(IAppSvr::class.java)
        // A null action throws NullPointerException here, before anything is logged; the event id
        // passed is the same for every call from this presenter.
        appSvr.logCtrl.tryLogEvents("100002", action!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTagListSuccess(success: HomeEvent.OnGetTagListSuccess) {
        if (this.view == null) {
            return
        }
        this.view!!.showTabs(success.tabs, success.tagType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetHomeHotRoomSuccess(success: HomeEvent.OnGetHomeHotRoomSuccess) {
        if (this.view == null) {
            return
        }
        this.view!!.showHotRooms(success.hotBean, success.index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetHomeHotRoomFailed(failed: HomeEvent.OnGetHomeHotRoomFailed) {
        if (this.view == null) {
            return
        }
        this.view!!.showEmptyView(failed.code)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetBannerSuccess(success: AppEvent.OnGetBannerSuccess) {
        if (this.view == null) {
            return
        }
        // Banner events with any other count are ignored, so they never replace the banners this
        // view shows.
        if (success.count == 1) {
            this.view!!.showBanners(success.banners)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetInterestedDataSuccess(success: HomeEvent.OnGetInterestedDataSuccess) {
        if (this.view == null) {
            return
        }
        this.view!!.showRecommendData(success.recommendData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomePageChange(change: HomeAction.OnHomePageChange) {
        if (this.view != null) {
            this.view!!.onPageSelected(change.page)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetWorkChange(success: ConnectEvent.OnNetWorkChange?) {
        if (this.view == null) {
            return
        }
        // Any network change puts the view back into its loading state; the event, which may be
        // null, is never read.
        this.view!!.showLoading()
    }
}
