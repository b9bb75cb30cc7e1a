/*
 * Shows a tappable overlay with a coin amount in a child placed at given coordinates. Any tap
 * hides the overlay and then calls onDismiss.
 */
package com.jaldavia.room.audio.talk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.jaldavia.mobile.ktx.getFormattedString
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomCloverViewBinding

class RoomCloverView : FrameLayout {

    private lateinit var binding: RoomCloverViewBinding

    var onDismiss: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = RoomCloverViewBinding.inflate(LayoutInflater.from(context), this, true)

        // dismiss on click anywhere on this view
        setOnClickListener { v: View? -> onCloverClick(v) }
    }

    private fun onCloverClick(view: View?) {
        // The view is hidden before the callback runs, so the callback already sees it as GONE.
        visibility = GONE
        onDismiss?.invoke()
    }

    /**
     * Sets only the left and top margins of b, and the top is shifted up by the status bar height.
     * For example, marginTop 400 with a 60 px status bar gives 340.
     */
    fun setPosition(marginLeft: Int, marginTop: Int) {
        val lp = binding.b.layoutParams as ConstraintLayout.LayoutParams
        val statusBarHeight = StatusBarCompat.getStatusBarHeight(context)
        lp.leftMargin = marginLeft
        lp.topMargin = marginTop - statusBarHeight
        binding.b.layoutParams = lp
    }

    /**
     * The coin value is formatted into string resource V3 using the root's context.
     */
    fun setCoin(coin: Long) {
        binding.c.text = binding.root.context.getFormattedString(R.string.V3, coin)
    }
}
