package com.jaldavia.service.api.app.game

/**
 * How a game of the game centre is played, as the game list reports it.
 */
data class PlayPattern(
    val mode: Int,
    val maxPlayers: Int,
    val minPlayers: Int
)
