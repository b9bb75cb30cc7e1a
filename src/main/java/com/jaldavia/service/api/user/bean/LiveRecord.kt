/*
 * Records one live session's date, diamond count, duration and vaild value; nothing is defaulted,
 * so callers must supply all four.
 */
package com.jaldavia.service.api.user.bean

import com.dalvenix.core.util.DontProguardClass
import java.io.Serializable

@DontProguardClass
data class LiveRecord(
        val date: String,
        val diamonds: Double, // 钻石数
        val duration: Int,// 直播时长
        val vaild: Int //是否有效时长
) : Serializable
