/*
 * Shows each TagInfo as a named chip whose ShadowLayout background comes from the item's bgColor
 * string.
 */
package com.jaldavia.home.home.global.adapter

import android.graphics.Color
import android.widget.TextView
import com.jaldavia.home.R
import com.jaldavia.service.api.home.bean.TagInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lihang.ShadowLayout

class TagInfoAdapter(data: List<TagInfo>?) :
    BaseQuickAdapter<TagInfo, BaseViewHolder>(R.layout.home_item_tag_info, data) {

    override fun convert(helper: BaseViewHolder?, item: TagInfo?) {
        helper?.let { holder ->
            holder.getView<TextView>(R.id.tag_info_name_tv)?.let { tv ->
                tv.text = item?.name.orEmpty()
            }
            holder.getView<ShadowLayout>(R.id.tag_info_bg_layout)?.let { shadow ->
                try {
                    // A null bgColor uses the default color; a string Color.parseColor rejects
                    // throws, and the catch applies that same default, so each chip ends up with
                    // some background.
                    shadow.setLayoutBackground(Color.parseColor(item?.bgColor ?: "#F5F5F5"))
                } catch (e: Exception) {
                    shadow.setLayoutBackground(Color.parseColor("#F5F5F5"))
                }
            }
        }
    }
}
