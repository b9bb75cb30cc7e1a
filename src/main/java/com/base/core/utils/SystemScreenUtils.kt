/*
 * Turns FLAG_SECURE on or off for an Activity window, which blocks or allows screenshots and
 * screen recording; other Context types are ignored.
 */
package com.base.core.utils

import android.app.Activity
import android.content.Context
import android.view.WindowManager

object SystemScreenUtils {

    /**
     * 设置是否可以截屏和录屏
     */
    fun setWindowSecure(context: Context, isSecure: Boolean) {
        if (context is Activity) {
            // A finishing or destroyed Activity is left untouched.
            if (context.isFinishing || context.isDestroyed) return

            if (isSecure) {
                // 防截屏、录屏
                if (context.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0) return
                context.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                // 不能防截屏、录屏
                if (context.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE == 0) return
                context.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }
}
