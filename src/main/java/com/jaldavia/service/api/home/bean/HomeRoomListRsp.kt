/*
 * One page of a room list: an end flag, an optional string value, and optional room and match
 * lists.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomeRoomListRsp(
    val value: String?,
    val isEnd: Boolean = false,
    var list: List<HomeRoomModel>? = null,
    val pkRoomList: List<HomePkData>? = null,
    val uiType: Int,
) : Serializable {
    /**
     * Declared in the body, so it stays out of the constructor, equals, hashCode and copy, and
     * callers must set it after creation.
     */
    var roomList: List<LiveTabRoomItem>? = null
}
