package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * 麦位状态
 */
data class RoomMicState(
    // 是否有等待连麦用户
    var hasWaitingLianMai: Boolean = false,
    // 已连麦用户列表
    var maiWeiUsers: List<LianMaiUser>? = null,
    // 麦位类型
    var micType: Int = 0,
    // 是否自动上麦
    var autoUpMic: Int = 0,
    // 等待连麦数
    var waitingLianMaiNumber: Int = 0
) : Serializable
