/*
 * Shows the hello-tip layout in a focusable popup, anchored relative to another view, with a
 * transparent background; tapping the content closes it.
 */
package com.netease.nim.uikit.session.msg

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.jaldavia.ui.widget.RelativePopupWindow
import com.netease.nim.uikit.R

class ChatHelloPop(context: Context) : RelativePopupWindow(context) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.chat_popup_hello_tip, null)
        contentView = view
        isFocusable = true
        // 0xFFFFFF has a zero alpha byte, so this background drawable is fully transparent.
        setBackgroundDrawable(ColorDrawable(0xFFFFFF))
        view.setOnClickListener { dismiss() }
    }
}
