/*
 * Forwards queries to the home service's moment manager and turns EventBus events, delivered on
 * the main thread, into view callbacks. Each handler checks the view first, so an event that
 * arrives with no view attached is dropped.
 */
package com.jaldavia.home.moment

import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MomentBasePresenter : BasePresenter<IHomeMomentView>() {

    fun queryDynamicsWhetherState() {
        SC.getService(IHomeService::class.java).momentMgr.queryDynamicsWhetherState()
    }

    fun queryMomentManager() {
        SC.getService(IHomeService::class.java).momentMgr.queryMomentManager()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetDynamicsStateSuccess(publishSuccess: HomeEvent.OnGetDynamicsStateSuccess) {
        // Events that arrive after the view is detached are ignored instead of throwing.
        if (view != null) {
            view!!.onDynamicsStateChange(publishSuccess.isDynamicsState)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainMomentAction(event: HomeAction.OnMainMomentAction) {
        if (view != null) {
            view!!.onMomentTopAction()
        }
    }
}
