/*
 * Binds each MoreItem into a row that shows its name in a single TextView. The selection state is
 * marked only by the background: a drawable when selected, none otherwise.
 */
package com.jaldavia.home.moment.find.moment.more

import android.widget.TextView
import com.jaldavia.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MomentItemAdapter(
    data: MutableList<MoreItem>
) : BaseQuickAdapter<MoreItem, BaseViewHolder>(R.layout.j1, data) {

    override fun convert(helper: BaseViewHolder, item: MoreItem) {
        val tv = helper.getView<TextView>(R.id.w5)
        tv.text = item.name
        if (item.isSelected) {
            tv.setBackgroundResource(R.drawable.B)
        } else {
            // Resource 0 clears the background, so a recycled row that was selected before loses
            // its highlight.
            tv.setBackgroundResource(0)
        }
    }
}
