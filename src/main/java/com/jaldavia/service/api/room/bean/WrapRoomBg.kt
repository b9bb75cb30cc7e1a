/*
 * Wraps either a section title or a room background as a list item, using type as its view type,
 * which defaults to TYPE_TITLE.
 */
package com.jaldavia.service.api.room.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class WrapRoomBg (val type: Int = TYPE_TITLE, val title: String = "", val data: RoomBg?) : MultiItemEntity {
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_BG_DATA = 1
    }

    override fun getItemType(): Int {
        return type
    }
}
