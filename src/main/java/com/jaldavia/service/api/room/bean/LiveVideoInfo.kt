package com.jaldavia.service.api.room.bean

import com.dalvenix.core.util.DontProguardClass

import java.io.Serializable

/**
 * 直播间房间信息
 *
 */
@DontProguardClass
data class LiveVideoInfo(
    val cover: String,
    val roomId: Long,
    val tagId: Int,
    val tagName: String,
    val title: String,
    val type: Int,
    val rtcType: Int,
    val coverId: Int,
    var charm: Long?,
    var charmTarget: Long? = null,
    val ticket: Long
) : Serializable
