/*
 * Shows a focusable popup, anchored through RelativePopupWindow, with its layout inflated once at
 * construction and a fixed height from a dimension resource. Tapping anywhere on the content
 * closes it.
 */
package com.jaldavia.room.video.mode.tip

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.base.core.utils.ResUtils
import com.jaldavia.room.R
import com.jaldavia.ui.widget.RelativePopupWindow

class RoomModePop(context: Context) :
    RelativePopupWindow(context) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.L2, null)
        contentView = view
        isFocusable = true
        // A color with no alpha byte draws as fully transparent.
        val colorDrawable = ColorDrawable(0xFFFFFF)
        height = ResUtils.getDimen(R.dimen.R0)
        setBackgroundDrawable(colorDrawable)
        view.setOnClickListener {
            dismiss()
        }
    }
}
