/*
 * Grows a view's layout height linearly from 0 to targetHeight, setting exactly targetHeight on
 * the final frame.
 */
package com.jaldavia.mobile.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * 将 view 的高度逐渐展开至目标高度
 */
class ExpandAnimation(val view: View, private val targetHeight: Int) :
    Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime == 1f) {
            view.layoutParams.height = targetHeight
        } else {
            // E.g. targetHeight 300 at time 0.5 gives 150.
            view.layoutParams.height = (targetHeight * interpolatedTime).toInt()
        }
        view.requestLayout()
    }
}
