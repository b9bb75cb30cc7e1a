/*
 * Keeps a per-user value under OneMoreTipsForVisitor and uses it to show a visitor tip once:
 * showVisitorTips only fires when the stored value is -1, then sets it to 1.
 */
package com.jaldavia.service.api

import androidx.fragment.app.FragmentActivity
import com.base.core.BaseApp

object MgUserLocalDataManager {
    fun getVisitorTipCount() = LocalStorageManager.getUserInt("OneMoreTipsForVisitor", 0)

    fun showVisitorTips(tipsCallback: (FragmentActivity) -> Unit): Boolean {
        if (getVisitorTipCount() == -1) {
            // This is set before the activity check, so the tip is used up even when the top
            // context is not a FragmentActivity and nothing is shown.
            setVisitorTipCount(1)

            val activity = BaseApp.gStack.topContext
            if (activity is FragmentActivity) {
                tipsCallback(activity)
                return true
            }
        }

        return false
    }

    fun setVisitorTipCount(value: Int) {
        LocalStorageManager.putUserInt("OneMoreTipsForVisitor", value)
    }
}
