/*
 * Builds a popup with the detail of one box progress: a title, a progress bar and a
 * "current/total" text. All content is fixed at construction from the type and the two values, so
 * showing other numbers means creating a new instance. The close button dismisses it.
 */
package com.jaldavia.room.box.page

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.base.core.utils.ResUtils
import com.jaldavia.room.R
import com.jaldavia.ui.widget.RelativePopupWindow

/**
 * 宝箱进度详情弹窗
 */
class RoomBoxProgressPopWindow(context: Context, type: Int, currentValue: Int, totalValue: Int) :
    RelativePopupWindow(context) {

    init {
        setupContent(context, type, currentValue, totalValue)
    }

    private fun setupContent(context: Context, type: Int, currentValue: Int, totalValue: Int) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val root = inflater.inflate(R.layout.room_pop_box_progress, null)
        contentView = root
        // 设置PopupWindow的一些属性，例如焦点、背景等
        isFocusable = true
        // A background drawable with zero alpha, so nothing is painted behind the laid-out
        // content.
        setBackgroundDrawable(ColorDrawable(0x00FFFFFF))
        width = context.getResources().getDimensionPixelOffset(R.dimen.room_box_pop_width)
        height = context.getResources().getDimensionPixelOffset(R.dimen.room_box_pop_height)
        val closeBTN: ImageView = root.findViewById(R.id.iv_close)
        val titleBTN: TextView = root.findViewById(R.id.tv_title)
        val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)
        val valueBTN: TextView = root.findViewById(R.id.tv_value)
        // The function reference passes the clicked view to onCloseClicked, which ignores it.
        closeBTN.setOnClickListener( ::onCloseClicked )

        // Type 1 selects the day title and 2 the ten title; 3 and any other value fall through to
        // the month title.
        when (type) {
            1 -> {
                titleBTN.setText(ResUtils.getString(R.string.room_box_day_progress))
            }

            2 -> {
                titleBTN.setText(ResUtils.getString(R.string.room_box_ten_progress))
            }

            else -> {
                titleBTN.setText(ResUtils.getString(R.string.room_box_month_progress))
            }
        }

        // The max is set first so the progress below is limited by the new total, not the bar's
        // previous max.
        progressBar.setMax(totalValue)
        // The bar stops at full, but the text shows the raw values: 150 of 100 gives a full bar
        // and "150/100".
        if (currentValue > totalValue) {
            progressBar.setProgress(totalValue)
        } else {
            progressBar.setProgress(currentValue)
        }
        valueBTN.text = "${currentValue}/${totalValue}"
    }
        
    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
