/*
 * Client style settings for a game, with raw config JSON under the "config" key.
 */
package com.mobile.game.data.model

import com.squareup.moshi.Json
import java.io.Serializable

data class GameStyleInfo(
    @Json(name = "config") val configJson: String?,
    val created_time: Int,
    val game_uuid: String?,
    val id: Int,
    val state: Int
) : Serializable {
    /**
     * Transient leaves the parsed config out of Java serialization.
     */
    @Transient
    var config: GameConfig? = null

}
