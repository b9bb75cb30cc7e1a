package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * pop and gameType are the only mutable fields. Serializable lets an instance be passed in a
 * Bundle.
 */
data class HomeDailyPop(
    val high: Int,                 // 		是		图片高
    val height: Int,                    // 		是		图片高度(y)
    var pop: Boolean,                 // 		是		是否弹出
    val routeUrl: String?,                  // 		是		路由（客户端解析，走我们自己的客户端）
    val webUrl: String?,                    // 		是		H5（如果走外部的，直接根据地址匹配）
    val gameId: String?,
    val wide: Int,                   // 		是		图片宽
    val width: Int,                    // 		是		图片宽度(x)
    var gameType: Int = 0
) : Serializable
