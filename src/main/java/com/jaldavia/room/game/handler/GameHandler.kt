/*
 * Base for the per-game handlers, which receive the web game's messages through onEvent. A handler
 * gets its context from attach() and loses it in detach(). Subclasses reach that context through
 * getContextRef() to send replies. The context is held only weakly, so a reply can find it gone
 * even while attached.
 */
package com.jaldavia.room.game.handler

import androidx.annotation.CallSuper
import com.base.core.utils.BellToast
import com.mobile.game.component.GameContext
import com.mobile.game.component.OnEventListener
import com.mobile.game.data.model.WebGameMessage
import com.mobile.game.support.log.ILog
import java.lang.ref.WeakReference

abstract class GameHandler : OnEventListener, ILog {
    private var contextRef: WeakReference<GameContext>? = null
    private var userActive: Boolean = false
    private var gameActive: Boolean = false
    private var roundActive: Boolean = false

    abstract fun getGameId(): String

    /**
     * Must be called before any event that needs a reply, or subclasses find no context and send
     * nothing.
     */
    fun attach(gameContext: GameContext) {
        contextRef = WeakReference(gameContext)
    }

    protected fun getContextRef(): WeakReference<GameContext>? = contextRef

    @CallSuper
    open fun detach() {
        // Clears the reference so that any copy a subclass still holds also returns null.
        contextRef?.clear()
        contextRef = null
    }

    protected fun setGameActive(active: Boolean) {
        gameActive = active
    }

    protected fun setRoundActive(active: Boolean) {
        roundActive = active
    }

    protected fun setUserActive(active: Boolean) {
        userActive = active
    }

    /**
     * Subclasses call this first, then add their own actions; names not listed here are ignored.
     */
    override fun onEvent(message: WebGameMessage) {
        when (message.actionName) {
            "show_toast" -> {
                // A missing msg parameter becomes an empty string rather than the text "null", and
                // a toast is still shown.
                val msg = message.actionParams?.get("msg")?.toString().orEmpty()
                BellToast.showToast(msg)
            }
            "print_log" -> {
                // Logs the whole parameter map.
                logI("web  onEvent print_log: ${message.actionParams} ")
            }
        }
    }
    companion object {

    }

}
