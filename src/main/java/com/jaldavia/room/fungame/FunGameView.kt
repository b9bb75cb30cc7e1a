/*
 * Hosts the game inside a room screen. It mounts the game view supplied by the view model into its
 * container, pushes viewport insets to FunGameSdk, and reacts to bus events for closing,
 * settlements, gifts and rules. Settlements that arrive while FunGameSdk reports a game running
 * are queued in pendingSettlements and released one at a time, each time roundCloseLive emits. The
 * registration in init is undone in onDestroy, which also resets the game in the view model.
 * Switching is handed to the view model unless its default value is 1 or 2.
 */
package com.jaldavia.room.fungame

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.base.LiveDataBus
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.mobile.ui.web.WebManager
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomViewFunGameBinding
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.GameSettlementBean
import com.jaldavia.service.api.room.bean.PreShowFunGameSettleEvent
import com.jaldavia.service.api.room.bean.ShowFunGameRuleEvent
import com.jaldavia.service.api.room.bean.ShowFunGameSettlement
import com.jaldavia.ui.mvvm.MVVMBaseFrameLayout
import com.common.funGameSdk.FunGameSdk
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmOverloads
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 游戏页面，显示游戏和操作游戏
 */
class FunGameView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MVVMBaseFrameLayout<FunGameVM>(context, attrs, defStyleAttr) {

    /**
     * Log tag used for every L call in this view.
     */
    private val tag = "FunGameView"

    /**
     * Inflated and attached to this layout at construction, so binding.gameContainer exists before
     * any observer fires.
     */
    private val binding = RoomViewFunGameBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * FIFO queue of settlements held back while a game is on. Example: two settlements are queued;
     * the first roundCloseLive emission sends the first, the second emission sends the second, and
     * a third emission finds the queue empty and does nothing.
     */
    private val pendingSettlements = CopyOnWriteArrayList<GameSettlementBean>()

    init {
        // Registers this view with CoreUtils, which the @Subscribe handlers below rely on;
        // onDestroy undoes it.
        CoreUtils.register(this)
    }

    //-------------------------------------------------------------------------------------------------
    // 页面更新
    //-------------------------------------------------------------------------------------------------

    /**
     * 应用安全区域
     */
    private fun applyGameInsets(bottomInset: Int?) {
        // The top inset is the configured top margin plus the status bar height, so the game
        // clears the status bar. The bottom inset uses only its fixed dimension, and left and
        // right are sent as 0.
        val topInset = ResUtils.getDimen(R.dimen.fun_game_top_margin) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext)
        val bottom = ResUtils.getDimen(R.dimen.fun_game_bottom_margin)
        FunGameSdk.sendViewportInsets(0, topInset, 0, bottom)
    }

    private fun sendNextSettlement(integer: Int?) {
        // Taking index 0 releases settlements in the order they arrived, and nothing is sent when
        // the queue is empty.
        if (pendingSettlements.size > 0) {
            pendingSettlements.removeAt(0)?.let {
                CoreUtils.send(ShowFunGameSettlement(it))
            }
        }
    }

    private fun onGameViewUpdated(gameView: View?) {
        showGameContent(gameView)

        // 检测是否展示过足球游戏引导，未展示过则展示一次
        val hasShownGuide =
            Config.getInstance(BaseApp.gContext).getBoolean("is_has_show_foot_guide", false)
        // The flag is read on every game view update, so the guide is posted only while the flag
        // is unset. Storing it right after posting makes later updates skip the guide.
        if (!hasShownGuide) {
            LiveDataBus.with("SHOW_FOOTBALL_GAME_GUIDE").postValue(true)
            Config.getInstance(BaseApp.gContext).setBoolean("is_has_show_foot_guide", true)
        }
    }

    /**
     * 展示游戏内容
     */
    private fun showGameContent(gameView: View?) {
        // The container is emptied first; a null view means no game, so it stays empty.
        binding.gameContainer.removeAllViews()
        if (gameView != null) {
            (gameView.parent as? ViewGroup)?.removeView(gameView)
            // A View can have only one parent, so it is detached from any previous parent first,
            // because addView would otherwise throw. It is then added at full size.
            binding.gameContainer.addView(gameView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    //-------------------------------------------------------------------------------------------------
    // 事件
    //-------------------------------------------------------------------------------------------------

    /**
     * 送礼结果
     */
    private fun onGiftSent(gift: String?) {
        // The gift result is only logged; nothing else reacts to it.
        L.info(tag, "onEventSendGameGift result: $gift")
    }

    private fun closeGame() {
        // Closing always waits for the user to confirm in a dialog.
        showCloseGameDialog()
    }

    private fun showCloseGameDialog() {
        BaseDialog(
            BaseApp.gStack.topContext,
            ResUtils.getText(R.string.fun_game_close_confirm),
            object : BaseDialog.OnDialogClickListener {
                override fun onOk() {
                    // The running check picks the shutdown path: an active game is terminated
                    // through FunGameSdk, otherwise the room service's game controller exits it.
                    val gameOn = FunGameSdk.checkGameOn()
                    if (gameOn) {
                        FunGameSdk.terminateGame()
                        L.info(tag, "close fun game at once")
                    } else {
                        SC.get(IRoomService::class.java).roomBasicMgr.sudGameCtrl.exitSudGame()
                        L.info(tag, "close Play at once")
                    }
                }

                // Cancelling takes no action, and the game keeps running.
                override fun onCancel() {
                }
            }
        ).show()
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.apply {
            // The observers use the activity as their lifecycle owner, so LiveData stops
            // delivering when the activity is destroyed, not when this view detaches.
            gameViewLive.observe(activity) { gameView ->
                onGameViewUpdated(gameView)
            }

            viewportLive.observe(activity) { bottomInset ->
                applyGameInsets(bottomInset)
            }

            // Each round-close emission releases at most one queued settlement.
            roundCloseLive.observe(activity) { timeout ->
                sendNextSettlement(timeout)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
        // Unregisters first so no bus event reaches this view after destruction, then resets the
        // game state held by the view model.
        mViewModel.resetGame()
    }

    //------------------------------------------------------------------------------------------------
    // 游戏操作
    //------------------------------------------------------------------------------------------------

    fun switchGame(
        activity: FragmentActivity,
        hasOpenSudGamePermission: Boolean,
        roomId: Long,
        gameId: String
    ) {
        val state = mViewModel.getDefaultValue()
        // When the default value is 1 or 2, the request is refused and only a warning is logged.
        // An empty gameId picks the close-denied text and a non-empty one the switch-denied text.
        // Any other value lets the view model perform the switch.
        if (state == 1 || state == 2) {
            if (!TextUtils.isEmpty(gameId)) {
                L.warn(tag, "switchGame ${ResUtils.getText(R.string.fun_game_switch_denied_tip)}")
            } else {
                L.warn(tag, "switchGame ${ResUtils.getText(R.string.fun_game_close_denied_tip)}")
            }
        } else {
            mViewModel.switchGame(activity, hasOpenSudGamePermission, roomId, gameId)
        }
    }

    //-------------------------------------------------------------------------------------------------
    // Event methods -- 接收eventbus事件
    //-------------------------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCloseFunGamePlay(data: ConnectEvent.OnSudGameClose) {
        // Only finished games are handled. Close code 0 asks the user to confirm closing, 2 resets
        // the game, and any other code is ignored.
        if (data.isGameFinished()) {
            when (data.closeCode) {
                0 -> {
                    closeGame()
                }

                2 -> {
                    mViewModel.resetGame()
                }
            }
        }
    }

    /**
     * 游戏进行中则暂存结算，否则直接展示结算
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPreShowGameSettle(event: PreShowFunGameSettleEvent) {
        val isGameOn = FunGameSdk.checkGameOn()
        L.info(tag, "onEventPreShowGameSettle isGameOn: $isGameOn")
        // Queued items are sent later, only by sendNextSettlement when roundCloseLive emits.
        if (isGameOn) {
            pendingSettlements.add(event.data)
        } else {
            CoreUtils.send(ShowFunGameSettlement(event.data))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSendGameGift(event: RoomEvent.SendGameGiftEvent) {
        // Forwards the gift id, recipients, quantity and payload to the SDK; the callback result
        // goes to onGiftSent.
        FunGameSdk.sendGift(event.giftId, event.userIds, event.quantity, event.payload) { gift ->
            onGiftSent(gift)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventShowGameRule(even: ShowFunGameRuleEvent) {
        // 审核模式隐藏游戏规则
        if (Constants.isAuditMode()) {
            return
        }
        // Nothing is shown if the SDK returns no rule URL or there is no top activity. Otherwise
        // the URL is passed through WebManager.formatUrl before display.
        FunGameSdk.getRuleUrl()?.let { ruleUrl ->
            BaseApp.gStack.topActivity?.let {
                FunGameSdk.showGameRule(it, WebManager.formatUrl(ruleUrl))
            }
        }
    }
}
