package com.mobile.game.component

import android.os.Bundle
import com.mobile.game.support.log.ILog
import java.lang.ref.WeakReference

/**
 * 游戏上下文提供类
 *
 * 创建的GameContext如果需要绑定视图,记得调用[GameContext.attach()]
 *
 */
internal object GameProvider : ILog {

    private var currentContext: WeakReference<GameContext>? = null

    /**
     * 当前进入游戏所使用的参数,使用[bundle]进行携带
     */
    fun create(type: Int, bundle: Bundle? = null): GameContext? {
        val gameContext = when (type) {
            GameContext.TYPE_WEB -> {
                WebGameContext(bundle)
            }
            else -> {
                null
            }
        }
        // Lets get() return null once this context is destroyed while still current, whether through
        // destroyContext or a direct onDestroy call.
        gameContext?.onDestroy = {
            if (currentContext?.get() === gameContext) {
                currentContext?.clear()
                currentContext = null
            }
        }
        // Weak, so this object does not keep the context alive and callers must hold it. An
        // unknown type still replaces the current reference with an empty one.
        currentContext = WeakReference(gameContext)
        return gameContext;
    }


    fun destroyContext() {
        logI("  destroyContext() ")
        currentContext?.get()?.onDestroy()
        currentContext = null
    }

    fun get() = currentContext


}
