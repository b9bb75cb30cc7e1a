/*
 * Lets callers ask which room id this page shows and whether it matches.
 */
package com.jaldavia.mobile.room

interface IRoomPage {

    /**
     * 是否在对应的房间
     */
    fun isInRoom(roomId: Long): Boolean

    /**
     * 获取当前房间id
     */
    fun getCurrentRoomId(): Long
}
