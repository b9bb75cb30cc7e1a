package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * Banner操作
 */
data class LogBannerAction(
    val action: String,
    val event_config_id: Int
) : Serializable
