/*
 * Serializable value holding home check-in state: integer flags, a day count, a jump link, and
 * nullable reward and ticket lists.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class HomeSignData(
    val ifPush: Int,                // 是否提示今日领取
    val ifShow: Int,               // 是否展示签到按钮
    val jumpUrl: String,               // 跳转页面链接
    val `rewards`: List<HomeSignReward>?,           // 大奖
    val signDays: Int,               // 签到天数
    val `tickets`: List<Int>?              //// 免费拆盲盒，门票（奖励上面连跳）

) : Serializable
