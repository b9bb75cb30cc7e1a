/*
 * Builds the popup menu for the title bar's more button. It always has a rule item, and has a
 * break-up item only when isSelf is true. Each click calls the listener and then dismisses the
 * popup. isSelf is fixed at construction and sets both the popup height and which rows are shown.
 */
package com.app.couple

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.base.core.utils.vg
import com.jaldavia.ui.widget.RelativePopupWindow

/**
 * 更多图标点击PopupWindow
 */
class CoupleMorePop(context: Context, private val isSelf: Boolean) : RelativePopupWindow(context) {
    /**
     * Stays null until setOnItemClickListener is called; a click with no listener only dismisses
     * the popup.
     */
    private var onItemClickListener: OnItemClickListener? = null
    init {
        initView(context)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    private fun initView(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.F, null)
        contentView = rootView
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0x00ffffff))
        width = context.resources.getDimensionPixelOffset(R.dimen.A)
        // The height dimension must match the rows shown: R.dimen.z when the break-up row is
        // present, R.dimen.m when it is not.
        if (isSelf) {
            height = context.resources.getDimensionPixelOffset(R.dimen.z)
        } else {
            height = context.resources.getDimensionPixelOffset(R.dimen.m)
        }

        val tvRule = rootView.findViewById<TextView>(R.id.D0)
        val tvDivorce = rootView.findViewById<TextView>(R.id.l0)
        rootView.findViewById<View>(R.id.h0).vg(isSelf)
        tvDivorce.vg(isSelf)

        // The listener is called before dismiss, so it runs while the popup is still showing.
        tvRule.setOnClickListener {
            onItemClickListener?.onRuleClick()
            dismiss()
        }
        tvDivorce.setOnClickListener {
            onItemClickListener?.onBreakUp()
            dismiss()
        }
    }

    interface OnItemClickListener {
        fun onRuleClick()
        fun onBreakUp()
    }
}
