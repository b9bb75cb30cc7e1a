/*
 * Renders TagInfo entries as selectable chips and forwards taps to one optional callback. convert
 * reads isSelected and isHot from each item, picks the selected or normal text color and
 * background together, passes isHot to vg for the hot icon, and registers a tap that goes through
 * dispatchItemClick. The adapter keeps no selection state of its own, so a change to isSelected
 * shows only after the row is bound again.
 */
package com.jaldavia.home.home.global.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.home.R
import com.jaldavia.service.api.home.bean.TagInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MoreOptionTagAdapter(data: List<TagInfo>) :
    BaseQuickAdapter<TagInfo, BaseViewHolder>(R.layout.home_item_more_option_tag, data) {

    /**
     * Read when a tap happens, not at bind time, so a listener set after rows are bound still gets
     * their clicks; null makes taps do nothing.
     */
    private var itemClickListener: ((TagInfo?) -> Unit)? = null

    fun setItemClickListener(l: ((TagInfo?) -> Unit)?) {
        itemClickListener = l
    }

    /**
     * The item may be null and reaches the callback unchanged; the tapped view is not passed on.
     */
    private fun dispatchItemClick(info: TagInfo?, v: View) {
        itemClickListener?.invoke(info)
    }

    override fun convert(helper: BaseViewHolder?, item: TagInfo?) {
        helper?.let { holder ->
            val isSelected = item?.isSelected == true
            holder.getView<ImageView>(R.id.hot_iv)?.let {
                it.vg(item?.isHot == true)
            }
            holder.getView<TextView>(R.id.tag_name_tv)?.let {
                it.text = item?.name.orEmpty()
                it.setTextColor(ResUtils.getColor(if (isSelected) R.color.home_tag_text_selected else R.color.home_tag_text_normal))
            }
            holder.itemView?.setBackgroundResource(if (isSelected) R.drawable.home_bg_tag_selected else R.drawable.home_bg_tag_normal)
            holder.itemView?.onSingleClick {
                dispatchItemClick(item, it)
            }
        }
    }
}
