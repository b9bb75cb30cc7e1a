/*
 * Shrinks a view's layout height linearly from initialHeight to 0, and on the final frame sets it
 * to GONE.
 */
package com.jaldavia.mobile.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * 将 view 的高度逐渐收起至 0，结束后隐藏 view
 */
class CollapseAnimation(val view: View, private val initialHeight: Int) :
    Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime == 1f) {
            view.layoutParams.height = 0
            view.visibility = View.GONE

        } else {
            // E.g. initialHeight 200 at time 0.25 gives 200 - 50 = 150.
            view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
        }
        view.requestLayout()
    }
}
