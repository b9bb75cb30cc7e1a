/*
 * Binds each RoomTag to a row showing its name and an icon whose selected state mirrors the tag's
 * own flag.
 */
package com.jaldavia.room.audio.setting.tag

import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.RoomTag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RoomTagAdapter(data : MutableList<RoomTag>)
: BaseQuickAdapter<RoomTag, BaseViewHolder>(R.layout.m2, data){

    override fun convert(helper: BaseViewHolder, item: RoomTag) {
        val tvTag = helper.getView<TextView>(R.id.of)
        val ivTagSelected = helper.getView<ImageView>(R.id.F7)

        tvTag.text = item.name
        // Selection is stored on the RoomTag objects, so the activity changes those flags and
        // calls notifyDataSetChanged to make rows rebind.
        ivTagSelected.isSelected = item.isSelected()
    }

}
