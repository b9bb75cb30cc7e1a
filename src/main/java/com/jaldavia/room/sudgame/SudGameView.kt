/*
 * A frame layout that hosts a game view supplied by its SudGameVM and turns the view model's
 * LiveData updates into calls on this view. Every constructor inflates the binding first, so the
 * binding exists before initDataObserver wires the observers to the host activity's lifecycle.
 * initListener registers with CoreUtils, and onDestroy unregisters. While registered, the
 * @Subscribe handler reacts to game-close events: close code 0 opens a confirmation dialog that
 * depends on whether the user is the game captain and on the game state, and close code 2 releases
 * the game. switchGame forwards a switch to the view model only when the game state is neither 1
 * nor 2.
 */
package com.jaldavia.room.sudgame

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomViewSudGameBinding
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.baseview.BaseFrameLayout
import com.jaldavia.ui.mvvm.MVVMBaseFrameLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SudGameView : MVVMBaseFrameLayout<SudGameVM> {

    private lateinit var binding: RoomViewSudGameBinding

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Passing attachToRoot true adds the inflated layout as a child of this view.
        binding = RoomViewSudGameBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A null content clears the container, and any other view replaces nothing but is added on top
     * of what the container already holds.
     */
    private fun attachContent(contentView: View?) {
        if (contentView == null) {
            binding.gameContainer.removeAllViews()
        } else {
            // A View may have only one parent, and addView throws IllegalStateException for a view
            // that is still attached elsewhere, so it is detached first.
            val parent = contentView.parent
            if (parent != null && parent is ViewGroup) {
                parent.removeView(contentView)
            }
            binding.gameContainer.addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    private fun refreshViewModel() {
        mViewModel.notifySelfIn()
    }

    private fun onResultEvent() {

    }

    private fun onContentViewChanged(content: View?) {
        attachContent(content)
    }

    private fun onOpenChanged(open: Boolean?) {
        applyOpen(open!!)
    }

    private fun onMicChanged(micOpen: Boolean?) {
        // A null microphone value is ignored rather than passed on.
        micOpen?.let {
            setMicStatus(it)
        }
    }

    private fun onShowChanged(isShow: Boolean?) {
        applyShow(isShow)
    }

    private fun onGameStateEvent(isSelfInGame: Boolean?) {
        onGameStart()
    }

    private fun onRefreshEvent(empty: Any?) {
        refreshViewModel()
    }

    private fun onResultEventHandler(empty: Any?) {
        onResultEvent()
    }

    private fun applyShow(isShow: Boolean?) {
    }

    private fun applyOpen(open: Boolean) {
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Inside apply, this is the activity, so every observer lives as long as the activity's
        // lifecycle, the same owner the later calls pass explicitly.
        activity.apply {
            mViewModel.gameViewLiveData.observe(this) { view ->
                onContentViewChanged(view)
            }
            mViewModel.asrLiveData.observe(this) { open ->
                onOpenChanged(open)
            }
            mViewModel.microphoneLiveData.observe(this) { micOpen ->
                onMicChanged(micOpen)
            }
            mViewModel.inGameLiveData.observe(this) { isSelfIn ->
                onShowChanged(isSelfIn)
            }
            mViewModel.playerInLiveData.observe(activity) { isSelfIn ->
                onGameStateEvent(isSelfIn as? Boolean)
            }
            mViewModel.gameViewResetLiveData.observe(activity) { empty ->
                onRefreshEvent(empty)
            }
            mViewModel.captainLiveData.observe(activity) { result ->
                onResultEventHandler(result)
            }
        }
    }

    override fun initListener() {
        CoreUtils.register(this)
    }

    fun refreshGame() {
        mViewModel.disableGame()
    }

    /**
     * ui相关
     */
    private fun setMicStatus(micOpen: Boolean) {

    }

    private fun onGameStart() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initListener, so after destruction this view no longer
        // receives subscribed events.
        CoreUtils.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * When the user confirms, the dialog exits the game through the room service's Sud game
     * controller, and cancel does nothing.
     */
    private fun showCloseGameTips() {
        BaseDialog(
            BaseApp.gStack.topContext, ResUtils.getText(R.string.room_sud_game_close_tips),
            object : BaseDialog.OnDialogClickListener {

                override fun onOk() {
                    SC.get(IRoomService::class.java).roomBasicMgr.sudGameCtrl.exitSudGame()
                }

                override fun onCancel() {

                }
            }
        ).show()
    }

    /**
     * A user who is not the captain, or any user when no captain uid is known, gets the general
     * close tip. The captain gets a separate dialog only in game states 1 and 2, and confirming it
     * calls notifySelfEnd. For example, with self uid 7, captain uid 7 and state 2 the captain
     * dialog opens, while state 0 falls through to the general tip.
     */
    private fun handleLeaveChair() {
        val selfUid = SC.get(IUserService::class.java).profile.userInfo.uid
        val roomData = SC.get(IRoomService::class.java).roomSession.roomStateInfo
        val captainUid = roomData.roomGameInfo?.getSudGameCaptainUid()
        if (captainUid == null || selfUid != captainUid) {
            showCloseGameTips()
        } else {
            when(mViewModel.getGameState()) {
                1, 2 -> {
                    BaseDialog(BaseApp.gStack.topContext, ResUtils.getText(R.string.room_sud_game_captain_close_tips),
                        object : BaseDialog.OnDialogClickListener {

                            override fun onOk() {
                                mViewModel.notifySelfEnd()
                            }

                            override fun onCancel() {

                            }
                        }
                    ).show()
                }
                else -> {
                    showCloseGameTips()
                }
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the dialogs need. Events for a
     * game that is not opened, and close codes other than 0 and 2, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLeaveChairSucceed(data: ConnectEvent.OnSudGameClose) {
        if (data.isGameOpened()) {
            when(data.closeCode) {
                0 -> {
                    handleLeaveChair()
                }
                2 -> {
                    mViewModel.releaseGame()
                }
            }
        }
    }

    fun switchIndex(index: Int) {
        mViewModel.setMicIndex(index)
    }

    /**
     * In states 1 and 2 nothing reaches the view model. A non-empty gameId logs the switch-in-game
     * text and returns early, while a null or empty gameId logs the open-in-game text. Every other
     * state delegates the switch.
     */
    fun switchGame(activity: FragmentActivity, hasOpenSudGamePermission: Boolean, roomId: Long, gameId: String?) {
        when(mViewModel.getGameState()) {
            1, 2 -> {
                gameId?.let {
                    if(it.isNotEmpty()) {
                        L.info(BaseFrameLayout.TAG, "switchGame ${ResUtils.getText(R.string.room_sud_game_switch_in_game)}")
                        return
                    }
                }

                L.info(BaseFrameLayout.TAG, "switchGame ${ResUtils.getText(R.string.room_sud_game_open_in_game)}")
            }
            else -> {
                mViewModel.switchGame(activity, hasOpenSudGamePermission, roomId, gameId)
            }
        }
    }
}
