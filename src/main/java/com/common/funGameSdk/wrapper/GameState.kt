/*
 * Wraps an integer game state in a Serializable object, with named constants for the known values.
 */
package com.common.funGameSdk.wrapper

import java.io.Serializable

data class GameState(var gameState: Int) : Serializable {
    companion object {
        const val UNKNOW: Int = -1/*未知*/
        const val IDLE: Int = 0//闲置
        const val LOADING: Int = 1/*游戏正在被加载*/
        const val PLAYING: Int = 2/*游戏正在被运行*/
    }
}
