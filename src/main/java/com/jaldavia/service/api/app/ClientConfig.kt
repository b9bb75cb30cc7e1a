package com.jaldavia.service.api.app

import java.io.Serializable

/**
 * imOfficial is an array, so the generated equals and hashCode compare it by reference, not
 * content. A non-serializable ruleMap makes serialization fail.
 */
data class ClientConfig(
        val logReportSwitch: Int,// 日志上报开关,1开启,0关闭(int 类型)
        val payChannel: Int,// 支付通道
        val publicChatHallLevel: Int,// 公屏开关等级:用户等级在0-？(等于0级也开启)开启公屏('randomSpeakLevel')
        val publicChatHallTime: Int,// 公屏时间间隔,单位秒
        val positionSwitch: Int,//星座申请开关	如果为1，每个人需要填写生日，如果为0，不需要生日
        val motionRes: String,//用户表情
        val makeFriendsFilterGiftSwitch: Int,//首次交友是否展示礼物
        val ruleMap: Any?,// 活动规则配置
        val imOfficial: Array<Long>?,// im 官方uid
        val anrMonitor: Int,// 运营监控anr开关，0关闭，1开启
        val crashMonitor: Int,// 运营监控crash开关，0关闭，1开启
        val perfMonitor: Int,// 运营监控性能开关，0关闭，1开启
        val showCoinDiamondEntry: Boolean,// 显示金币钻石购买入口 true显示，false不显示
) : Serializable
