package com.jaldavia.prize

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.jaldavia.core.service.AbsXService
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr
import com.jaldavia.prize.turntable.TurnTableView
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.ui.widget.BaseViewStub

/**
 * 奖品模块服务提供类 (turntable and wishes)
 */
class PrizeModulesSvr : AbsXService(), IPrizeModuleSvr {

    override fun createTurntable(activity: Activity) {
        // Waits on turntable/setting/TurntableSettingDialog (left out); asks the room's game state meanwhile.
        SC.get(IPrizeService::class.java).getTurnTableCtrl()?.initTurntable(true)
    }

    override fun showCreateTurntable(context: Context) {
        // Waits on turntable/setting/TurntableSettingDialog (left out); asks the room's game state meanwhile.
        SC.get(IPrizeService::class.java).getTurnTableCtrl()?.initTurntable(true)
    }

    override fun showTurntableSettingDialog(activity: FragmentActivity) {
        // Waits on turntable/TurntableSettingDialog (left out).
    }

    override fun createTurntableView(activity: Activity, stub: BaseViewStub?) {
        // The room's view is TurntableGameContainerView (left out); the built dial stands in the stub.
        stub?.setStubView(TurnTableView(activity))
    }

    override fun showWishDialog(context: Context) {
        // The wish screen (IWishView's dialog) is in no file; nothing to show yet.
    }
}
