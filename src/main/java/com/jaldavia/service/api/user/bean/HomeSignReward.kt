/*
 * Serializable value for one check-in prize, referenced through HomeSignData's rewards list,
 * holding its count, id, name, type codes and image link.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class HomeSignReward(
    val num: Int,                    // 		数量
    val prizeId: Int,                 // 		奖品id
    val prizeName: String,                   // 		奖品名称
    val type: Int,                    // 		1商品 2道具
    val iconType: Int,               //奖池图标
    val itemType: Int,              //大奖展示的类型
    val url: String                    ////大奖图片链接，在活动大奖和展示大奖时展示
) : Serializable
