/*
 * Holds a room's PK invite state (the inviting room, the inviter, the end time as text, an entry
 * flag and a state code), as a Serializable value.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class RoomPkState(
    // 邀请pk 剩下时间字符串
    val inviteEndTimestamp: String,
    // 邀请房间的封面
    val inviteRoomCover: String,
    // 邀请房间的id
    val inviteRoomId: Long,
    // 邀请房间的子标题
    val inviteRoomTitle: String,
    // 谁邀请的pk
    val inviteUid: Long,
    // 是否显示邀请pk入口
    val flag:Boolean,
    /**
     * pk状态
     */
    val state: Int
) : Serializable{
    /**
     * Prints every field, with the string fields in single quotes.
     */
    override fun toString(): String {
        return "RoomPkState(inviteEndTimestamp='$inviteEndTimestamp', inviteRoomCover='$inviteRoomCover', inviteRoomId=$inviteRoomId, inviteRoomTitle='$inviteRoomTitle', inviteUid=$inviteUid, flag=$flag, state=$state)"
    }
}
