/*
 * Displays a history of browsed rooms as one list in which a header row opens each of three day
 * groups: today, yesterday and earlier. Incoming items are bucketed by timeType, and a header item
 * is put in front of each non-empty bucket. setNewData rebuilds the whole list and clears the
 * remembered headers. addData appends pages and adds a header only for groups that have none yet.
 * updateRoomMicUsers later patches mic users into rows already shown and refreshes only the rows
 * that changed.
 */
package com.jaldavia.home.follow

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.BrowsedRoomItem
import com.jaldavia.service.api.home.bean.RoomExtraInfo
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 浏览过的房间列表适配器
 * 支持按时间段分组（今天、昨天、更早）
 */
class BrowsedRoomAdapter : BaseMultiItemQuickAdapter<BrowsedRoomItem, BaseViewHolder>(null) {

    // 时间段标题项
    private var todayHeader: BrowsedRoomItem? = null
    /**
     * A non-null header means that group's header is already in the list since the last
     * setNewData, so addData will not insert a second one.
     */
    private var yesterdayHeader: BrowsedRoomItem? = null
    private var earlierHeader: BrowsedRoomItem? = null

    /**
     * The keys are the item types carried by BrowsedRoomItem: 1 for a generated header, 2 for a
     * room row built by the view model.
     */
    init {
        // 1: 时间段标题, 2: 房间
        addItemType(1, R.layout.F0)
        addItemType(2, R.layout.U0)
    }

    /**
     * Items whose timeType is not 0, 1 or 2 are dropped. For example, a page typed [2, 0] on a
     * list that already has a today header becomes [todayRoom, earlierHeader, earlierRoom],
     * appended after the existing rows.
     */
    override fun addData(newData: Collection<BrowsedRoomItem>) {
        // 处理时间段分组逻辑
        val processedData = mutableListOf<BrowsedRoomItem>()

        // 分组处理数据（timeType: 0 今天, 1 昨天, 2 更早）
        val todayRooms = newData.filter { it.timeType == 0 }
        val yesterdayRooms = newData.filter { it.timeType == 1 }
        val earlierRooms = newData.filter { it.timeType == 2 }

        // 按顺序添加各时间段的房间
        if (todayRooms.isNotEmpty()) {
            // A header is inserted only on the first page that contains rooms of its group.
            if (todayHeader == null) {
                todayHeader = BrowsedRoomItem(1, null, 0)
                processedData.add(todayHeader!!)
            }
            processedData.addAll(todayRooms)
        }
        if (yesterdayRooms.isNotEmpty()) {
            if (yesterdayHeader == null) {
                yesterdayHeader = BrowsedRoomItem(1, null, 1)
                processedData.add(yesterdayHeader!!)
            }
            processedData.addAll(yesterdayRooms)
        }
        if (earlierRooms.isNotEmpty()) {
            if (earlierHeader == null) {
                earlierHeader = BrowsedRoomItem(1, null, 2)
                processedData.add(earlierHeader!!)
            }
            processedData.addAll(earlierRooms)
        }

        super.addData(processedData)
    }

    override fun convert(helper: BaseViewHolder, item: BrowsedRoomItem?) {
        // Any other view type binds nothing.
        when (helper.itemViewType) {
            1 -> {
                bindTimeHeader(helper, item)
            }
            2 -> {
                bindRoomView(helper, item)
            }
        }
    }

    private fun bindTimeHeader(helper: BaseViewHolder, item: BrowsedRoomItem?) {
        item ?: return
        helper.setText(R.id.Db,
            when (item.timeType) {
                0 -> R.string.Y0
                1 -> R.string.w1
                else -> R.string.u1 // 更早
            }
        )
    }

    private fun bindRoomView(helper: BaseViewHolder, item: BrowsedRoomItem?) {
        item ?: return

        val avatar = helper.getView<ImageView>(R.id.Z0)
        val title = helper.getView<TextView>(R.id.W5)
        val id = helper.getView<TextView>(R.id.i5)
        val mic0 = helper.getView<ImageView>(R.id.g2)
        val mic1 = helper.getView<ImageView>(R.id.a1)
        val mic2 = helper.getView<ImageView>(R.id.b1)
        val mic3 = helper.getView<ImageView>(R.id.c1)
        val newUser = helper.getView<View>(R.id.d6)

        // 新用户房间标签
        if (item.room?.newUserRoomFlag == 1) {
            newUser.visibility = View.VISIBLE
        } else {
            newUser.visibility = View.GONE
        }

        // 设置房间信息
        ImageLoadUtils.loadDefaultImage(
            avatar.context,
            item.room?.roomCover,
            avatar
        )
        title.text = item.room?.roomTitle
        id.text = "ID ${item.room?.showId}"

        // 设置麦位用户信息
        mic0.setImageDrawable(null)
        mic1.setImageDrawable(null)
        mic2.setImageDrawable(null)
        mic3.setImageDrawable(null)
        // All four slots are cleared first because view holders are recycled, so a slot with no
        // entry stays empty. Only the first four mic users are shown and any further entries are
        // ignored.
        item.room?.micUserList?.let { micUserList ->
            if (micUserList.size > 0) {
                ImageLoadUtils.loadDefaultImage(mic0.context, micUserList[0].avatar, mic0)
            }
            if (micUserList.size > 1) {
                ImageLoadUtils.loadDefaultImage(mic1.context, micUserList[1].avatar, mic1)
            }
            if (micUserList.size > 2) {
                ImageLoadUtils.loadDefaultImage(mic2.context, micUserList[2].avatar, mic2)
            }
            if (micUserList.size > 3) {
                ImageLoadUtils.loadDefaultImage(mic3.context, micUserList[3].avatar, mic3)
            }
        }
    }

    /**
     * Each non-empty group always gets a fresh header. For example, input typed [0, 2, 0] becomes
     * [todayHeader, room, room, earlierHeader, room].
     */
    override fun setNewData(data: List<BrowsedRoomItem>?) {
        // 重置header，避免保留之前的引用
        todayHeader = null
        yesterdayHeader = null
        earlierHeader = null

        // A null or empty list goes straight to the base adapter, and all three headers stay null,
        // so the next addData will add headers again.
        if (data.isNullOrEmpty()) {
            super.setNewData(data)
            return
        }

        // 处理时间段分组逻辑
        val processedData = mutableListOf<BrowsedRoomItem>()

        // 分组处理数据
        val todayRooms = data?.filter { it.timeType == 0 }
        val yesterdayRooms = data?.filter { it.timeType == 1 }
        val earlierRooms = data?.filter { it.timeType == 2 }

        // 按顺序添加各时间段的房间
        if (todayRooms.isNullOrEmpty().not()) {
            todayHeader = BrowsedRoomItem(1, null, 0)
            processedData.add(todayHeader!!)
            processedData.addAll(todayRooms ?: listOf())
        }
        if (yesterdayRooms.isNullOrEmpty().not()) {
            yesterdayHeader = BrowsedRoomItem(1, null, 1)
            processedData.add(yesterdayHeader!!)
            processedData.addAll(yesterdayRooms ?: listOf())
        }
        if (earlierRooms.isNullOrEmpty().not()) {
            earlierHeader = BrowsedRoomItem(1, null, 2)
            processedData.add(earlierHeader!!)
            processedData.addAll(earlierRooms ?: listOf())
        }

        super.setNewData(processedData)
    }

    /**
     * For each row that has a room, every entry in data is checked against its roomId, so if
     * several entries match, the last one wins. Header rows have a null room and are skipped.
     * Matching rows are refreshed with the "payload_mic" payload rather than a full rebind
     * request.
     */
    fun updateRoomMicUsers(data: List<RoomExtraInfo>?) {
        data?.let {
            var foundIndex = 0
            getData().forEach { item ->
                if (item.room != null) {
                    var needUpdate = false
                    it.forEach { extraInfo ->
                        if (extraInfo.roomId == item.room?.roomId) {
                            item.room?.micUserList = extraInfo.micUserList
                            needUpdate = true
                        }
                    }
                    if (needUpdate) {
                        // The position is looked up again because forEach provides no index.
                        foundIndex = getData().indexOf(item)
                        if (foundIndex >= 0) {
                            notifyItemChanged(foundIndex, "payload_mic")
                        }
                    }
                }
            }
        }
    }
}
