package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * @Description 连麦-正在连麦中
 *
 */
data class LiveMulti(
    var agoraKey: String = "",
    var avatar: String = "",
    var cover: String = "",
    var nick: String = "",
    var otherAgoraKey: String = "",
    var srcRoomId: Long = 0L, //请求者所在roomId
    var uid: Long = 0L,
    var userNo: Long = 0L,
    var destRoomId: Long = 0L, //连麦roomId
    var otherUid: Long = 0L
) : Serializable
