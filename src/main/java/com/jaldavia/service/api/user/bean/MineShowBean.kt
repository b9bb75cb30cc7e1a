/*
 * Serializable holder of Int flags, each of which may be null when absent.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class MineShowBean(
    //是否展示红点
    var red:Int?,
    var show: Int?,
    var ifCallUser:Int?,
    //是否展示yummy商店
    var enableYummy:Int?
): Serializable
