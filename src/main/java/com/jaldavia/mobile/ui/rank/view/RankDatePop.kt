/*
 * Shows a list of date strings in a focusable popup window, one row per string, and reports the
 * tapped string to one registered listener before closing. The constructor builds the whole view
 * through initView, so the content, width and adapter are fixed when the popup is created. Only
 * the listener can be set afterwards.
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

class RankDatePop(context: Context, dateList: List<String>, width: Int) : RelativePopupWindow(context) {
    private var itemSelectListener: OnItemSelectListener? = null

    init {
        initView(context, dateList, width)
    }

    private fun initView(context: Context, dateList: List<String>, width: Int) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(R.layout.z0, null)
        setContentView(contentView)

        isFocusable = true
        // The 0xffffff literal has no alpha bits, so this background draws fully transparent.
        setBackgroundDrawable(ColorDrawable(0xffffff))
        // width is a dimension resource id; without one the default dimension is used
        if(width > 0){
            // getDimensionPixelOffset turns the dimension into whole pixels and drops any
            // fraction.
            setWidth(context.resources.getDimensionPixelOffset(width))
        }else{
            setWidth(context.resources.getDimensionPixelOffset(R.dimen.p))
        }
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        val districtList = contentView.findViewById<ListView>(R.id.D0)
        districtList.adapter = object : ListAdapter<String>(R.layout.k0, dateList) {
            override fun convert(helper: BaseAdapterHelper, item: String, position: Int) {
                val date = helper.getView<TextView>(R.id.r1)
                date.text = item

                // The listener field is read when a row is tapped, not when the row is bound, so a
                // listener set after construction still gets every tap. With no listener set, the
                // popup still dismisses.
                helper.itemView.setOnClickListener {
                    if (itemSelectListener != null) {
                        itemSelectListener?.onDateSelected(item)
                    }
                    dismiss()
                }
            }
        }
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        itemSelectListener = listener
    }

    fun interface OnItemSelectListener {
        fun onDateSelected(date: String)
    }
}
