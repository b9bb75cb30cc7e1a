/*
 * Binds each live tag to a text row and styles it as selected when its id equals the stored
 * selectedId, otherwise as normal.
 */
package com.jaldavia.room.video.setting.tag

import android.widget.TextView
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.LiveTag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LiveTagAdapter(list: List<LiveTag>)
    : BaseQuickAdapter<LiveTag, BaseViewHolder>(R.layout.room_item_live_tag, list) {

    /**
     * Starts at 0, so a tag with id 0 is drawn selected until another id is set.
     */
    private var selectedId = 0

    override fun convert(helper: BaseViewHolder, item: LiveTag) {
        val textTag = helper.getView<TextView>(R.id.tv_tag)

        textTag.text = item.name

        if (item.id == selectedId) {
            textTag.setTextColor(textTag.context.resources.getColor(R.color.room_tag_text_selected))
            textTag.setBackgroundResource(R.drawable.room_bg_tag_selected)
        } else {
            textTag.setTextColor(textTag.context.resources.getColor(R.color.room_tag_text_normal))
            textTag.setBackgroundResource(R.drawable.room_bg_tag_normal)
        }
    }

    /**
     * Stores the id without refreshing; the caller must notify the adapter to restyle rows.
     */
    fun setSelectedId(id: Int) {
        selectedId = id
    }
}
