/*
 * Holds extra per-room state: how the room was closed, and the couples on mic, keyed by Long.
 */
package com.jaldavia.service.api.room.info

import com.jaldavia.service.api.couple.CoupleOnMicInfo
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

const val CLOSE_ROOM_TYPE_DEFAULT = 0
const val CLOSE_ROOM_TYPE_POSITIVE = 1 // 主动关闭

class RoomAttachedInfo : Serializable {

    /**
     * Private, so only positiveCloseRoomType and resetCloseRoomType change it; it stays DEFAULT
     * until it is marked positive.
     */
    private var closeRoomType: Int = CLOSE_ROOM_TYPE_DEFAULT
    fun getCloseRoomType() = closeRoomType

    fun positiveCloseRoomType() {
        closeRoomType = CLOSE_ROOM_TYPE_POSITIVE
    }

    fun resetCloseRoomType() {
        closeRoomType = CLOSE_ROOM_TYPE_DEFAULT
    }

    /**
     * 情侣在麦上的信息
     */
    var coupleOnMickInfoMap = ConcurrentHashMap<Long, CoupleOnMicInfo>()


}
