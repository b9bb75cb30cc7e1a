package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

@Keep
data class RoomRecordData(
    val audiences: Int, // 累计观众人数
    val diamonds: Long, //砖石
    val fans: Int, //新增粉丝数
    val liveMs: Long, //房间开播时长  单位ms
    val liveStartMs: Long, //开播时间，表示本次直播的开始时间，单位：ms
    val sendUsers: Int, //送礼用户数
    val sysTime: Long //服务器当前时间
)
