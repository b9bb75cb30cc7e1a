package com.jaldavia.room.fungame.football

import java.io.Serializable

/** 奖励 */
data class FootballRewardBean(
    val rewardPic: String, // 奖励图片
    val rewardNumber: String, // 奖励数量
    val rewardDay: String, // 奖励天数
    val aoountUnit: Int // 奖励类型 1、2
): Serializable
