/*
 * Contract through which the presenter pushes a room's game list into a view.
 */
package com.jaldavia.room.video.feedback.game

import com.jaldavia.service.api.room.info.GameBean

interface IGameView {
    fun showGames(gameBeans: List<GameBean>)

}
