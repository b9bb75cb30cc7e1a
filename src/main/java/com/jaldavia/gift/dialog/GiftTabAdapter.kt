/*
 * Binds gift tab rows, showing each tab's name and selection state, an optional icon, and sort
 * arrows that are visible for gift tabs. Only the selected tab with id 9998 shows its sort state
 * through the arrow images. All other rows get the default pair, so a recycled row never keeps old
 * arrow images. performTabClick selects a tab by id by calling the click listener as if the row
 * were tapped.
 */
package com.jaldavia.gift.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.vg
import com.jaldavia.gift.R
import com.jaldavia.service.api.gift.bean.GiftTabData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.log.L

class GiftTabAdapter(data: MutableList<GiftTabData>) :
    BaseQuickAdapter<GiftTabData, BaseViewHolder>(R.layout.m, data) {


    override fun convert(helper: BaseViewHolder, item: GiftTabData) {
        val tvName: TextView = helper.getView(R.id.G0)
        val ivIcon: ImageView = helper.getView(R.id.C)
        val ivSortUp: ImageView = helper.getView(R.id.Q)
        val ivSortDown: ImageView = helper.getView(R.id.u)

        tvName.text = item.name
        // The selected state lets the name's selector drawables or colors reflect the current tab.
        tvName.isSelected = item.isSelected

        L.info(
            "robin",
            "convert resId: ${item.resId}, item.id: ${item.id}, isGift: ${item.isGift}"
        )
        // A resId of 0 or less means the tab has no icon and hides the image view.
        if (item.resId > 0) {
            ivIcon.setImageResource(item.resId)
            ivIcon.visibility = View.VISIBLE
        } else {
            ivIcon.visibility = View.GONE
        }

        ivSortUp.vg(item.isGift)
        ivSortDown.vg(item.isGift)

        // Compared with the default pair v/t, state 1 swaps only the lower arrow to u and state 2
        // swaps only the upper arrow to w.
        if (item.id == 9998
            && item.isSelected
        ) {
            when (item.sortState) {
                1 -> {
                    // 仅正序
                    ivSortUp.setImageResource(R.drawable.v)
                    ivSortDown.setImageResource(R.drawable.u)
                }
                2 -> {
                    // 仅倒序
                    ivSortUp.setImageResource(R.drawable.w)
                    ivSortDown.setImageResource(R.drawable.t)
                }
                else -> {
                    // 不排序
                    ivSortUp.setImageResource(R.drawable.v)
                    ivSortDown.setImageResource(R.drawable.t)
                }
            }
        } else {
            // Resetting here matters because rows are recycled. Otherwise a row that last showed
            // the selected 9998 tab would keep its sort images.
            ivSortUp.setImageResource(R.drawable.v)
            ivSortDown.setImageResource(R.drawable.t)
        }
    }

    /**
     * The Long id is compared as an Int against each tab. When nothing matches, or no listener is
     * set, nothing happens. The click passes a null view, so the listener must not rely on it.
     */
    fun performTabClick(defaultTab: Long) {
        val targetTab =
            data.firstOrNull { it.id == defaultTab.toInt() }

        targetTab?.let {
            val position = data.indexOf(targetTab)
            onItemClickListener?.onItemClick(this, null, position)
        }
    }

}
