package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * Desc 首刷 awardInfo
 */
data class RoomFirstOnSeatAwardInfo(
        val goldNum: Int = 0,   //领取金币数
        val first: Int = 0, //连续第一天   0不是连续第一天 1 连续一天
        val enable: Int = 0  //是否可领取  0不可领 1 可以领取
) : Serializable
