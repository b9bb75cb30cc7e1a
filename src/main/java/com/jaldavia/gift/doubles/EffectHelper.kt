/*
 * Chains View animations so that a gift banner slides in, stays for a while, and then either
 * disappears or slides back out. Each stage starts the next one from its listener's
 * onAnimationEnd. The hold stages are zero-distance TranslateAnimations that serve only as timers.
 * holdUntilExpired reads a GiftMessage from the view's tag, so a caller that refreshes that
 * message's time keeps the banner up longer. hideCallback fires when hide ends a banner, and
 * outCallback fires when slideOutToSide finishes.
 */
package com.jaldavia.gift.doubles

import android.os.SystemClock
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.base.core.gift.GiftMessage
import com.base.core.language.LanguageHelper

class EffectHelper {
    /**
     * Invoked from hide just before the view is set to GONE, so a listener still sees the view as
     * visible at that moment.
     */
    var hideCallback: ((View) -> Unit)? = null
    /**
     * Invoked when slideOutToSide ends; the view's visibility is left as it was.
     */
    var outCallback: ((View) -> Unit)? = null

    /** 让View从左边滑入 */
    fun slideInFromLeft(view: View, holdTime: Long = 500) {
        // Starts one full view width to the left of the view's place, whatever the layout
        // direction, and ends at its normal position.
        val animation = TranslateAnimation(
            -view.width.toFloat(), 0f,
            0f, 0f
        )
        animation.duration = 100 // 进入动画持续0.1s
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // 滑入完成后开始计时holdTime结束消失动画
                holdUntilExpired(view, holdTime)
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(animation)
    }

    /** 让View滑入 然后停留holdDuration时长后滑出*/
    fun slideInThenHold(
        view: View,
        startDuration: Long = 500,
        holdDuration: Long = 2000,
        outDuration: Long = 300
    ) {
        // 1. 滑入
        val startAnim = TranslateAnimation(
            if (LanguageHelper.isAr) view.width.toFloat() else -(view.width.toFloat()), 0f,
            0f, 0f
        ).apply {
            // When LanguageHelper.isAr is set, the banner enters from the right (+width),
            // otherwise from the left (-width); slideOutToSide later leaves toward that same side.
            duration = startDuration
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // 2. 停留一段时间
                    holdThenSlideOut(view, holdDuration, outDuration)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        view.startAnimation(startAnim)
    }

    /**
     * Keeps the view still for time ms, then compares the time elapsed since the tagged
     * GiftMessage's time with 1800 ms. Below that it waits again; otherwise it hides the view. A
     * time of zero or less starts nothing, so the view is then neither hidden nor rescheduled.
     */
    fun holdUntilExpired(view: View, time: Long = 500) {
        if (time > 0) {
            val holdAnim = TranslateAnimation(
                0f, 0f,
                0f, 0f
            ).apply {
                duration = time
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        if (view.tag is GiftMessage) {
                            val timeLast =
                                SystemClock.uptimeMillis() - (view.tag as GiftMessage).time
                            // 礼物显示未满1800ms时继续停留
                            if (timeLast < 1800L) {
                                // Waits again for the elapsed time, not the remainder. Example:
                                // after a 100 ms slide-in and a 500 ms hold, timeLast ≈ 600, so it
                                // holds 600 more. The next check gives ≈ 1200 < 1800, so it holds
                                // 1200. The check after that gives ≈ 2400, and the view hides.
                                holdUntilExpired(view, timeLast)
                            } else {
                                hide(view)
                            }
                        } else {
                            // 非礼物 直接消失
                            hide(view)
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
            view.startAnimation(holdAnim)
        }
    }

    private fun holdThenSlideOut(view: View, duration: Long, outDuration: Long) {
        val holdAnim = TranslateAnimation(
            0f, 0f,
            0f, 0f
        ).apply {
            this.duration = duration
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // 3. 滑出
                    slideOutToSide(view, outDuration)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        view.startAnimation(holdAnim)
    }

    private fun slideOutToSide(view: View, outDuration: Long) {
        // Moves from the view's place one width out, toward the side it entered from in
        // slideInThenHold.
        val endAnim = TranslateAnimation(
            0f, if (LanguageHelper.isAr) view.width.toFloat() else -(view.width.toFloat()),
            0f, 0f
        ).apply {
            duration = outDuration
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    outCallback?.invoke(view)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        view.startAnimation(endAnim)
    }

    /**
     * 直接隐藏不需要动画
     */
    fun hide(view: View) {
        // The callback runs before the visibility change, so any work it triggers still finds this
        // view shown.
        hideCallback?.invoke(view)
        view.visibility = View.GONE
    }
}
