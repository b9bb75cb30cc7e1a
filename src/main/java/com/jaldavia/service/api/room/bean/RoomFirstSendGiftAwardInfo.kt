package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * Desc 送礼物 awardInfo
 */
data class RoomFirstSendGiftAwardInfo(
        val goldNum: Int = 0,   //领取金币数
        val text: String?,  //活动概述
        var curTime: Long = 0L, //当前时间戳   （秒）
        var endTime: Long = 0L, //领取期限       （秒）
        val enable: Int = 0,  //是否可领取   0:不可领 1:可以领取
        var leftTime: Long = 0L,    //剩余领取时间       （秒）
        var recordTime: Long = 0L,  //最后一次状态更新时间      （秒）
        val firstGift: Int = 1, //  首刷状态     0是首刷 1不是首刷
        val giftId: Long?,  //礼物id
        val giftUrl: String?,   //礼物链接
        var type: Int = 0,   //领取类型
        var bottomText: String?,   //底部文案(如果为null，则取text参数)
        var roomId: Long = 0L, //进入的房间id
        val bottomIconUrl: String? = null   //底部图标地址
) : Serializable
