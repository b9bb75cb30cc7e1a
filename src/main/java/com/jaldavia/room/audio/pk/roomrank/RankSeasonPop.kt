/*
 * Shows a focusable popup listing PK seasons, one row per entry in the given list, so the user can
 * pick a season. The constructor builds the whole view straight away. A tap on a row passes that
 * season to the registered OnItemSelectListener, if there is one, and then dismisses the popup, so
 * callers register the listener before the user can tap.
 */
package com.jaldavia.room.audio.pk.roomrank

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.jaldavia.app.R
import com.jaldavia.service.api.room.bean.VoicePkSeason
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.widget.RelativePopupWindow

/**
 * Description: 排位pk记录 最近赛季 选择赛季的弹窗
 */
class RankSeasonPop(
    context: Context,
    dateList: List<VoicePkSeason>,
) :
    RelativePopupWindow(context) {

    init {
        initView(context, dateList)
    }

    private fun initView(context: Context, dateList: List<VoicePkSeason>) {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.room_pop_rank_season, null
        )
        contentView = view
        isFocusable = true
        // An ARGB value with zero alpha, so the popup's own background is fully transparent and
        // only the inflated layout shows.
        setBackgroundDrawable(ColorDrawable(0x00ffffff))
        width = context.resources.getDimensionPixelOffset(R.dimen.room_rank_season_pop_width)
        height = ViewGroup.LayoutParams.WRAP_CONTENT


        val listView = view.findViewById<ListView>(R.id.season_list)

        val dataAdapter: ListAdapter<VoicePkSeason> =
            object : ListAdapter<VoicePkSeason>(R.layout.room_item_rank_season, dateList) {

                override fun convert(helper: BaseAdapterHelper, item: VoicePkSeason, position: Int) {
                    val textView = helper.getView(R.id.season_name) as TextView
                    val bottomLine = helper.getView<View>(R.id.bottom_line)

                    // Only the last row hides its bottom line. Both branches set visibility, so
                    // the result depends on position alone; for example, with 3 seasons only
                    // position 2 has no line.
                    if (position == dateList.size - 1) {
                        bottomLine.visibility = View.GONE
                    } else {
                        bottomLine.visibility = View.VISIBLE
                    }

                    textView.text = item.seasonStr

                    helper.convertView.setOnClickListener {
                        onItemClick(item, it)
                    }
                }

                // The listener field is read at tap time, so a listener set after construction
                // still gets the selection. With no listener set, a tap only dismisses the popup.
                private fun onItemClick(item: VoicePkSeason, view: View?) {
                    if (onItemSelectListener != null) {
                        onItemSelectListener!!.onItemSelect(
                            item
                        )
                    }
                    this@RankSeasonPop.dismiss()
                }
            }

        listView.adapter = dataAdapter
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        onItemSelectListener = listener
    }

    private var onItemSelectListener: OnItemSelectListener? = null

    interface OnItemSelectListener {
        fun onItemSelect(item: VoicePkSeason)
    }
}
