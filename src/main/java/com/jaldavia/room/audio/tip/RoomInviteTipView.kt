/*
 * Custom frame layout that inflates its invite tip layout into itself from whichever of the three
 * constructors runs, so XML and code creation give the same children.
 */
package com.jaldavia.room.audio.tip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.jaldavia.room.databinding.RoomViewInviteTipBinding
import com.jaldavia.ui.baseview.BaseFrameLayout

/**
 * 房间内邀请提示视图
 */
class RoomInviteTipView : BaseFrameLayout {
    constructor(context: Context) : super(context) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflateBinding(context)
    }

    private lateinit var binding: RoomViewInviteTipBinding

    /**
     * The third argument true attaches the inflated root to this view; binding is set once any
     * constructor returns.
     */
    private fun inflateBinding(context: Context) {
        binding = RoomViewInviteTipBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
}
