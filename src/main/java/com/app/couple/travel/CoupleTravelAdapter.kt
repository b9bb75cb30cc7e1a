/*
 * Renders couple-travel destinations in a grid with two item layouts chosen by each item's type:
 * type 0 uses the normal cell and type 1 the wide cell. When it is attached to a RecyclerView
 * whose layout manager is a GridLayoutManager, it installs a span lookup that makes every third
 * position two spans wide.
 */
package com.app.couple.travel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.couple.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.couple.CpTravelInfo
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoupleTravelAdapter(data: MutableList<CpTravelInfo>) :
    BaseMultiItemQuickAdapter<CpTravelInfo, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.couple_item_travel)
        addItemType(1, R.layout.couple_item_travel_wide)
    }
    /**
     * Loads the picture and name, then shows the bright star for isBright items and the grey star
     * otherwise; both visibilities are set each time because holders are recycled.
     */
    override fun convert(helper: BaseViewHolder, item: CpTravelInfo) {
        val iv: ImageView = helper.getView(R.id.couple_iv_picture)
        val greyStar: ImageView = helper.getView(R.id.couple_iv_grey_star)
        val brightStar: ImageView = helper.getView(R.id.couple_iv_bright_star)
        val tvBrightName: TextView = helper.getView(R.id.couple_tv_name)
        ImageLoadUtils.loadImageAuto(iv.context, item.picture, iv)
        tvBrightName.text = item.name
        if (item.isBright) {
            greyStar.visibility = View.GONE
            brightStar.visibility = View.VISIBLE
        } else {
            greyStar.visibility = View.VISIBLE
            brightStar.visibility = View.GONE
        }
    }

    fun updateSpanSizeLookup(layoutManager: GridLayoutManager?) {
        layoutManager?.let {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Positions 2, 5, 8 and so on take two spans, the same pattern as
                    // markBrightItems; in a two-column grid that is a full row.
                    return if ((position + 1) % 3 == 0) 2 else 1
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        // Any other layout manager gets no span lookup.
        if (manager is GridLayoutManager)
            updateSpanSizeLookup(manager)
    }
}
