package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * 轮播图点击事件
 */
data class LogBanner(
    val action: String,
    val banner_url: String
) : Serializable
