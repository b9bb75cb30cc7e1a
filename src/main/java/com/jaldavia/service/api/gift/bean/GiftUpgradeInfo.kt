package com.jaldavia.service.api.gift.bean

import androidx.annotation.Keep

@Keep
data class GiftUpgradeInfo(
    //当前升级次数
    val currentNum: Int,
    //总共消耗的礼物数量
    val currentTime: Long,
    //当前礼物id
    val giftId: Int,
    //当前礼物图片
    val giftUrl: String,
    //是否满级
    val isMaxLevel: Boolean,
    //当前等级
    val level: Int,
    //下一级礼物图片
    val nextGiftUrl: String,
    //下一次升级所需次数
    val upgradeNum: Int,
    )
