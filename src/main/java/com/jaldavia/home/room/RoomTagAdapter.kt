/*
 * Shows room tags as icon-and-label items with at most one tag checked at a time, and exposes that
 * tag's id through getSelectedTagId. checkStates holds one flag per adapter position. Binding
 * reads the flag to choose the selected or default picture and a bold or normal label. A tap
 * rewrites all flags so that only the tapped position is set, then rebinds every row.
 */
package com.jaldavia.home.room

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.room.bean.RoomTag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.util.JsonParserUtil

class RoomTagAdapter(data: List<RoomTag>?) :
    BaseQuickAdapter<RoomTag, BaseViewHolder>(R.layout.item_room_tag, data) {


    /**
     * Indexed by adapter position, not by tag id, so it only matches the tags while the data list
     * keeps its order and size.
     */
    private val checkStates = ArrayList<IsCheck>()

    /**
     * Set while binding the checked row and again on taps, so getSelectedTagId returns 0 until a
     * checked row has been bound.
     */
    private var selectedTagId = 0

    /**
     * The first tag starts checked: 3 tags give [true, false, false], and null data leaves the
     * list empty.
     */
    init {
        checkStates.clear()
        if (data != null) {
            for (i in 1..data.size) {
                val d = IsCheck()
                d.checked = (i == 1)
                checkStates.add(d)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: RoomTag?) {
        val mcsIv = helper.getView<ImageView>(R.id.iv_room_tag)
        val mcsTv = helper.getView<TextView>(R.id.tv_room_tag)

        if (item == null) {
            mcsIv.visibility = View.INVISIBLE
        } else {
            mcsIv.visibility = View.VISIBLE
            mcsTv.text = item.name

            // checkStates is grown here so it has an entry for every bound position; only the
            // first flag of an empty list starts checked.
            while (checkStates.size <= helper.adapterPosition) {
                checkStates.add(IsCheck().apply { checked = checkStates.isEmpty() })
            }
            if (checkStates[helper.adapterPosition].checked) {
                ImageLoadUtils.loadImageAuto(mContext, item.selectedPic, mcsIv)
                selectedTagId = item.id
                mcsTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                ImageLoadUtils.loadImageAuto(mContext, item.defaultPic, mcsIv)
                mcsTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            helper.setOnClickListener(R.id.iv_room_tag) { tagImg ->
                SC.get(IAppSvr::class.java)
                    .logCtrl.tryLogEvents(
                        "100002",
                        JsonParserUtil.toJson(BaseLogAction("39"))
                    )
                // Both branches below leave the tapped position as the only checked flag, so
                // tapping an already-checked tag keeps it checked. notifyDataSetChanged then
                // rebinds all rows, redrawing pictures and typefaces from checkStates.
                if (checkStates.size > helper.adapterPosition) {
                    if (checkStates[helper.adapterPosition].checked) {
                        ImageLoadUtils.loadImageAuto(mContext, item.defaultPic, mcsIv)
                        updateCheckStates(helper.adapterPosition, true)
                        selectedTagId = item.id
                    } else {
                        ImageLoadUtils.loadImageAuto(mContext, item.selectedPic, mcsIv)
                        updateCheckStates(helper.adapterPosition, true)
                    }
                    setSelectedTag(item)
                    notifyDataSetChanged()
                }
            }
        }
    }

    private fun setSelectedTag(item: RoomTag?): Int {
        item?.let {
            selectedTagId = item.id
            return selectedTagId
        }
        return 0
    }

    fun getSelectedTagId() = selectedTagId

    /**
     * Replaces every flag with a fresh false one sized to data, then sets index. With 4 tags and
     * index 2 the result is [false, false, true, false]. index must be below data.size or the
     * assignment throws.
     */
    private fun updateCheckStates(index: Int, check: Boolean) {
        checkStates.clear()
        for (i in 1..data.size) {
            val d = IsCheck()
            d.checked = false
            checkStates.add(d)
        }
        val d = IsCheck()
        d.checked = check
        checkStates[index] = d
    }


    class IsCheck {
        var checked = false
    }
}
