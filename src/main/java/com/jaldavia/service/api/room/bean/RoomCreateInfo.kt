package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

/**
 * 创建房间信息
 */
@Keep
data class RoomCreateInfo(
    val newAudioModeType: Int,
    val bgId: Int,
    val bgPicUrl: String,
    val cover: String, //封面图
    val coverId: Int,
    val micUserVos: List<MicUserVo>?,
    val roomId: Long,
    val tagId: Int, //标签id
    val tagName: String?,
    val title: String?,
)
