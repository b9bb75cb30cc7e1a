/*
 * Declares control operations for a turntable game: fee and eligibility queries, fetching and
 * holding game info, and creating, cancelling or joining a turntable by id.
 */
package com.jaldavia.service.api.prize

import com.jaldavia.service.api.prize.bean.TurntableGameInfo

/**
 * 转盘游戏接口控制类
 */
interface ITurnTableCtrl {

    fun getEntranceFee(): Int

    fun isAbleToPlay(): Boolean

    fun queryTurntableGameInfo(isInitiative: Boolean)

    fun setGameInfo(info: TurntableGameInfo?, isInit: Boolean)

    fun getGameInfo(): TurntableGameInfo?

    fun storeGameInfo(info: TurntableGameInfo?): Boolean

    fun queryAbleToPlayAppVersion()

    fun createTurntable(roomId: Long)

    fun queryInputRankShowInfo(gameId: String)

    fun cancelTurntable(turntableId: Long)

    fun joinTurntable(turntableId: Long)
}
