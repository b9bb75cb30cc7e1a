/*
 * Binds MoreItem entries into grid cells that show each item's icon resource and name.
 * MomentMoreDialog uses this adapter for both of its action grids and handles taps through the
 * adapter's item click listener.
 */
package com.jaldavia.home.moment.find.moment.more

import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MomentMoreAdapter(
    data: MutableList<MoreItem>
) : BaseQuickAdapter<MoreItem, BaseViewHolder>(R.layout.i1, data) {

    override fun convert(helper: BaseViewHolder, item: MoreItem) {
        val icon = helper.getView<ImageView>(R.id.F1)
        val name = helper.getView<TextView>(R.id.w5)

        icon.setImageResource(item.resId)
        name.text = item.name
    }
}
