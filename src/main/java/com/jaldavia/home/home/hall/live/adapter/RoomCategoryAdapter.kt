/*
 * Binds a list of TagModel categories to rows in which one position is highlighted, and a
 * highlighted multi-state row can switch between a closed look and an open look. selectPosition
 * changes selectedPosition and the item's state, and notifyDataSetChanged then makes convert
 * redraw every row from that state. convert sets state back to closed on every row that is not
 * selected or not multi-state. setNewData flags ids 15 and 13 as multi-state before passing the
 * list on. selectTag replaces the label of id 15, and selectTagPic replaces the icon of the
 * TAB_GOBAL_ID category.
 */
package com.jaldavia.home.home.hall.live.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.core.utils.setMargin
import com.base.core.utils.setPadding2
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.LiveTabRoomItem
import com.jaldavia.service.api.home.bean.TagModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RoomCategoryAdapter(
    private var selectTag: String? = null,
    private var selectTagPic: String? = null
) :
    BaseQuickAdapter<TagModel, BaseViewHolder>(R.layout.item_room_category) {

    //默认选择第一个
    private var selectedPosition = 0

    /**
     * 滚动到当前选中的分类，确保设置背景
     */
    fun scrollToSelected() {
        // This call goes through selectPosition with the current position, so a selected
        // multi-state item also flips between open and closed. It does more than redraw the
        // background.
        selectPosition(selectedPosition)
        recyclerView.smoothScrollToPosition(selectedPosition)
    }

    override fun convert(helper: BaseViewHolder, item: TagModel) {
        val container = helper.getView<LinearLayout>(R.id.room_category_container)
        val roomCategoryTv = helper.getView<TextView>(R.id.roomCategoryTv)
        // Only the category with id 15 shows selectTag instead of its name, and it falls back to
        // the name while selectTag is null.
        if (item.id != null && item.id == 15L) {
            roomCategoryTv.text = selectTag ?: item.name
        } else {
            roomCategoryTv.text = item.name
        }
        val flTag = helper.getView<FrameLayout>(R.id.room_category_icon_frame)
        val iv = helper.getView<ImageView>(R.id.room_category_icon)
        // The enlarged global style needs both the TAB_GOBAL_ID id and a non-null selectTagPic.
        // Otherwise the normal-size icon is loaded from item.tagPic.
        if (item.id != null && item.id == LiveTabRoomItem.TAB_GOBAL_ID && selectTagPic != null) {
            flTag.layoutParams.height = flTag.resources.getDimensionPixelOffset(R.dimen.room_category_global_icon_size)
            // The width copies the height, so the icon frame stays square in both branches.
            flTag.layoutParams.width = flTag.layoutParams.height
            flTag.setBackgroundResource(R.drawable.bg_room_category_global_icon)
            ImageLoadUtils.loadCircleImage(iv.context, selectTagPic!!, iv)
        } else {
            flTag.layoutParams.height = flTag.resources.getDimensionPixelOffset(R.dimen.room_category_icon_size)
            flTag.layoutParams.width = flTag.layoutParams.height
            ImageLoadUtils.loadImageAuto(iv.context, item.tagPic, iv)
            // Clearing the background resets a recycled row that may have shown the global icon
            // frame before.
            flTag.setBackgroundResource(0)
        }

        // Only the open state below uses these two values: selectedEd as a margin unit and
        // unselectedEd as the label's bottom padding.
        val selectedEd = helper.itemView.context.resources.getDimensionPixelOffset(R.dimen.room_category_margin_unit)
        val unselectedEd = helper.itemView.context.resources.getDimensionPixelOffset(R.dimen.room_category_open_padding_bottom)

        // The row is matched by its position in data, found with indexOf, not by the holder's
        // adapter position.
        if (selectedPosition == data.indexOf(item)) {// 如果条目选中
            /*************判断分类一级条目是否可以展开************/
            if (item.isMultiStateItem) {
                // Only selected multi-state rows pass true here; every other branch passes false
                // for the arrow.
                helper.setGone(R.id.item_room_select_arrow, true)
                when (item.state) {
                    TagModel.STATE_CLOSE -> {
                        // 一级分类选中背景
                        helper.setTextColor(
                            R.id.roomCategoryTv,
                            ContextCompat.getColor(helper.itemView.context, R.color.room_category_text_selected)
                        )
                        container.setBackgroundResource(R.drawable.bg_room_category_selected)
                        helper.setImageResource(
                            R.id.item_room_select_arrow,
                            R.drawable.ic_room_category_arrow_closed
                        )

// 选中时高度
                        container.layoutParams.height =
                            helper.itemView.context.resources.getDimensionPixelOffset(R.dimen.room_category_item_height);


// 选中时padding
                        roomCategoryTv.setPadding2(bottom = 0)
// 选中时margin
                        flTag.setMargin(bottom = 0)
                    }
                    // The open look uses the normal text colour, the open background and the
                    // taller open item height. It pushes the label and icon up with a bottom
                    // padding and three margin units. For example, a 4px unit gives the icon a
                    // 12px bottom margin.
                    TagModel.STATE_OPEN -> {
                        helper.setTextColor(
                            R.id.roomCategoryTv,
                            ContextCompat.getColor(helper.itemView.context, R.color.room_category_text_normal)
                        )
                        container.setBackgroundResource(R.drawable.bg_room_category_open)
                        helper.setImageResource(
                            R.id.item_room_select_arrow,
                            R.drawable.ic_room_category_arrow_open
                        )
                        // 展开时高度
                        container.layoutParams.height =
                            helper.itemView.context.resources.getDimensionPixelOffset(R.dimen.room_category_open_item_height);


                        // 展开时padding
                        roomCategoryTv.setPadding2(bottom = unselectedEd)
                        // 展开时margin
                        flTag.setMargin(bottom = selectedEd * 3)
                    }
                }
            } else {
                helper.setGone(R.id.item_room_select_arrow, false)
                // A selected item that is not multi-state is forced to closed, so no open state is
                // ever kept for it.
                item.state = TagModel.STATE_CLOSE
                helper.setTextColor(
                    R.id.roomCategoryTv,
                    ContextCompat.getColor(helper.itemView.context, R.color.room_category_text_selected)
                )
                container.setBackgroundResource(R.drawable.bg_room_category_selected)

                // 选中时高度
                container.layoutParams.height =
                    helper.itemView.context.resources.getDimensionPixelOffset(R.dimen.room_category_item_height);

                // 选中时padding
                roomCategoryTv.setPadding2(bottom = 0)

                // 选中时margin
                flTag.setMargin(bottom = 0)
            }
        } else {// 未选中
            helper.setGone(R.id.item_room_select_arrow, false)
            // Moving the selection away from an open category sets it back to closed here, so
            // selecting it again starts from closed.
            item.state = TagModel.STATE_CLOSE
            helper.setTextColor(
                R.id.roomCategoryTv,
                ContextCompat.getColor(helper.itemView.context, R.color.room_category_text_normal)
            )
            container.setBackgroundResource(R.drawable.bg_room_category_normal)

            // 未选中时高度
            container.layoutParams.height =
                helper.itemView.context.resources.getDimensionPixelOffset(R.dimen.room_category_item_height);

            // 未选中时padding
            roomCategoryTv.setPadding2(bottom = 0)

            // 未选中时margin
            flTag.setMargin(bottom = 0)
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * @param position 选择哪个位置
     * @return true 表示展开了当前分类; 否则为 false
     */
    fun selectPosition(position: Int): Boolean {
        var isOpenTag = false
        // getItem gives null for a position outside the list. In that case nothing toggles, but
        // the position is still stored and the list is redrawn.
        val item = getItem(position)
        item?.let {
            // Toggling happens only when the same multi-state position is selected again. Example:
            // position 2 is selected and closed; selectPosition(2) opens it and returns true, a
            // second call closes it and returns false, and selectPosition(3) only moves the
            // selection and returns false.
            if (selectedPosition == position && it.isMultiStateItem) {
                isOpenTag =
                    if (it.state == TagModel.STATE_CLOSE) {//如果之前是关闭的
                        it.state = TagModel.STATE_OPEN
                        true
                    } else {//如果之前是展开的
                        it.state = TagModel.STATE_CLOSE
                        false
                    }

            }
        }
        selectedPosition = position
        // A full refresh is used because both the previously selected row and the newly selected
        // row change their look.
        notifyDataSetChanged()
        return isOpenTag
    }

    fun setSelectTag(s: String?) {
        selectTag = s
    }

    fun setSelectTagPic(selectTagPic: String?) {
        this.selectTagPic = selectTagPic
    }

    /**
     * The flags are set before super.setNewData, so the first convert pass already sees them.
     * Flags already set on other items are never cleared here.
     */
    override fun setNewData(data: MutableList<TagModel>?) {
        // id 为 15 和 13 的分类可展开
        data?.forEach {
            if (it.id != null && it.id == 15L ||
                it.id != null && it.id == 13L
            ) {
                it.isMultiStateItem = true
            }
        }
        super.setNewData(data)
    }
}
