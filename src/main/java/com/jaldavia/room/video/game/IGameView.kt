/*
 * Callback through which the game presenter hands a game list to its dialog.
 */
package com.jaldavia.room.video.game

import com.jaldavia.service.api.room.info.GameBean

interface IGameView {
    fun showGames(gameBeans: List<GameBean>)
}
