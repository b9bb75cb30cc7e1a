/*
 * Serializable record of a cached game's id, name, URL and load path.
 */
package com.mobile.game.data.model

import java.io.Serializable

data class GameCacheInfo(
    val gameId: String?,
    val gameName: String?,
    val url: String?,
    val loadGamePath: String?
) : Serializable
