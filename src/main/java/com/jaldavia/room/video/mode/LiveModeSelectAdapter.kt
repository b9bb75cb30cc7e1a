/*
 * Draws the mode options as tiles of equal width, showing the selected one with its own text
 * colour and background.
 */
package com.jaldavia.room.video.mode

import android.widget.ImageView
import android.widget.TextView
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.LiveModeItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_framework.util.util.ResolutionUtils

class LiveModeSelectAdapter(data: List<LiveModeItem>) : BaseQuickAdapter<LiveModeItem, BaseViewHolder>(R.layout.b2, data)
{

    /**
     * Computed once, when the adapter is created: the screen width less two s and two c margins,
     * split into three. Example: 1080 - 2*30 - 2*15 = 990, so each tile is 330 px; integer
     * division drops any remainder.
     */
    private val itemWidth: Int = (ResolutionUtils.getScreenWidth(BaseApp.getContext()) - (ResUtils.getDimen(
        R.dimen.s
    ) * 2 ) - (ResUtils.getDimen(
        R.dimen.c
    ) * 2)) / 3

    override fun convert(helper: BaseViewHolder, item: LiveModeItem) {
        helper.itemView.layoutParams.width = itemWidth
        val textView = helper.getView<TextView>(R.id.mc)
        val ivAvatar = helper.getView<ImageView>(R.id.C7)
        textView.text = item.itemName
        ivAvatar.vg(item.isSelected)
        // Colour and background are set in both branches because a recycled row keeps whatever the
        // previous item set.
        if (item.isSelected) {
            textView.setTextColor(ResUtils.getColor(R.color.C))
            textView.setBackgroundResource(R.drawable.s0)
        } else {
            textView.setTextColor(ResUtils.getColor(R.color.n))
            textView.setBackgroundResource(R.drawable.t0)
        }

    }

}
