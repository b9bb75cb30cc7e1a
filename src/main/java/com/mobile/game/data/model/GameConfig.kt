/*
 * Parsed game settings. json is declared outside the constructor, so equals and hashCode ignore
 * it.
 */
package com.mobile.game.data.model

import java.io.Serializable

data class GameConfig(
    val base_url: String?,
    val like_icon_urls: List<String>?,
    val rule_url: String?,
    val entry_url: String?
) : Serializable {

    var json: String? = null
}
