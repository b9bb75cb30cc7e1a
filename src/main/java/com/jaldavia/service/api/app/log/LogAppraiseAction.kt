package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * 评价
 */
data class LogAppraiseAction(
    val action: String,
    val guild_order_id: Int
) : Serializable
