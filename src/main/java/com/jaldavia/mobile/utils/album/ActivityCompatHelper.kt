/*
 * Decides whether a Context's Activity is still running, looking through one ContextWrapper layer
 * to reach its base.
 */
package com.jaldavia.mobile.utils.album

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityCompatHelper {
    private fun isFinishedOrDestroyed(activity: Activity?): Boolean {
        if (activity == null) {
            return true
        }
        return activity.isFinishing || activity.isDestroyed
    }

    fun isActivityAlive(context: Context): Boolean {
        if (context is Activity) {
            return !isFinishedOrDestroyed(context)
        }
        if (context is ContextWrapper && context.baseContext is Activity) {
            return !isFinishedOrDestroyed(context.baseContext as Activity)
        }
        // Contexts with no Activity behind them, such as an application context, count as alive.
        return true
    }
}
