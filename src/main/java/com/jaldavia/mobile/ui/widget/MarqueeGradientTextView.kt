/*
 * Keeps the marquee state of a GradientTextView independent of real focus. isFocused reports the
 * marquee flag, and loss of view or window focus is never passed to the superclass. setMarquee
 * switches the flag together with focusability and horizontal scrolling.
 */
package com.jaldavia.mobile.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

class MarqueeGradientTextView : GradientTextView {
    /**
     * Starts true, so isFocused reports focus from construction on.
     */
    private var marquee = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun isFocused(): Boolean {
        return marquee
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // A false value is swallowed here; only focus gain reaches the superclass.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus)
        }
    }

    fun setMarquee(marquee: Boolean) {
        this.marquee = marquee
        this.isFocusable = marquee
        this.isFocusableInTouchMode = marquee
        // Horizontal scrolling keeps the text on one unwrapped line so it can scroll.
        this.setHorizontallyScrolling(marquee)
    }
}
