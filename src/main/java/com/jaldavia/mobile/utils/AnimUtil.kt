/*
 * Runs a three-stage slide for a view, each stage started from the previous one's onAnimationEnd.
 * startViewAnim slides the view in from the right screen edge over enterDuration ms.
 * startDurationAnimation then holds it still with a zero-offset translate for duration seconds.
 * startOutAnimation finally slides it left by its own width in 300 ms, removes it from root and
 * calls action.
 */
package com.jaldavia.mobile.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.dalvenix.core.util.DensityUtil

object AnimUtil {

    fun startDurationAnimation(root: FrameLayout?, view: View, duration: Int, action: BaseAction) {
        val animation = TranslateAnimation(0f, 0f, 0f, 0f)
        // duration is in seconds, so 3 becomes 3000 ms.
        animation.duration = duration * 1000L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                startOutAnimation(root, view, action)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        view.startAnimation(animation)
    }

    fun startOutAnimation(root: FrameLayout?, view: View, action: BaseAction) {
        val animation = TranslateAnimation(0f, -view.width.toFloat(), 0f, 0f)
        animation.duration = 300
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // If root is null the view stays attached, but action still runs.
                root?.removeView(view)
                action.call()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        view.startAnimation(animation)
    }

    fun startViewAnim(root: FrameLayout?, view: View, duration: Int, enterDuration: Long, action: BaseAction) {
        val animation = TranslateAnimation(DensityUtil.getScreenWidth(BaseApp.gContext).toFloat(), 0f, 0f, 0f)
        animation.duration = enterDuration
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                startDurationAnimation(root, view, duration, action)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        view.startAnimation(animation)
    }
}
