/*
 * Serializable, mutable PK state for an audio room; isPkRunning is worked out from state rather
 * than stored.
 */
package com.jaldavia.service.api.room.info

import com.jaldavia.service.api.room.bean.AudioPkData
import java.io.Serializable

class AudioPkInfo : Serializable {
    // 状态 4、5 表示PK进行中
    val isPkRunning: Boolean
        get() = state == 4 ||
                state == 5


    /**
     * The default of 3 keeps isPkRunning false until state becomes 4 or 5.
     */
    var state: Int = 3   // 当前PK状态

    // 房间主动邀请PK
    var isInvitePk: Boolean = false
    var mInviteRoomId: Long = 0
    var mInviteUid: Long = 0
    var mInviteTitle: String = ""
    var mInviteCover: String = ""

    var mAudioPkData = AudioPkData()

    var isRandomPk = false

    var flag: Boolean = false
}
