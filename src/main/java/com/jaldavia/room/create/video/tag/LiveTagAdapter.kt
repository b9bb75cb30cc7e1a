/*
 * Binds each live tag as a text chip and highlights the tag whose id equals selectedId with its
 * own text color and background.
 */
package com.jaldavia.room.create.video.tag

import android.widget.FrameLayout
import android.widget.TextView

import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.LiveTag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LiveTagAdapter(list: MutableList<LiveTag>) :
    BaseQuickAdapter<LiveTag, BaseViewHolder>(R.layout.U1, list) {
    /**
     * Starts at 0, so no chip is highlighted until the owner sets an id, unless a tag has id 0; a
     * change shows only after the adapter is notified.
     */
    var selectedId = 0

    override fun convert(helper: BaseViewHolder, item: LiveTag) {
        val ll = helper.getView<FrameLayout>(R.id.X3)
        val data = helper.getView<TextView>(R.id.dd)
        data.text = item.name
        if (item.id == selectedId) {
            data.setTextColor(data.context.resources.getColor(R.color.H))
            ll.setBackgroundResource(R.drawable.i0)
        } else {
            data.setTextColor(data.context.resources.getColor(R.color.N))
            ll.setBackgroundResource(R.drawable.h0)
        }
    }
}
