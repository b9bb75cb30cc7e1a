/*
 * Abstract game container built on SuperContainerView and typed by its view delegate and binding.
 * It holds an event listener slot, and subclasses must implement closing the game.
 */
package com.mobile.game.ui.base

import android.content.Context
import android.util.AttributeSet
import androidx.viewbinding.ViewBinding
import com.mobile.game.component.OnEventListener
import com.mobile.game.support.ui.widget.SuperContainerView

/**
 * 游戏容器抽象基类，提供容器层面的统一能力
 * @see SuperContainerView
 */
abstract class GameView<VD : GameViewDelegate, VB : ViewBinding> : SuperContainerView<VD, VB> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Starts as null; nothing in this base class reads or assigns it, so subclasses or callers
     * decide how it is used.
     */
    var onEventListener: OnEventListener? = null

    /**
     * 关闭游戏
     */
    abstract fun closeGame()
}
