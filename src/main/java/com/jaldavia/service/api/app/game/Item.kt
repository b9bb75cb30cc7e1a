/*
 * Describes a game entry whose only public fields are gameId, gameName and iconUrl.
 */
package com.jaldavia.service.api.app.game

/**
 * As a data class, its equality and toString still include the private fields.
 */
data class Item(
    private val billing: Billing,
    private val display: Display,
    private val gameDesc: String,
    val gameId: String,
    val gameName: String,
    val iconUrl: String,
    private val playPattern: PlayPattern,
    private val updateTime: Long,
    private val vendorId: String
)
