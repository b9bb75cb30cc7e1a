/*
 * Base for a running game: onStart builds the view via viewCreator and relays its events to
 * onEventListenerProxy, attach places that view in a container, and onDestroy detaches and
 * releases it.
 */
package com.mobile.game.component

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.mobile.game.data.model.WebGameMessage
import com.mobile.game.support.log.ILog
import com.mobile.game.ui.base.GameView

/**
 * 游戏上下文
 *
 */
abstract class GameContext(val bundle: Bundle?) : ILog {
    /**
     * 销毁时的回调
     */
    var onDestroy: (() -> Unit)? = null
    var gameView: GameView<*, *>? = null

    /**
     * 游戏的id
     */
    var gameId: String? = null

    /**
     * 游戏类型
     */
    abstract fun gameType():Int

    /**
     * 提供gameview的创建实现，需要正确的在这里传递gameId,roomId,authCode,context参数
     */
    abstract fun viewCreator(context: Context): GameView<*,*>

    /**
     * Does nothing before onStart or after onDestroy; the view is first detached from any parent,
     * since addView throws if the child already has one.
     */
    fun attach(container:ViewGroup) {
        logI("$this  attach () ")
        gameView?.let { gv->
            removeSelf()
            if (container.indexOfChild(gv) == -1) {
                gv.logI("  attach ()  -> addView ")
                container.addView(gv)
            }
        }
    }

    private fun removeSelf() {
        gameView?.let {
            val parent = it.parent
            if (parent != null && parent is ViewGroup) {
                 parent.removeView(it)
            }
        }
    }

    /**
     * 结束游戏
     */
    fun closeGame(){
        gameView?.closeGame()
    }

    /**
     *  立即销毁游戏
     */
    @CallSuper
    open fun onDestroy() {
        logI(" $this onDestroy ()  ")
        // Must run before gameView is cleared below, because it finds the view through gameView.
        removeSelf()
        onDestroy?.invoke()
        // Cleared after the call so a second onDestroy does not run the callback again.
        onDestroy = null
        gameView = null
        onEventListenerProxy = null
    }

    var onEventListenerProxy: OnEventListener? = null


    /**
     * 创建游戏视图，并把视图的事件转发给[onEventListenerProxy]
     */
    @CallSuper
    open fun onStart(context: Context) {
        logI("$this  onStart () ")
        gameView = viewCreator(context)
        // The proxy is read on each event, so it can be set after onStart; once onDestroy nulls
        // it, events are dropped.
        gameView?.onEventListener = object : OnEventListener {
            override fun onEvent(message: WebGameMessage) {
                onEventListenerProxy?.onEvent(message)
            }
        }
    }


    companion object {
        /**
         * Web
         */
        const val TYPE_WEB = 1


        /**
         * WebGameContext reads these same values as string literals, so a change here must be made
         * there too.
         */
        const val KEY_GAME_ID = "key_game_id"
        const val KEY_ROOM_ID = "key_room_id"
        const val KEY_AUTH_CODE = "key_auth_code"
        const val KEY_UID = "key_uid"
    }
}
