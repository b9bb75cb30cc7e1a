/*
 * Groups turntable UI event classes. Most are signals with no payload. The two that take
 * parameters give each one a default, so they can also be created with no arguments.
 */
package com.jaldavia.service.api.prize

/**
 * Holds no state itself. Its nested classes are not inner, so they need no TurnTableEvent
 * instance.
 */
class TurnTableEvent {

    // 转盘游戏入口控件显示
    class ShowTurntableGameEntryEvent
    // 转盘游戏入口控件隐藏
    class HideTurntableGameEntryEvent
    // 通知转盘游戏内容显示
    class ShowTurntableGameContentContainerEvent(val autoHideSmallEntry: Boolean = true)
    // 通知转盘游戏内容隐藏
    class HideTurntableGameContentContainerEvent
    // 更新转盘游戏入口控件
    class UpdateTurntableGameEntryViewEvent
    // 更新转盘游戏界面
    class UpdateTurntableGameContentContainerViewEvent
    // 显示用户参与转盘的提示界面
    class ShowUserJoinedTurntableGameHintEvent(val step: Int = 0, val locationX: Int = 0, val locationY: Int = 0)
    // 创建转盘游戏成功
    class CreateTurntableGameSucceedEvent
    // 参与转盘游戏时金币不足
    class JoinTurntableGameInsufficientCoinEvent
    // 转盘游戏场上最终结果展示已完毕
    class GameResultDisplayFinishedEvent
}
