package com.jaldavia.service.api.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A entity class for Browsed room's item.
 * @property[type] The item's type
 * @property[room] The room's info.
 * @property[timeType] The time's type.
 */
data class BrowsedRoomItem(
    val type: Int,
    val room: RoomBaseInfo? = null,
    var timeType: Int = 0
) : MultiItemEntity {

    /**
     * The list adapter reads itemType to choose the layout, so type must be TYPE_TIME_HEADER or
     * TYPE_ROOM.
     */
    override fun getItemType(): Int = type

    companion object {

        /**
         * Indicates the current item is header.
         */
        const val TYPE_TIME_HEADER = 1

        /**
         * Indicates the current item is room.
         */
        const val TYPE_ROOM = 2

        /**
         * Values for timeType, not type; the numbers overlap with TYPE_* and must not be mixed.
         */
        const val TIME_TODAY = 0
        const val TIME_YESTERDAY = 1
        const val TIME_OTEHR = 2
    }
}
