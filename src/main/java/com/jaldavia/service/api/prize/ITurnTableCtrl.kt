package com.jaldavia.service.api.prize

import com.jaldavia.service.api.prize.bean.TurntableGameInfo

/**
 * 转盘游戏接口控制类
 */
interface ITurnTableCtrl {

    fun getTurntableState(): Int

    fun isGameRunning(): Boolean

    fun initTurntable(isInit: Boolean)

    /**
     * Accepts null info.
     */
    fun setGameInfo(info: TurntableGameInfo?, isInit: Boolean)

    fun getGameInfo(): TurntableGameInfo?

    fun isGameInfoValid(info: TurntableGameInfo?): Boolean

    fun dismissTurntableGame()

    fun queryTurntableByRoom(roomId: Long)

    /**
     * Results are keyed by a String gameId, while rooms and turntables use Long ids.
     */
    fun queryGameResult(gameId: String)

    fun joinTurntable(turntableId: Long)

    fun cancelTurntable(turntableId: Long)
}
