/*
 * Immutable serializable record of one charge reward item, with its received state, sequence,
 * image, reward name and display text.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class ChargeReward(
    // 是否领取
    val hasReceive: Boolean,
    // 名称
    val itemName: String,
    // 签到进度
    val itemSeq: Int,
    // 图片
    val itemUrl: String,
    // 领取奖励
    val rewardsName: String,
    // 签到展示内容
    val showStr: String
): Serializable
