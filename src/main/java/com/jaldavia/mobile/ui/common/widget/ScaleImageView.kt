/*
 * Runs endless, matching scaleX and scaleY animations on a given view and holds them in one
 * AnimatorSet so they can be replaced or cancelled together. The target may be any view, not only
 * this one.
 */
package com.jaldavia.mobile.ui.common.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

/**
 * ImageView with scale animation support
 */
class ScaleImageView : ImageView {
    private var animatorSet: AnimatorSet? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    fun cancelAnimation() {
        // Does nothing when no set is held; after cancelling, the field is cleared so the next
        // start builds a fresh set.
        if (animatorSet != null) {
            animatorSet?.cancel()
            animatorSet = null
        }
    }
    /**
     * Scale animation : support custom range(ObjectAnimator style)
     * @param view View
     * @param time Long
     * @param values key value
     */
    @SuppressLint("Recycle")
    fun startScaleAnimation(view: View?, time: Long, vararg values: Float) {
        val animatorList: MutableList<Animator> = ArrayList()
        // Both axes use the same keyframe values over time ms and restart forever; e.g. values 1f,
        // 1.2f, 1f pulse to 120% size and back each cycle.
        val animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", *values).apply {
            duration = time
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }
        // Each animator is started here on its own and again through the set below.
        animatorScaleX.start()
        animatorList.add(animatorScaleX)

        val animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", *values).apply {
            this.duration = time
            this.repeatCount = ObjectAnimator.INFINITE
            this.repeatMode = ObjectAnimator.RESTART
        }
        animatorScaleY.start()
        animatorList.add(animatorScaleY)

        // Each call replaces the previous set, cancelling its animators.
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        animatorSet?.run {
            playTogether(animatorList)
            start()
        }
    }
}
