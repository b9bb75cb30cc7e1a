/*
 * Holds one mic-seat mode update for a room: the event, new and previous seat type, seated users
 * and an optional uid-to-charm map.
 */
package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

/**
 * 麦位模式的更新
 */
@Keep
data class RoomMicModeUpdate(
    val currentTime: Long,
    val maiWeiUsers: List<LianMaiUser>,
    /**
     * 麦位事件类型
     */
    val micEvent: Int,
    /**
     * 麦位类型
     */
    val micType: Int,
    /**
     * 旧的麦位状态
     */
    val micTypeOld: Int,
    val roomId: Long,
    val micUid2Charm: HashMap<String, String>? = null // key:用户uid  value:魅力值
) {
    /**
     * The text leaves out micUid2Charm and is labelled RoomMicUpdate.
     */
    override fun toString(): String {
        return "RoomMicUpdate(currentTime=$currentTime, maiWeiUsers=$maiWeiUsers, micEvent=$micEvent, micType=$micType, micTypeOld=$micTypeOld, roomId=$roomId)"
    }
}
