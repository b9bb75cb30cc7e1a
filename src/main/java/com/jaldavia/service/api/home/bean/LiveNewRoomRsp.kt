/*
 * Room response passing value and isEnd to BaseLiveRoomRsp.
 */
package com.jaldavia.service.api.home.bean

class LiveNewRoomRsp(
    value: String?,
    isEnd: Boolean = false
) : BaseLiveRoomRsp(value, isEnd) {

    /**
     * Not a constructor parameter; Kotlin construction leaves it null.
     */
    val rookieAnchorList: List<HomeRoomModel>? = null
}
