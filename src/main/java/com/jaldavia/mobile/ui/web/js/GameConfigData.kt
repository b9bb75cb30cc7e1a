/*
 * Settings handed to the web game as JSON by getConfig; @Keep keeps its field names through code
 * shrinking.
 */
package com.jaldavia.mobile.ui.web.js

import androidx.annotation.Keep

@Keep
data class GameConfigData(
    val appChannel: String,
    val appId: Long,
    val userId: String,
    val code: String,
    val roomId: String,
    val gameMode: String,
    val language: String,
    val gameConfig: GameModeConfig,
    val gsp: Int,
)
