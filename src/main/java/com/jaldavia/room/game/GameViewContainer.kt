/*
 * Hosts a web game inside a frame layout and connects it to the room's view model and event bus.
 * onCreateView2 registers for events, inflates the layout, initialises GameSdk and adds the game
 * handlers. On the first onStart the view observes gameLoginInfo, and each non-null value starts a
 * GameContext through initGameView. That context's messages go to the handler whose game id
 * matches. Event-bus events start a login or close the game, and onDestroy releases the handlers,
 * the context and the SDK hooks.
 */
package com.jaldavia.room.game

import android.content.Context
import android.net.http.SslError
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.SslErrorHandler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.base.core.BaseApp
import com.base.core.language.LanguageHelper
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.ui.web.WebManager
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomViewDynamicGameBinding
import com.jaldavia.room.game.handler.BalootHandler
import com.jaldavia.room.game.handler.GameHandler
import com.jaldavia.room.game.logger.GameLogger
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.mvvm.MVVMBaseFrameLayout
import com.mobile.game.GameSdk
import com.mobile.game.component.GameContext
import com.mobile.game.component.OnEventListener
import com.mobile.game.data.model.SdkConfig
import com.mobile.game.data.model.WebGameMessage
import com.mobile.game.support.log.ILog
import com.mobile.game.ui.web.WebSSLHandler
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameViewContainer : MVVMBaseFrameLayout<GameVM>, ILog,
    WebSSLHandler {

    private lateinit var binding: RoomViewDynamicGameBinding
    private var gameContext: GameContext? = null
    private var cachedLifecycleOwner: LifecycleOwner? = null

    /**
     * Looks up the view-tree lifecycle owner on first use and caches it until onDestroy; it is
     * null while no owner is found, and in that case nothing is cached.
     */
    private val lifecycleOwner get() = cachedLifecycleOwner ?: this.findViewTreeLifecycleOwner().also { cachedLifecycleOwner = it }

    /**
     * Each game message goes only to the first handler whose getGameId equals the current
     * context's gameId.
     */
    private val gameHandlers = mutableListOf<GameHandler>()

    /**
     * This view is set as GameSdk.webSSLHandler in onCreateView2 and cleared in onDestroy; the SSL
     * decision is passed on to WebManager.
     */
    override fun showWebSllError(
        handler: SslErrorHandler,
        error: SslError,
        context: Context?
    ) {
        WebManager.showSslError(handler, error, context)
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onCreateView2() {
        super.onCreateView2()
        // Enables the @Subscribe methods below; onDestroy unregisters it.
        CoreUtils.register(this)
        binding = RoomViewDynamicGameBinding.inflate(LayoutInflater.from(context), this, true)

        // Arabic when LanguageHelper.isAr, otherwise English; debuggable builds get the test SDK
        // config.
        val language = if (LanguageHelper.isAr) "ar_AE" else "en_US"
        GameSdk.init(
            BaseApp.gContext as android.app.Application,
            if (BasicConfig.INSTANCE.isDebuggable()) SdkConfig.test(language) else SdkConfig.release(language)
        )
        GameSdk.webSSLHandler = this
        GameSdk.setLogger(GameLogger)

        logI("onCreateView()  $this  ")


        // The only handler added here; its override just calls super.
        gameHandlers.add(object : BalootHandler() {
            override fun onEvent(message: WebGameMessage) {
                super.onEvent(message)
            }
        })
    }


    override fun initListener() {
        super.initListener()
    }

    /**
     * 切换到其他game
     */
    fun switchGame(fragmentActivity: FragmentActivity, roomId: Long, gameId: String) {
        logI("switchGame()  roomId: $roomId  gameId: $gameId ")
        mViewModel.switchGame(fragmentActivity, roomId, gameId)
    }

    /**
     * Makes sure the observer is added once; onDestroy sets it to false so a later onStart adds no
     * second observer.
     */
    private var firstStart = true
    override fun onStart() {
        super.onStart()
        logI("onStart()  $this init $firstStart ")
        if (firstStart) {
            firstStart = false
            // If no lifecycle owner is found, firstStart is already false, so the observer is
            // never added later.
            lifecycleOwner?.let { lifecycleOwner ->
                logI("findViewTreeLifecycleOwner()   $lifecycleOwner ")
                mViewModel.gameLoginInfo.observe(lifecycleOwner) { gameLoginInfo ->
                    logI("gameLoginLiveData   observe   ")
                    // A null login value is ignored; each non-null value starts a new game
                    // context.
                    gameLoginInfo?.let {
                        initGameView(
                            type = 1,
                            authCode = it.code,
                            gameId =it.gameId
                        )
                    }

                }
            }
        }
    }

    private fun initGameView(type: Int, authCode: String?, gameId: String?) {
        val bundle = Bundle().apply {
            putString("key_auth_code", authCode)
            putString("key_game_id", gameId)
            // If roomInfo is null, this puts the string "null", because toString is called on a
            // null value.
            putString("key_room_id", mViewModel.roomInfo?.roomId.toString())
        }

        // Replaces any earlier gameContext without destroying it.
        gameContext = GameSdk.startGame(type, bundle, binding.gameContainer.context)

        logI("initGameView()  gameContext create $gameContext ")

        // Stored so the event listener can select the matching handler.
        gameContext?.gameId = gameId


        gameContext?.onEventListenerProxy = (object : OnEventListener {
            override fun onEvent(message: WebGameMessage) {
                // Runs handlers on the main thread within the owner's lifecycle scope; when no
                // owner is found, the message is dropped.
                lifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
                    // Reads the gameContext field when the message is handled, not the context
                    // captured when the listener was created.
                    gameHandlers.firstOrNull { it.getGameId() == gameContext?.gameId }
                        ?.onEvent(message)
                }
            }
        })


        // Handlers are attached to the context before the context is attached to the container
        // view.
        gameContext?.let { gameContext ->
            gameHandlers.forEach { gameHandler ->
                gameHandler.attach(gameContext)
            }
            gameContext.attach(binding.gameContainer)
        }
    }

    private fun showExitDialog() {
        // Shown on the top context from BaseApp.gStack; OK closes the game and resets the
        // view-model state, and Cancel does nothing.
        BaseDialog(
            BaseApp.gStack.topContext,
            ResUtils.getText(R.string.room_exit_after_game_end),
            object : BaseDialog.OnDialogClickListener {
                override fun onOk() {
                    gameContext?.closeGame()
                    mViewModel?.resetGame()
                }

                override fun onCancel() {

                }

            }
        ).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHMGameEvent(message: ConnectEvent.OnHMGameEvent) {
        // Any other eventType is ignored.
        when (message.eventType) {
            // game closed
            2 -> {
                mViewModel.clearGameState()
                // Destroyed before the field is cleared, so a later initGameView starts from no
                // context.
                gameContext?.onDestroy()
                gameContext = null
            }

            // exit requested
            0 -> showExitDialog()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHMSdkGameClick(event: ConnectEvent.OnHMSdkGameClick) {
        val gameId = event.gameCode


        val roomInfo = SC.getService(IRoomService::class.java)
            .roomBasicMgr.sudGameCtrl
        // The event's game code becomes the login game id, together with the permission result
        // from the room's game controller.
        mViewModel.loginGame(gameId, roomInfo.hasOpenGamePermission(5))
    }


    override fun onDestroy() {
        super.onDestroy()
        logI("onDestroy  $this ")
        CoreUtils.unregister(this);
        mViewModel.clearGameState()

        // Handlers are detached and removed, so none stays attached to a context after this view
        // is gone.
        gameHandlers.forEach { it.detach() }
        gameHandlers.clear()
        gameContext?.onDestroy()
        gameContext = null
        cachedLifecycleOwner = null
        // Stops a later onStart from adding the login observer again.
        firstStart = false
        GameSdk.webSSLHandler = null
    }
}
