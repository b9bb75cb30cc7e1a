/*
 * Web game context that builds a WebGameView from bundle values and forwards script calls to it
 * through notifyWeb.
 */
package com.mobile.game.component

import android.content.Context
import android.os.Bundle
import android.webkit.ValueCallback
import com.mobile.game.ui.base.GameView
import com.mobile.game.ui.web.WebGameView

class WebGameContext(bundle: Bundle?) : GameContext(bundle) {
    override fun gameType(): Int = GameContext.TYPE_WEB


    fun notifyWeb(
        actionName: String,
        param: Map<String, Any?>?,
        resultCallback: ValueCallback<String>? = null
    ) {
        // Null when no view exists or it is not a WebGameView; the call is then skipped and
        // resultCallback never fires.
        val webView = gameView as? WebGameView
        webView?.notifyWeb(actionName, param, resultCallback)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart(context: Context) {
        super.onStart(context)
    }

    override fun viewCreator(context: Context): GameView<*, *> {
        val webGameView = WebGameView(context)
        // A null bundle or a missing key leaves the field null.
        webGameView.authCode = bundle?.getString("key_auth_code")
        webGameView.gameId = bundle?.getString("key_game_id")
        webGameView.roomId = bundle?.getString("key_room_id")
        return webGameView;
    }

}
