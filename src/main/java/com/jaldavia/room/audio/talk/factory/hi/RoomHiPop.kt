/*
 * Shows the say-hi hint popup that HiFactory opens once. Construction inflates the layout, makes
 * the popup focusable, takes its width from a dimension resource with wrapped height, and closes
 * it when the content is tapped.
 */
package com.jaldavia.room.audio.talk.factory.hi

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.room.R
import com.jaldavia.ui.widget.RelativePopupWindow

class RoomHiPop(context: Context) : RelativePopupWindow(context) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView: View = inflater.inflate(R.layout.I2, null)
        setContentView(contentView)
        isFocusable = true
        // 0xffffff as an ARGB int has alpha 0, so this background is fully transparent.
        setBackgroundDrawable(ColorDrawable(0xffffff))
        width = ResUtils.getDimen(R.dimen.q)
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Any tap on the content dismisses the hint.
        contentView.onSingleClick { dismiss() }
    }
}
