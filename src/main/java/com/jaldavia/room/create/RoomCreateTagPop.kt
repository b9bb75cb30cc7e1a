/*
 * Shows a popup grid of live tags, four per row, with the current tag highlighted. Tapping a tag
 * passes it to the callback and closes the popup. All setup runs from init, but the callback is
 * read only at click time, so setOnTagSelected may be called after construction.
 */
package com.jaldavia.room.create

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.room.R
import com.jaldavia.room.create.video.tag.LiveTagAdapter
import com.jaldavia.service.api.room.bean.LiveTag
import com.jaldavia.ui.widget.RelativePopupWindow
import com.dalvenix.core.util.DensityUtil

class RoomCreateTagPop(
    private val context: Context,
    tagId: Int,
    private val tags: List<LiveTag>
) : RelativePopupWindow(context) {

    /**
     * This is declared above the init block, so it already holds tagId when initView and bindTags
     * run, because Kotlin runs property initializers and init blocks in declaration order.
     */
    private var selectedTagId: Int = tagId
    private var onTagSelected: ((LiveTag) -> Unit)? = null

    init {
        initView(context)
    }

    fun setOnTagSelected(block: ((LiveTag) -> Unit)?) {
        this.onTagSelected = block
    }

    private fun bindTags(rvHot: RecyclerView, tags: List<LiveTag>) {
        // A non-positive id means nothing is selected, so the first tag is used: tagId 0 with tags
        // of ids 7 and 9 highlights 7. With an empty list and no id, selectedId keeps the
        // adapter's default.
        if (selectedTagId <= 0 && tags.size > 0) {
            selectedTagId = tags[0].id
        }
        val adapter = LiveTagAdapter(tags.toMutableList())
        if (this.selectedTagId > 0) {
            adapter.selectedId = selectedTagId
        }
        rvHot.layoutManager = GridWrapContentLLManager(context, 4)
        val itemDecoration = GridSpacingItemDecoration(
            DensityUtil.dp2px(
                BaseApp.gContext,
                5f
            ),
            DensityUtil.dp2px(
                BaseApp.gContext,
                5f
            ), false
        )
        rvHot.addItemDecoration(itemDecoration)
        rvHot.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            onTagSelected?.invoke(adapter.data[position] as LiveTag)
            dismiss()
        }
    }

    private fun initView(context: Context) {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.K2, null)
        contentView = view
        isFocusable = true
        // The color int 0xffffff has a zero alpha byte, so this background draws nothing visible.
        setBackgroundDrawable(ColorDrawable(0xffffff))
        width = ResUtils.getDimen(R.dimen.h0)
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        bindTags(view.findViewById<RecyclerView>(R.id.ta)!!, tags)
    }
}
