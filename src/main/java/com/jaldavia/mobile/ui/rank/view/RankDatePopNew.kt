/*
 * Works like the string-based date popup, but each row holds a RankDate. The row shows its name,
 * while its time and row position go to the listener. The size, content and adapter are fixed in
 * the constructor, and only the listener can be set later.
 */
package com.jaldavia.mobile.ui.rank.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.jaldavia.app.R
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.widget.RelativePopupWindow

class RankDatePopNew(context: Context, dateList: List<RankDate>, width: Int) : RelativePopupWindow(context) {
    private var itemSelectListener: OnItemSelectListener? = null

    init {
        initView(context, dateList, width)
    }

    private fun initView(context: Context, dateList: List<RankDate>, width: Int) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(R.layout.z0, null)
        setContentView(contentView)

        isFocusable = true
        // The colour literal has zero alpha, so this background draws as transparent.
        setBackgroundDrawable(ColorDrawable(0xffffff))
        // width is a dimension resource id; without one the default dimension is used
        if(width > 0){
            setWidth(context.resources.getDimensionPixelOffset(width))
        }else{
            setWidth(context.resources.getDimensionPixelOffset(R.dimen.p))
        }
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        val districtList = contentView.findViewById<ListView>(R.id.D0)
        districtList.adapter = object : ListAdapter<RankDate>(R.layout.k0, dateList) {
            override fun convert(helper: BaseAdapterHelper, item: RankDate, position: Int) {
                val date = helper.getView<TextView>(R.id.r1)
                // The visible label comes from name; time is never shown and is only passed on
                // when the row is clicked.
                date.text = item.name

                helper.itemView.setOnClickListener {
                    if (itemSelectListener != null) {
                        // If the row at index 2 is tapped, the listener receives that item's time
                        // and 2, the adapter position.
                        itemSelectListener?.onDateSelected(item.time, position)
                    }
                    dismiss()
                }
            }
        }
    }

    interface OnItemSelectListener {
        fun onDateSelected(date: String, position: Int)
    }

    /**
     * Pairs the value reported on selection with the text shown in its row. As a data class it
     * compares by value.
     */
    data class RankDate(val time: String, val name: String)
}
