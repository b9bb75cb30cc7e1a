/*
 * Callbacks through which the room-creation presenter pushes tags, room types, cover and live
 * info, errors with an optional route, and the opened room id to its screen.
 */
package com.jaldavia.home.room

import com.jaldavia.service.api.room.bean.LiveVideoInfo
import com.jaldavia.service.api.room.bean.RoomTag
import com.jaldavia.service.api.room.bean.RoomType

interface IRoomCreateNewView {
    fun showRoomTags(data: MutableList<RoomTag>)
    fun showError(msg: String, code: Int, schemeRoute: String?)
    fun showCover(url: String, id: Int)
    fun showLiveVideo(info: LiveVideoInfo)
    fun showRoomTypes(data: MutableList<RoomType>)
    fun onRoomOpened(roomId: Long)
}
