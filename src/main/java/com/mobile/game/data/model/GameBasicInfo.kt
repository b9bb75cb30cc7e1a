/*
 * Base game details. The config arrives as a raw JSON string under the "config" key.
 */
package com.mobile.game.data.model

import com.squareup.moshi.Json
import java.io.Serializable

data class GameBasicInfo(
    val background_url: String?,
    @Json(name = "config") val configJson: String?,
    val created_time: Int,
    val entry_url: String?,
    val icon_url: String?,
    val id: Int,
    val name: String?,
    val state: Int,
    val uuid: String?
) : Serializable {
    /**
     * Transient keeps the parsed styleConfig out of Java serialization, while token is still
     * written.
     */
    @Transient
    var styleConfig: GameConfig? =null
    var token: String? = null
}
