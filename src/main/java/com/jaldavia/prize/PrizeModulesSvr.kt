/*
 * Implements the prize module service by opening its screens: two different turntable setting
 * dialogs, the turntable game view placed into a view stub, and the wish dialog.
 */
package com.jaldavia.prize

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.jaldavia.core.service.AbsXService
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr
import com.jaldavia.prize.turntable.TurntableGameContainerView
import com.jaldavia.prize.wish.WishDialog
import com.jaldavia.prize.turntable.setting.TurntableSettingDialog
import com.jaldavia.prize.turntable.TurntableSettingDialog as TurntableGameSettingDialog
import com.jaldavia.ui.widget.BaseViewStub

/**
 * 奖品模块服务提供类 (turntable and wishes)
 */
class PrizeModulesSvr : AbsXService(), IPrizeModuleSvr {

    override fun createTurntable(activity: Activity) {
        // This and showCreateTurntable build the same setting-package dialog, differing only in
        // the argument type.
        TurntableSettingDialog(activity).show()
    }

    override fun showCreateTurntable(context: Context) {
        TurntableSettingDialog(context).show()
    }

    override fun showTurntableSettingDialog(activity: FragmentActivity) {
        // The aliased dialog from the turntable package is shown through the activity's fragment
        // manager under this tag.
        TurntableGameSettingDialog().show(activity.supportFragmentManager, "TurntableSettingDialog")
    }

    override fun createTurntableView(activity: Activity, stub: BaseViewStub?) {
        // With a null stub the game view is never built.
        stub?.setStubView(TurntableGameContainerView(activity))
    }

    override fun showWishDialog(context: Context) {
        WishDialog(context).show()
    }
}
