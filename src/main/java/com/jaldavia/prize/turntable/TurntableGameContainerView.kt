/*
 * Shows the turntable prize game panel in a room and keeps it in step with the game info held by
 * the prize service. Event bus messages drive it: show, hide and update events lead to
 * refreshGameContent, which reads the current game info and redraws the joined count, reward, join
 * button, countdown and wheel. When the game is drawing, the wheel spins to the winner and the
 * result dialog follows. isSpinning blocks refreshes from the spin start until that dialog is
 * dismissed or cannot be shown. One EasyTimer cycles three frame images, every 300 ms normally and
 * every 100 ms during a spin. Shortly after creation the view decides whether to open itself once
 * or only post a joined hint.
 */
package com.jaldavia.prize.turntable

import android.content.Context
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.utils.BellToast
import com.base.core.utils.CorWrapUtils
import com.base.core.utils.ResUtils
import com.base.core.utils.isVisible
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.common.dialog.BaseCommonDialog
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.SpanUtils
import com.jaldavia.prize.R
import com.jaldavia.prize.databinding.PrizeTurntableViewGameContainerBinding
import com.jaldavia.service.api.LocalStorageManager
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.TurnTableEvent
import com.jaldavia.service.api.prize.bean.TurntableGameInfo
import com.jaldavia.service.api.prize.bean.TurntableWinnerInfo
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.stat.StatRoomPageActionUtils
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseFrameLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.EasyTimer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Starts hidden; it registers on the event bus in init and unregisters in onDestroy, so the
 * subscriber methods below only fire between those two calls.
 */
class TurntableGameContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : MVVMBaseFrameLayout<TurntableGameVM>(context, attrs, defStyle) {

    private val binding: PrizeTurntableViewGameContainerBinding
    /**
     * Runs showNextFrame; its interval is 300 ms when idle, 100 ms while the wheel spins, and back
     * to 300 ms in onSpinAnimFinished. The show and result-finished events start it;
     * setGameVisible and onDestroyView stop it.
     */
    private val timer: EasyTimer
    /**
     * Set in autoShowGameOnStart from whether a game exists outside audit mode, and forced true
     * the first time the panel is shown.
     */
    private var gameAvailable = false  //只要进入房间展开一次就一直算为显示过
    /**
     * Shown in turn by showNextFrame, whose modulo assumes exactly these three entries.
     */
    private val frameResIds = intArrayOf(
        R.drawable.prize_turntable_anim_frame_1,
        R.drawable.prize_turntable_anim_frame_2,
        R.drawable.prize_turntable_anim_frame_3
    )
    private var frameIndex = 0
    /**
     * True from the start of a spin until the result dialog is dismissed or fails to show; while
     * true, refreshGameContent returns early so the wheel items are not rebuilt mid-animation.
     */
    private var isSpinning = false

    init {
        binding = PrizeTurntableViewGameContainerBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        CoreUtils.register(this)
        timer = EasyTimer()
        setBackgroundColor(ResUtils.getColor(R.color.prize_turntable_container_bg))
        // Stays hidden until a show event arrives.
        this.vg(false)

        bindClickListeners()

        // Only interval and task are set here; the timer is first started by
        // onShowGameContentContainerEvent.
        timer.setInterval(300)
        timer.setTask { showNextFrame() }
        // Game info is read 300 ms after creation rather than immediately in init, on the main thread
        // as the show events are, so a panel a push has shown meanwhile has already set the once-only flag.
        CorWrapUtils.coroutineTask(300) { post { autoShowGameOnStart() } }
    }

    /**
     * Called from the wheel's animation end callback; it restores the idle frame speed before
     * handing off to showResultDialog.
     */
    private fun onSpinAnimFinished(winInfo: TurntableWinnerInfo) {
        //自然转完之后重新计时
        timer.setInterval(300)
        showResultDialog(winInfo)
        L.info(TAG, "spinning anim is finished, show result dialog")
    }

    private fun showNextFrame() {
        // frameIndex only grows, and the modulo keeps the array index in 0..2; for example, an
        // index of 7 shows frameResIds[1].
        binding.frameAnimIv.setImageResource(frameResIds[frameIndex % 3])
        frameIndex++
    }

    /**
     * Reads the game info once; the first visit with the user flag unset opens the panel, and
     * later visits post the joined hint instead when the game is open and has joiners.
     */
    private fun autoShowGameOnStart() {
        val gameInfo = SC.get(
            IPrizeService::class.java
        ).getTurnTableCtrl()?.getGameInfo()
        gameAvailable = (gameInfo != null && gameInfo.isTurntableGameExisted()
                && !Constants.isAuditMode())

        // Setting the flag before sending the show event means every later call takes the else
        // branch.
        if (gameAvailable && !CommonConstant.hasUserFlag("autoShowTurntableGameOnceDaily")) {
            //每日首次进入房间时自动展开面板
            CommonConstant.setUserFlag("autoShowTurntableGameOnceDaily")
            CoreUtils.send(TurnTableEvent.ShowTurntableGameContentContainerEvent())
        } else if (gameAvailable) { //非自动显示则提示自己是否加入游戏
            val joinNum = gameInfo?.joinRecords?.size ?: 0
            val status = gameInfo?.status
            // The hint needs at least one join record of anyone and status 0, the same status
            // under which this view offers joining and closing.
            if (joinNum > 0 && status != null && status == 0) {
                CoreUtils.send(TurnTableEvent.ShowUserJoinedTurntableGameHintEvent())
            }
        }
    }

    /**
     * Every change made here also stops the frame timer and resets the countdown, so showing
     * through this method leaves the timer stopped until something starts it again.
     */
    private fun setGameVisible(vis: Boolean) {
        timer.stop()
        binding.countdownView.reset()
        this.vg(vis)
    }

    private fun onRechargeClick(builder: BaseCommonDialog.Builder, view: View) {
        SC.get(
            IUserModuleSvr::class.java
        ).startCharge(builder.context)
    }

    /**
     * Sets the same user flag autoShowGameOnStart tests, so once the panel has been opened it is
     * not auto-opened.
     */
    private fun resetDailyAutoShowFlag() {
        CommonConstant.setUserFlag("autoShowTurntableGameOnceDaily")
    }

    private fun bindClickListeners() {
        binding.gameRuleIv.onSingleClick{ view -> openGameRule(view) }
        binding.gameMiniIv.onSingleClick { view -> minimizeGame(this, view) }
        binding.gameCloseIv.onSingleClick{ view -> showCloseConfirmDialog(this, view) }
    }

    private fun openGameRule(view: View) {
        // The rule page is posted as an event rather than opened here, with a fixed window height
        // in the query and the panel height taken from resources.
        CoreUtils.send(
            CommonAction.OnShowGameView(
                (WebUrl.getSuperPlayerRuleUrl() + "?windowHeight=560"),
                BaseApp.gContext.resources.getDimension(R.dimen.prize_turntable_rule_height).toInt()
            )
        )
    }

    private fun minimizeGame(view: TurntableGameContainerView, miniButton: View) {
        StatRoomPageActionUtils.logRoomPageAction(112) //点击最小化游戏
        // Hides the panel and asks for the small entry to be shown in its place.
        setGameVisible(false)
        CoreUtils.send(TurnTableEvent.ShowTurntableGameEntryEvent())
    }

    private fun showCloseConfirmDialog(view: TurntableGameContainerView, closeButton: View) {
        // The dialog can be cancelled; only the right button acts, leading to exitGame.
        val builder = BaseCommonDialog.Builder(view.getContext())
        builder.setDialogCancelable(true)
        builder.setTitle(ResUtils.getString(R.string.prize_turntable_close_title))
        builder.setContent(ResUtils.getString(R.string.prize_turntable_close_content))
        builder.setRightClickListener { confirmButton -> exitGame(view, confirmButton) }
        builder.build().show()
    }

    private fun exitGame(view: TurntableGameContainerView, it: View) {
        val gameInfo = SC.get(
            IPrizeService::class.java
        ).getTurnTableCtrl()?.getGameInfo()
        // With no game info the cancel request carries id 0.
        mViewModel.cancelTurntableGame(gameInfo?.id ?: 0L)
    }

    private fun showResultDialog(winInfo: TurntableWinnerInfo) {
        try {
            val ctx = getContext()
            // Only an AppCompatActivity supplies the fragment manager the dialog needs; any other
            // context falls through and clears isSpinning so refreshes resume.
            if (ctx is AppCompatActivity) {
                // This also stops the frame timer; onGameResultDisplayFinishedEvent restarts it if
                // the panel is visible.
                setGameVisible(true)
                CoreUtils.send(TurnTableEvent.HideTurntableGameEntryEvent())
                val dialog: TurntableGameResultDialog? = TurntableGameResultDialog.newInstance(winInfo)
                if (dialog != null) {
                    dialog.show(ctx.getSupportFragmentManager(), "TurntableGameResultDialog")
                    // The early return keeps isSpinning true until this dismiss callback clears
                    // it.
                    dialog.setDismissCallback { this.onResultDialogDismissed() }
                    return
                }
            }
            isSpinning = false
        } catch (e: Exception) {
            // On failure the spin lock is released and an update event is posted, which this view
            // handles by redrawing when visible.
            isSpinning = false
            e.printStackTrace()
            L.error(TAG, "show TurntableGameResultDialog error: " + e.message + " ")
            CoreUtils.send(TurnTableEvent.UpdateTurntableGameContentContainerViewEvent())
        }
    }

    private fun onResultDialogDismissed() {
        isSpinning = false
    }

    /**
     * Reads fresh game info on every call and skips it when there is none or a spin is in
     * progress.
     */
    private fun refreshGameContent() {
        val gameInfo = SC.get(
            IPrizeService::class.java
        ).getTurnTableCtrl()?.getGameInfo()
        if (gameInfo == null || isSpinning) { //如果动画正在执行是不需要更新的
            return
        }
        val currSessionHostUid = SC.get(
            IRoomService::class.java
        ).getRoomSession().getRoomInfo().getUid()
        val currentUid = SC.get(
            IUserService::class.java
        ).getProfile().getUserInfo().getUid()
        val isAdmin = SC.get(
            IRoomService::class.java
        ).getRoomSession().getSettingInfo().isSelfAdmin()
        // The close button shows only for status 0 and for the host, whose uid must be non-zero to
        // match, or for an admin.
        binding.gameCloseIv.vg(
            (gameInfo.status == 0)
                    && ((currentUid != 0L && currSessionHostUid == currentUid) || isAdmin)
        ) //只有房主或管理员才能直接结束游戏
        L.debug(TAG, "show game content view: $gameInfo")
        val joinedNum = gameInfo.joinRecords?.size ?: 0
        val totalNum = gameInfo.participateMaxNum
        val winnerInfo = gameInfo.winInfo
        val joinedNumBuilder = SpannableStringBuilder()
        SpanUtils.appendColoredText(
            joinedNumBuilder, joinedNum.toString(), R.color.prize_turntable_joined_num_color, false
        )
        // The text reads joined/total, for example 3/8, with only the joined count coloured.
        joinedNumBuilder.append("/$totalNum")
        binding.joinedNumTv.setText(joinedNumBuilder)
        // Reward is fee times joiners times win rate, truncated: a fee of 100, 4 joiners and a
        // rate of 0.9 give 360.
        binding.rewardTv.setText(
            (gameInfo.entranceFee * joinedNum * gameInfo.winRate).toInt().toString()
        )

        // The wheel is updated last because it may start a spin, which sets isSpinning and blocks
        // further refreshes.
        updateJoinButton(gameInfo)
        updateCountdown(gameInfo)
        updateWheelAndSpin(gameInfo, winnerInfo)
    }

    private fun updateCountdown(gameInfo: TurntableGameInfo) {
        // The countdown appears only for status 0 with at least two joiners; otherwise it is reset
        // and hidden.
        val shouldShowCountdown = gameInfo.status == 0
                && (gameInfo.joinRecords?.size ?: 0) >= 2
        if (!shouldShowCountdown) {
            binding.countdownView.reset()
            binding.countdownView.vg(false)
            return
        }
        val serverStartTime = gameInfo.startTime
        val serverCurTime = gameInfo.curTime
        val createDate = gameInfo.createTime
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The server times are a snapshot taken at localRecordTime, so the real time passed since
        // then is subtracted to keep the countdown right however old the info is.
        val differenceLocal: Long = (elapsedRealtime - gameInfo.localRecordTime)
        // For example, start minus current is 15000 ms and 2500 ms have passed: 12500 / 1000 gives
        // 12, and the +1 below starts the countdown at 13.
        val timeLeftSeconds =
            (serverStartTime - serverCurTime - differenceLocal) / 1000

        // Nothing is started once no whole seconds remain or the game has no create time.
        if (createDate != 0L && serverCurTime < serverStartTime && timeLeftSeconds > 0) {
            binding.countdownView.startCountdown(20, (timeLeftSeconds.toInt() + 1))
        }
    }

    private fun updateJoinButton(gameInfo: TurntableGameInfo) {
        // Falls back to the account uid when the profile uid is 0, so that join records still
        // match.
        var currentUid = SC.get(
            IUserService::class.java
        ).getProfile().getUserInfo().getUid()
        if (currentUid == 0L) {
            currentUid = SC.get(
                IUserService::class.java
            ).getProfile().getUserAccount().uid
        }

        val hasJoined = gameInfo.joinRecords
            ?.any { it != null && it.uid == currentUid } == true

        // Joining needs status 0, no record for this user and a free seat; with 8 seats and 8
        // records it is false.
        val canJoin = gameInfo.status == 0 && !hasJoined
                && gameInfo.participateMaxNum > (gameInfo.joinRecords?.size ?: 0)

        val joinBtn = binding.joinTv
        if (joinBtn != null) {
            joinBtn.setEnabled(canJoin)
            val msg = SpannableStringBuilder()
            val bgResId: Int

            if (canJoin) {
                bgResId = R.drawable.prize_turntable_join_btn_bg
                // The listener is bound again on each refresh so it captures the current gameInfo.
                joinBtn.onSingleClick { view -> onJoinClick(gameInfo, view) }

                // Enabled text is the join label, a line break, then "(", a coin image and the fee
                // with ")", where only the bracketed fee text is shrunk.
                msg.append(ResUtils.getString(R.string.prize_turntable_join))
                msg.append("\n")

                msg.append("(")
                // This span covers only the "(" just appended.
                msg.setSpan(
                    AbsoluteSizeSpan(ResUtils.getDimen(R.dimen.prize_turntable_join_fee_text_size)),
                    msg.length - 1,
                    msg.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                SpanUtils.appendImage(msg, R.drawable.prize_turntable_coin_icon)

                val coinText: String = gameInfo.entranceFee.toString() + ")"
                msg.append(coinText)
                // This span covers the fee digits and ")", leaving the coin image out.
                msg.setSpan(
                    AbsoluteSizeSpan(ResUtils.getDimen(R.dimen.prize_turntable_join_fee_text_size)),
                    msg.length - coinText.length,
                    msg.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                bgResId = R.drawable.prize_turntable_join_btn_disabled_bg
                // Disabled state drops the click listener and says joined if the user is in an
                // open game, otherwise closed.
                joinBtn.setOnClickListener(null)
                if (gameInfo.status == 0 && hasJoined) {
                    msg.append(ResUtils.getString(R.string.prize_turntable_joined))
                } else {
                    msg.append(ResUtils.getString(R.string.prize_turntable_join_closed))
                }
            }

            joinBtn.setText(msg)
            joinBtn.setBackgroundResource(bgResId)
        }
    }

    private fun onJoinClick(gameInfo: TurntableGameInfo, view: View) {
        val ctrl = SC.get(
            IPrizeService::class.java
        ).getTurnTableCtrl()
        // A missing controller or a game not able to play stops the join with a toast.
        if (ctrl == null || !ctrl.isAbleToPlay()) {
            BellToast.showToast(ResUtils.getString(R.string.prize_turntable_game_not_running))
            return
        }

        val storage = LocalStorageManager
        // The flag is stored before the dialog shows, so the reminder appears only once even if
        // the user cancels it.
        if (!storage.getBoolean("hadRemindedGoldCost", false)) {
            //提醒是否消耗金币
            storage.putBoolean("hadRemindedGoldCost", true)
            val builder = BaseCommonDialog.Builder(getContext())
            val stateName: String = SC.get(
                IPrizeService::class.java
            ).getTurnTableCtrl()?.getEntranceFee()?.toString() ?: ""
            // The xxx placeholder in the string resource is replaced by the controller's entrance
            // fee.
            builder.setContent(
                ResUtils.getString(R.string.prize_turntable_cost_remind).replace("xxx", stateName)
            )
            builder.setDialogCancelable(false)
            builder.setLeftTxt(ResUtils.getString(R.string.prize_turntable_cancel))
            builder.setRightTxt(ResUtils.getString(R.string.prize_turntable_confirm))
            builder.setRightClickListener { confirmButton -> confirmJoin(gameInfo, confirmButton) }
            builder.build().show()
        } else {
            // After the first reminder, a click joins directly.
            mViewModel.joinTurntableGame(gameInfo.id)
        }
    }

    private fun confirmJoin(gameInfo: TurntableGameInfo, it: View) {
        mViewModel.joinTurntableGame(gameInfo.id)
    }

    private fun updateWheelAndSpin(
        gameInfo: TurntableGameInfo, winnerInfo: TurntableWinnerInfo?
    ) {
        val turnTable: TurnTableView = binding.turnTableView
        if (turnTable == null) {
            return
        }

        //只更新刷新的数据即可
        val itemsCache = turnTable.collectItems()

        // Records are matched to cached wheel items by avatar and re-added with their new index;
        // unmatched records get a new item. With duplicate avatars, only the first record reuses
        // the cached item.
        val joinRecords = gameInfo.joinRecords
        joinRecords?.forEachIndexed { index, record ->
            val avatar = record.userAvatar ?: ""
            if (itemsCache != null && itemsCache.containsKey(avatar)) {
                val item = itemsCache.remove(avatar)
                item?.index = index
                item?.let {
                    turnTable.addItem(it)
                }
            } else {
                val info = TurnTableView.ItemInfo(
                    record.uid, avatar, index, null
                )
                turnTable.addItem(info)
            }
        }
        // Cached items that no record claimed are discarded here before refresh.
        itemsCache?.clear()

        //刷新列表
        turnTable.refresh()

        // Only status 1 can lead to a spin or a result dialog.
        if (gameInfo.status != 1) {
            return
        }

        val curTime = gameInfo.curTime
        val startTime = gameInfo.startTime
        val timerEndTime = gameInfo.resultsDisplayTime
        L.info(TAG, "shouldTurnTable: $curTime , $startTime , $timerEndTime")
        if (gameInfo.isGameDrawing()) {
            if (winnerInfo != null) {
                // Seconds are truncated: 4700 ms left gives 4, so the spin below lasts 4000 ms.
                val leftSeconds = (timerEndTime - curTime) / 1000
                // With under a second left, the result dialog opens at once without any spin.
                if (leftSeconds < 1) {
                    L.info(TAG, "not time left open result dialog")
                    showResultDialog(winnerInfo)
                } else {
                    var winnerIndex = 0
                    val totalItemSize: Int = turnTable.items.size
                    // The last item whose uid matches wins; if none matches, the wheel stops on
                    // item 0.
                    turnTable.items?.forEachIndexed { index, item ->
                        if (winnerInfo.uid == item.uid) {
                            winnerIndex = index
                        }
                    }

                    if (totalItemSize > 1) {
                        // For 4 items and winner index 1, each slice is 90 degrees and destAngle
                        // is 360 - 90 * 1.5 = 225, the middle of that slice.
                        val anglePerItem: Int = 360 / totalItemSize
                        val destAngle = 360f - anglePerItem * (winnerIndex + 0.5f)
                        // Short windows under 3 s use 5 turns, longer ones 10.
                        val rotateCount: Float = if (leftSeconds < 3) 5f else 10f

                        // Frames speed up during the spin, and isSpinning holds off refreshes
                        // until the result dialog is done.
                        timer.setInterval(100)
                        isSpinning = true

                        L.info(TAG, "start spinning anim $leftSeconds")
                        turnTable.startAnimator(destAngle, leftSeconds * 1000, rotateCount)
                        turnTable.setOnAnimEndCallback { onSpinAnimFinished(winnerInfo) }
                    } else {
                        L.info(
                            TAG, "not enough size: $totalItemSize , ${turnTable.items}"
                        )
                    }
                }
            }
        } else {
            //还没开奖
            L.error(TAG, "The game should be drawing but not start")
        }
    }

    /**
     * Offers a recharge dialog whose right button opens the charge flow with the dialog's context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoinInsufficientEvent(event: TurnTableEvent.JoinTurntableGameInsufficientCoinEvent) {
        // Does nothing when there is no context.
        val builder = BaseCommonDialog.Builder(getContext() ?: return)
        builder.setDialogCancelable(false)
        builder.setContent(ResUtils.getString(R.string.prize_turntable_coin_insufficient))
        builder.setRightTxt(ResUtils.getString(R.string.prize_turntable_recharge))
        builder.setRightClickListener { view -> onRechargeClick(builder, view) }
        builder.build().show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from the event bus so no further events reach this view.
        CoreUtils.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the frame timer so it does not keep running after the view is torn down.
        timer.stop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameResultDisplayFinishedEvent(event: TurnTableEvent.GameResultDisplayFinishedEvent) {
        // Restarts the frames after a result display only if the panel is still showing.
        if (isVisible) {
            timer?.start()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideGameContentContainerEvent(event: TurnTableEvent.HideTurntableGameContentContainerEvent) {
        // Goes through setGameVisible, so the frame timer stops and the countdown is reset as
        // well.
        setGameVisible(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGameContentContainerEvent(event: TurnTableEvent.ShowTurntableGameContentContainerEvent) {
        // Stopping first and then starting restarts the frame timer; vg is used directly, so the
        // countdown is not reset, unlike setGameVisible.
        if (isVisible) {
            timer.stop()
        }
        this.vg(true)

        timer.start()
        refreshGameContent()
        if (event.autoHideSmallEntry) {
            CoreUtils.send(TurnTableEvent.HideTurntableGameEntryEvent())
        }
        // Posted on every show, whether or not the user has joined.
        CoreUtils.send(TurnTableEvent.ShowUserJoinedTurntableGameHintEvent(2))

        //打开过显示游戏的面板了就不需要重复显示了，直到切换房间之前都不需要再弹
        if (!gameAvailable) {
            gameAvailable = true
            // The once-only flag is set here too, at once, so an opened panel is not
            // auto-shown again.
            resetDailyAutoShowFlag()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTurntableGameContentViewEvent(event: TurnTableEvent.UpdateTurntableGameContentContainerViewEvent) {
        // Hidden panels ignore updates; the next show event refreshes anyway.
        if (isVisible) {
            refreshGameContent()
        }
    }
}
