/*
 * Declares the calls that configure a game, join a room, read the current item and release
 * resources.
 */
package com.jaldavia.service.api.app.game

interface IGameCtrl {
    /**
     * 设置游戏参数。
     */
    fun setOptions(opt: GameOptions)
    /**
     * 释放游戏资源。
     */
    fun release()

    /**
     * 进入房间。
     */
    fun joinRoom(roomId: Long, userId: Long, role: Int)

    /**
     * 获取当前游戏项。
     */
    fun getGameItem(): GameItem?
}
