/*
 * Room response passing value and isEnd to BaseLiveRoomRsp.
 */
package com.jaldavia.service.api.home.bean

class LivePopularRoomRsp(
    value: String?,
    isEnd: Boolean = false
) : BaseLiveRoomRsp(value, isEnd) {

    /**
     * Not a constructor parameter; Kotlin construction leaves it null.
     */
    val popularRoomList: List<HomeRoomModel>? = null
}
