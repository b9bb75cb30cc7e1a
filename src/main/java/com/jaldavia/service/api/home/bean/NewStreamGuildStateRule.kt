/*
 * Holds two integer guild stat values and an optional rule text.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class NewStreamGuildStateRule(
    val guildStatAnchor: Int,
    val guildStatDay: Int,
    val guildStatRule: String?
) : Serializable
