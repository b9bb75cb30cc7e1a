/*
 * Serializable holder for whether a player is playing a game, false by default.
 */
package com.common.funGameSdk.wrapper

import java.io.Serializable

data class PlayerPlayingGameInfo(var playing: Boolean = false) : Serializable
