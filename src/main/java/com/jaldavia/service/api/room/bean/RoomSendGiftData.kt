package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

/**
 * @property avatar 主持人头像
 * @property followed 是否关注
 * @property nick 主持人名称
 * @property totalNum 麦下在线人数
 * @property userNo 用户号
 * @property uid uid
 */
@Keep
data class RoomSendGiftData constructor(
    val avatar: String,
    var followed: Int,
    val nick: String,
    val totalNum: Int,
    val uid: Long,
    val userNo: Long,
)
