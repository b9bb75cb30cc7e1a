/*
 * Provides a FrameLayout that inflates RoomViewHiOnMicBinding into itself; HiFactory draws it to a
 * bitmap to make the invite-to-mic image. Each of the four constructors calls inflateBinding after
 * super, so binding is always set once construction finishes.
 */
package com.jaldavia.room.audio.talk.factory.hi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaldavia.room.databinding.RoomViewHiOnMicBinding

class RoomHiOnMicView : FrameLayout {
    private lateinit var binding: RoomViewHiOnMicBinding

    constructor(context: Context) : super(context) {
        inflateBinding(context)
    }

    /**
     * attachToRoot true makes the inflated layout a child of this FrameLayout, so measuring or
     * drawing this view includes it.
     */
    private fun inflateBinding(context: Context) {
        binding = RoomViewHiOnMicBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflateBinding(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflateBinding(context)
    }
}
