package com.jaldavia.room.boss

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldavia.room.R
import com.jaldavia.ui.widget.RelativePopupWindow

/**
 * The boss seat tip shown beside the boss entry of the function panel; a tap on it closes it.
 */
class RoomBossPop(context: Context) : RelativePopupWindow(context) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView: View = inflater.inflate(R.layout.room_pop_boss_tip, null)
        setContentView(contentView)
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0xffffff))
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView.setOnClickListener { dismiss() }
    }
}
