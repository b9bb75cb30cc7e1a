/*
 * Scene mode and currency icon, nested inside GameConfigData and read from the URL query.
 */
package com.jaldavia.mobile.ui.web.js

import androidx.annotation.Keep

@Keep
data class GameModeConfig(
    val sceneMode: Int,
    val currencyIcon: String
)
