package com.jaldavia.service.api.room.bean

import com.dalvenix.core.util.DontProguardClass

/**
 * 结束直播
 */
@DontProguardClass
data class LiveFinishInfo(
    val anchorInfos: AnchorInfos,
    val audience: Int,
    val certifiedAmount: Int,
    val diamondIncome: Int,
    val fans: Int,
    val liveDuration: Int
)
