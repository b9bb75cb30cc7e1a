/*
 * Shows room types as selectable rows, one chosen at a time, and exposes its roomType value
 * through getSelectedRoomType. The selection is drawn through the row layout's selected state.
 * checkStates, with one flag per adapter position, decides that state at bind time, and a tap
 * rewrites the flags and rebinds every row.
 */
package com.jaldavia.home.room

import android.view.View
import android.widget.LinearLayout
import com.jaldavia.home.R
import com.jaldavia.service.api.room.bean.RoomType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RoomTypeAdapter(data: List<RoomType>?) :
    BaseQuickAdapter<RoomType, BaseViewHolder>(R.layout.item_room_type, data) {


    private val checkStates = ArrayList<IsCheck>()

    private var selectedRoomType = 0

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

    override fun convert(helper: BaseViewHolder, item: RoomType?) {
        val mcsLl = helper.getView<LinearLayout>(R.id.ll_room_type)

        if (item == null) {
            mcsLl.visibility = View.INVISIBLE
        } else {
            mcsLl.visibility = View.VISIBLE
            helper.setText(R.id.tv_room_type, item.name)
            // Positions past the end of checkStates are not added to the list; they simply bind as
            // unselected.
            if (checkStates.size > helper.adapterPosition && checkStates[helper.adapterPosition].checked) {
                mcsLl.isSelected = true
                selectedRoomType = item.roomType
            } else {
                mcsLl.isSelected = false
            }
            helper.setOnClickListener(R.id.ll_room_type) { v ->
                if (checkStates.size > helper.adapterPosition && checkStates[helper.adapterPosition].checked) {
                    mcsLl.isSelected = true
                    updateCheckStates(helper.adapterPosition, true)
                    selectedRoomType = item.roomType
                } else {
                    mcsLl.isSelected = true
                    updateCheckStates(helper.adapterPosition, true)
                }
                setSelectedType(item)
                notifyDataSetChanged()
            }
        }
    }

    private fun setSelectedType(item: RoomType?): Int {
        item?.let {
            selectedRoomType = item.roomType
            return item.roomType
        }
        return 0
    }

    fun getSelectedRoomType() = selectedRoomType

    /**
     * Rebuilds the flags as data.size false entries and sets only index: 3 types with index 0 give
     * [true, false, false].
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
