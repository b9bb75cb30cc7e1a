package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * 活动点击日志
 */
data class LogActiveAction(
    val action: String,
    val active_url: String
) : Serializable
