/*
 * Receives GiftEvent.OnShowGiftMultiAnimation on the main thread through EventBus and passes its
 * messages to the attached view, if any.
 */
package com.jaldavia.gift.doubles

import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GiftDoublesPresenter : BasePresenter<IDoublesView>() {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGiftMultiAnimation(animation: GiftEvent.OnShowGiftMultiAnimation) {
        view?.showGiftList(animation.messages)
    }
}
