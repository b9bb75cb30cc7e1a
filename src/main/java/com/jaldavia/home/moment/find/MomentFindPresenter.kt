/*
 * Links the find page to the home service. The query methods ask momentMgr for hot topics or
 * banners, and the results come back as EventBus events handled on the main thread, which forward
 * them to the attached IFindView. Every view call goes through view?, so events that arrive while
 * no view is attached are dropped.
 */
package com.jaldavia.home.moment.find

import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MomentFindPresenter : BasePresenter<IFindView>() {
    //region Topic
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetHomeTopicInfoFailed(success: HomeEvent.OnGetHomeTopicInfoFailed) {
        // A failed topic query only re-evaluates the empty state, leaving any topics already shown
        // in place.
        view?.updateEmptyState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetHomeTopicInfoSuccess(success: HomeEvent.OnGetHomeTopicInfoSuccess) {
        view?.showTopics(success.topicInfos)
        view?.updateEmptyState()
    }

    fun queryHotTopicList() {
        SC.get(IHomeService::class.java).momentMgr.queryHotTopicList()
    }
    //endregion

    //region Banner
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMomentBannerSuccess(success: HomeEvent.OnGetMomentBannerSuccess) {
        view?.showBanners(success.banners)
    }

    fun queryMomentBanner() {
        SC.get(IHomeService::class.java).momentMgr.queryMomentBanner()
    }
    //endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeCountryChange(
        refresh: HomeAction.OnHomeCountryChange?,
    ) {
        // Empty lists clear the topic grid and hide the banner carousel before both queries are
        // sent again; this path bypasses the fragment's five-minute topic throttle.
        view?.showTopics(mutableListOf())
        view?.showBanners(mutableListOf())
        this.queryHotTopicList()
        this.queryMomentBanner()
    }
}
