package com.jaldavia.mobile.utils

import android.view.View
import androidx.core.text.TextUtilsCompat
import java.util.Locale

/**
 * Right-to-left helpers: whether the current language is written right to left, and mirroring of
 * direction-bound images (arrows, backgrounds) for it.
 */
object ViewDirectionUtils {

    val instance: ViewDirectionUtils
        get() = this

    fun isRtl(): Boolean {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Flips each view horizontally in a right-to-left language; leaves it as it is otherwise.
     */
    fun mirrorViews(vararg views: View?) {
        val scale = if (isRtl()) -1f else 1f
        views.forEach { it?.scaleX = scale }
    }

    /**
     * Lays the view out in the current language's direction.
     */
    fun applyDirection(view: View?) {
        view?.layoutDirection = if (isRtl()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }
}

fun View.mirrorView() {
    ViewDirectionUtils.mirrorViews(this)
}

fun View.applyDirection() {
    ViewDirectionUtils.applyDirection(this)
}
