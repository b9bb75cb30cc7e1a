/*
 * Bridges the prize service's turntable controller and an ITurntableView. The plain methods
 * forward actions and reads to the controller, and the @Subscribe handlers turn EventBus events
 * back into view updates on the main thread. The presenter keeps no state of its own: every read
 * goes through SC on each call, so it reflects the controller's current data. Every handler calls
 * the view through view?., so events that arrive with no view attached change nothing on screen.
 */
package com.jaldavia.prize.turntable

import android.util.SparseArray
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.prize.PrizeAction
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.service.api.prize.bean.TurntableBean
import com.jaldavia.service.api.prize.bean.TurntableInfo
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_framework.util.util.BellToast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TurntablePresenter : BasePresenter<ITurntableView>() {

    fun isJoin(): Boolean {
        return SC.get(IPrizeService::class.java).getTurntableCtrl().isJoin()
    }

    fun getBean(): TurntableBean {
        return SC.get(IPrizeService::class.java).getTurntableCtrl().getBean()
    }

    /**
     * Fetched afresh from the controller on every access, never cached here.
     */
    val turntableMap: SparseArray<TurntableInfo>
        get() = SC.get(IPrizeService::class.java).getTurntableCtrl().getTurntableMap()

    fun reset() {
        SC.get(IPrizeService::class.java).getTurntableCtrl().reset()
    }

    fun queryTurntable() {
        SC.get(IPrizeService::class.java).getTurntableCtrl().queryTurntable()
    }

    fun joinTurntable() {
        SC.get(IPrizeService::class.java).getTurntableCtrl().joinTurntable()
    }

    fun cancelTurntable() {
        SC.get(IPrizeService::class.java).getTurntableCtrl().cancelTurntable()
    }

    fun startTurntable() {
        SC.get(IPrizeService::class.java).getTurntableCtrl().startTurntable()
    }


    /**
     * Handles the create-success event; only the info and buttons refresh, and the wheel view is
     * not shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTurntableJoinSuccess(success: PrizeEvent.OnTurntableCreateSuccess) {
        view?.showTurntableInfo()
        view?.refreshActionButtons()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTurntableQuerySuccess(success: PrizeEvent.OnTurntableQuerySuccess) {
        view?.showTurntableInfo()
        view?.refreshActionButtons()
        // The wheel shows only when someone has joined and state is 0. For example, totalPeople 3
        // with state 0 shows it, while totalPeople 0 or any other state leaves it hidden.
        if (getBean().totalPeople > 0 && getBean().state == 0) {
            view?.showTurntableView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTurntableUserQuerySuccess(success: PrizeEvent.OnTurntableUserQuerySuccess) {
        view?.showTurntableInfo()
        view?.showUserQueryResult()
        view?.refreshActionButtons()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTurntableUserMsg(success: PrizeEvent.OnTurntableUserMsg) {
        // A user message ends the turntable only if the controller's remaining time is already 0
        // or below; otherwise nothing happens.
        if (SC.get(IPrizeService::class.java).getTurntableCtrl().getRemainingTime() <= 0) {
            view?.showTurntableEnd()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTurntableTimeChange(success: PrizeEvent.OnTurntableTimeChange) {
        // The countdown updates first, so a final tick of 0 is still displayed before the end
        // view.
        view?.updateCountdown(success.time)
        if (success.time <= 0) {
            view?.showTurntableEnd()
        }
    }

    /**
     * This overload takes the dismiss action; EventBus chooses handlers by parameter type, so the
     * shared name does not clash.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTurntableTimeChange(success: CommonAction.OnTurntableDismiss) {
        view?.dismissTurntable()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowTurntableView(success: CommonAction.OnShowTurntableView) {
        view?.showTurntableView()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTurntableCancel(cancel: PrizeEvent.OnTurntableCancel) {
        // The cancel event's message is toasted before the view is closed.
        BellToast.show(cancel.message)
        view?.dismissTurntable()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTurntableLoading(loading: PrizeEvent.OnTurntableLoading) {
        // Handles both directions: TurntableNoticeDialog sends true to show the spinner, and a
        // false event hides it.
        if (loading.isLoading()) {
            view?.showLoading()
        } else {

            view?.hideLoading()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowOutView(out: PrizeAction.OnShowOutView) {
       // The action's name becomes the nickname and its url becomes the avatar.
       view?.showOutView(out.name, out.url)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissOutView(dismiss: PrizeAction.OnDismissOutView) {
        view?.dismissOutView()
    }
}
