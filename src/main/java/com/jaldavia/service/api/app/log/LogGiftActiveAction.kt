package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * 礼物弹窗入口点击
 */
data class LogGiftActiveAction(
    val action: String,
    val sub_gift_pop_type: Int
) : Serializable
