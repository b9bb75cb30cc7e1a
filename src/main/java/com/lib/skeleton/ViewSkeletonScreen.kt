/*
 * Options are collected in Builder, whose show creates the screen and shows it at once. show
 * inflates the chosen layout, wraps it in a ShimmerLayout when shimmer is on, and puts it in the
 * target's slot in the parent. hide takes it out and puts the target back at the same index.
 * skeleton holds what is shown and is null while the target is in place.
 */
package com.lib.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

/**
 * Swaps the target view for the skeleton layout (under a shimmer when asked) on [show], and back
 * on [hide]. Nothing happens when the target has no parent.
 */
class ViewSkeletonScreen private constructor(private val builder: Builder) : SkeletonScreen {

    private val target = builder.view
    private var skeleton: View? = null

    override fun show() {
        // Showing again while the skeleton is up does nothing.
        if (skeleton != null) return
        val parent = target.parent as? ViewGroup ?: return
        val inflater = LayoutInflater.from(target.context)
        // The layout is inflated against the parent without being attached, so it gets layout
        // params of the parent's type. layoutRes has to be set by load first.
        val content = inflater.inflate(builder.layoutRes, parent, false)
        val shown = if (builder.shimmer) {
            ShimmerLayout(target.context).apply {
                layoutParams = content.layoutParams
                addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                setShimmerColor(ContextCompat.getColor(target.context, builder.colorRes))
                setShimmerAngle(builder.angle)
                setShimmerAnimationDuration(builder.duration)
            }
        } else {
            content
        }
        val index = parent.indexOfChild(target)
        // The skeleton takes the target's id and layout params, so id lookups and layout find it
        // where the target was.
        shown.id = target.id
        parent.removeView(target)
        parent.addView(shown, index, target.layoutParams)
        skeleton = shown
        (shown as? ShimmerLayout)?.startShimmerAnimation()
    }

    override fun hide() {
        val shown = skeleton ?: return
        // skeleton is cleared before anything else, so a later show can build a new one.
        skeleton = null
        (shown as? ShimmerLayout)?.stopShimmerAnimation()
        val parent = shown.parent as? ViewGroup ?: return
        val index = parent.indexOfChild(shown)
        parent.removeView(shown)
        parent.addView(target, index, target.layoutParams)
    }

    class Builder(internal val view: View) {
        @LayoutRes
        internal var layoutRes: Int = 0
        internal var shimmer = true
        internal var duration = 1000
        @ColorRes
        internal var colorRes: Int = android.R.color.darker_gray
        internal var angle = 20

        fun load(@LayoutRes layoutRes: Int) = apply { this.layoutRes = layoutRes }

        fun shimmer(shimmer: Boolean) = apply { this.shimmer = shimmer }

        fun duration(duration: Int) = apply { this.duration = duration }

        fun color(@ColorRes colorRes: Int) = apply { this.colorRes = colorRes }

        /**
         * The tilt of the shimmer band, in degrees (0 to 30).
         */
        fun angle(angle: Int) = apply { this.angle = angle.coerceIn(0, 30) }

        fun show(): ViewSkeletonScreen = ViewSkeletonScreen(this).also { it.show() }
    }
}
