/*
 * Bundles the last top winner, the scrolling winners, showSec and ifGameWhite into one
 * serializable value.
 */
package com.jaldavia.service.api.app.game

import java.io.Serializable

data class LastGameWinsp(val lastTopWinner: GameWinner?, val scrollWinners: List<GameWinner>?,
                         val showSec: Int, val ifGameWhite: Boolean) : Serializable {

}
