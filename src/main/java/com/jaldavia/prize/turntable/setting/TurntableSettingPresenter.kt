/*
 * Turns turntable service calls and bus events into ISettingView updates. The dialog calls
 * queryConfig and createTurntable. Results come back as PrizeEvent and PrizeAction events handled
 * on the main thread. Each handler forwards to the view and is skipped when the view is null.
 */
package com.jaldavia.prize.turntable.setting

import com.jaldavia.core.service.SC
import com.jaldavia.prize.PrizeAction
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TurntableSettingPresenter: BasePresenter<ISettingView>() {

    fun queryConfig() {

        SC.get(IPrizeService::class.java).getTurntableManager().queryTurntableConfig()
    }

    fun createTurntable(joinEnabled: Boolean, gold: String, count: String) {

        SC.get(IPrizeService::class.java).getTurntableManager().createTurntable(gold, joinEnabled, count)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTurntableConfigSuccess(event: PrizeEvent.OnTurntableConfigSuccess) {

        val config = SC.get(IPrizeService::class.java).getTurntableManager().getTurntableConfig()
        // The last amount in the config becomes the gold. For example, amounts 10, 50, 100 give
        // setGold("100"), which replaces whatever gold was shown.
        if(config.amounts.size>0){

            val v = view
            v?.setGold(config.amounts[config.amounts.size-1])
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTurntableCreateSuccess(event: PrizeEvent.OnTurntableCreateSuccess) {

        val v = view
        v?.close()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTurntableGoldChange(event: PrizeAction.OnTurntableGoldChange) {

        val v = view
        v?.setGold(event.gold)
    }

    /**
     * This method shares its name with the gold handler. The two are told apart by parameter type,
     * and this one handles player-count changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTurntableGoldChange(event: PrizeAction.OnTurntablePlayerChange) {

        val v = view
        v?.setCount(event.count)
    }
}
