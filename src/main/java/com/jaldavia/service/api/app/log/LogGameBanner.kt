package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * 游戏Banner位点击
 */
data class LogGameBanner(
    val action: String,
    val game_info: String
) : Serializable
