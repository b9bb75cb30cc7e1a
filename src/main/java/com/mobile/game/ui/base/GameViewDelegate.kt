package com.mobile.game.ui.base

import com.mobile.game.support.ui.widget.ViewDelegate

/**
 * 游戏容器实际View代理，提供实际View容器的统一能力
 * @see GameView
 */
abstract class GameViewDelegate : ViewDelegate()
