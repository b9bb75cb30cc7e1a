/*
 * Builds and drives the bottom control bar of a live video room: it inflates a view binding, wires
 * its buttons to click handlers, and redraws badges, buttons and function-menu items whenever the
 * presenter calls back through IBottomView. Room, video, PK and function-config state is read from
 * the presenter, while the view itself keeps only the IM unread count, a click throttle and a
 * lazily created progress dialog. Most actions pass through a throttle, an activity liveness check
 * and, for mic, camera and guest actions, a runtime permission request before a dialog opens or an
 * event is posted with CoreUtils.send. updateBottomView is the broad refresh: it recomputes the
 * type 19 menu item, badges, the chat, game, face, mic and camera controls, and queries unread IM
 * messages off the main thread.
 */
package com.jaldavia.room.video.home.bottom

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.im.message.IIMMessageCore
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.room.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.room.face.DynamicFaceDialog
import com.jaldavia.room.DaemonService
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomViewLiveBottomBinding
import com.jaldavia.room.function.RoomFuncDialog
import com.jaldavia.room.video.interactive.LiveInteractiveTypeDialogFragment
import com.jaldavia.room.video.mode.guest.LiveModeGuestDialog
import com.jaldavia.room.video.mode.tip.RoomModePop
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.live.LiveEvent
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.VideoRoomFuncUtils
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvp.MVPBaseFrameLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.LimitClickUtils
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements IBottomView for LiveBottomPresenter; the presenter comes from createPresenter and is
 * read through mPresenter, and no handler here checks it for null.
 */
class LiveBottomView : MVPBaseFrameLayout<IBottomView, LiveBottomPresenter>, IBottomView {
    /**
     * Each constructor inflates the layout and sets binding, so every path into the view
     * initialises the lateinit field that all other members touch.
     */
    constructor(context: Context) : super(context) {
        initBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding(context)
    }

    /**
     * Inflated with attachToRoot true, so the layout's children are added directly to this frame.
     */
    private lateinit var binding: RoomViewLiveBottomBinding

    /**
     * Last IM unread count; only setImMsgCountOnMain writes it, on the main thread.
     */
    private var imMsgCount: Int = 0 //消息未读数
    /**
     * Shared by all throttled handlers, each passing its own key (a view, a view id or a string)
     * and a window in milliseconds.
     */
    private val clickLimiter = LimitClickUtils()

    private fun initBinding(context: Context) {
        binding = RoomViewLiveBottomBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Sums every value in msgMap for the function badge, e.g. {19: 2, 7: 3} shows "5"; a null map
     * leaves the sum at 0, which hides the badge.
     */
    private fun refreshMsgCount() {
        var msgCount = 0
        mPresenter.videoFuncConfigInfo.msgMap?.forEach { entry ->
            msgCount += entry.value
        }
        setBadgeText(msgCount, binding.roomTvMsgCount)
        // Sent on every refresh, so callers that only changed item visibility, such as
        // updateGameView and updatePkView, also get OnUpdateFunctionConfigEvent out by calling
        // this.
        CoreUtils.send(RoomEvent.OnUpdateFunctionConfigEvent())
    }

    /**
     * Throttled for 1 s on the wait-animation view. onGuestListClick uses a different key, and
     * both end in openGuestDialog.
     */
    private fun onGuestButtonClick(view: View) {
        if (clickLimiter.isFastClick(binding.roomSvgaApplyWait, 1000)) {
            return
        }
        if (isActivityUnavailable(activity)) {
            return
        }
        openGuestDialog()
    }

    /**
     * Runs only once audio permission is fully granted. The owner toggles directly; a guest
     * toggles only when not banned, and a banned guest's tap changes nothing.
     */
    private fun onMicClick(view: View) {
        checkPermission(listOf(Manifest.permission.RECORD_AUDIO)) {
            if (mPresenter.isRoomOwner) {
                mPresenter.setMicState()
            } else {
                if (!mPresenter.videoInfo.isBanMic) {
                    // isMicOnOff is read before setMicState, so this branch is the switch-off
                    // case. The volume-0 event is delayed 300 ms, while switching on reports 31 at
                    // once.
                    if (mPresenter.videoInfo.isMicOnOff) {
                        handler.postDelayed(
                            {
                                CoreUtils.send(LiveEvent.OnSpeakerVolume(mPresenter.uid, 0f))
                            }, 300
                        )
                    } else {
                        CoreUtils.send(LiveEvent.OnSpeakerVolume(mPresenter.uid, 31f))
                    }
                    mPresenter.setMicState()
                }
            }
            // Started after every granted tap, including a banned guest's tap that toggled
            // nothing.
            DaemonService.start(BaseApp.gContext)
        }
    }

    private fun onMsgClick(view: View) {
        showMsgView(view)
    }

    /**
     * Boss video already on: needs only audio and passes 0. Otherwise it needs camera and audio
     * and passes 1.
     */
    private fun onCameraClick(view: View) {
        if (mPresenter.isBossVideo) {
            checkPermission(listOf(Manifest.permission.RECORD_AUDIO)) {
                mPresenter.switchMicType(0)
                DaemonService.start(BaseApp.gContext)
            }
        } else {
            checkPermission(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                mPresenter.switchMicType(1)
                DaemonService.start(BaseApp.gContext)
            }
        }
    }

    private fun onGuestListClick(view: View) {
        if (clickLimiter.isFastClick(binding.roomTvLiveGuest, 1000)) {
            return
        }
        if (isActivityUnavailable(activity)) {
            return
        }
        openGuestDialog()
    }

    private fun onInputClick(view: View) {
        showChatInput(view)
    }

    private fun onChatInputClick(view: View) {
        showChatInput(view)
    }

    /**
     * Throttled 1 s on the gift view, then asks for the gift panel with the room info's uid.
     */
    private fun onGiftClick(view: View?) {
        if (clickLimiter.isFastClick(binding.roomSvgaGift, 1000)) {
            return
        }
        CoreUtils.send(RoomAction.OnShowGiftView(mPresenter.roomInfo.uid))
    }

    /**
     * Opens the function dialog with an empty argument Bundle, after a 1 s throttle on the
     * function icon and an activity liveness check.
     */
    private fun onFuncClick(view: View?) {
        if (clickLimiter.isFastClick(binding.roomIvFunction, 1000)) {
            return
        }
        if (isActivityUnavailable(activity)) {
            return
        }
        RoomFuncDialog().apply {
            this.arguments = Bundle()
        }.show(activity.supportFragmentManager, "RoomFunctionDialog")
    }

    private fun onFaceIconClick(view: View?) {
        openFaceDialog()
    }

    /**
     * No throttle or confirmation here; onSingleClick on the close icon is the only guard.
     */
    private fun onGameCloseClick(view: View) {
        mPresenter.closeGame()
    }

    /**
     * One instance, posted by showProgressDialog. It is dropped with every other pending callback
     * in onDestroy and onDestroyView.
     */
    private val dismissTask = Runnable { hideProgressDialog() }

    /**
     * Reached from the permission callback, so the dialog work is forced onto the main thread
     * through CoreUtils.runInMainThread.
     */
    private fun showGuestDialog() {
        CoreUtils.runInMainThread { showGuestDialogOnMain() }
    }
    private var progressDialog: BaseProgressDialog? = null
    private fun showGuestDialogOnMain() {
        // A non-owner in a room with autoUpMic == 1 gets the interactive-type dialog instead of
        // the guest dialog.
        if (mPresenter.getVideoInfo().autoUpMic == 1 && !mPresenter.isRoomOwner) {
            val fragment = LiveInteractiveTypeDialogFragment()
            fragment.arguments = Bundle()
            fragment.show(activity.supportFragmentManager, "LiveInteractiveTypeDialogFragment")
        } else {
            // Traced: the owner gets type 3; a non-owner already in the guest list or waiting gets
            // 2; anyone else gets 1.
            var type = 1
            if (mPresenter.isRoomOwner) {
                type = 3
            } else if (mPresenter.isInGuestList || mPresenter.isWaiting) {
                type = 2
            }
            val bundle = Bundle()
            bundle.putInt("type", type)
            val dialog = LiveModeGuestDialog()
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager, "LiveModeGuestDialog")
        }
        DaemonService.start(BaseApp.gContext)
    }

    /**
     * The dialog is created once and reused. It is shown only if not already showing, and any
     * exception is printed and swallowed.
     */
    private fun showProgressDialog() {
        try {
            if (null == progressDialog) {
                progressDialog = BaseProgressDialog(activity)
            }
            if (null != progressDialog && !progressDialog!!.isShowing) {
                progressDialog?.showWithMessage(resources.getString(R.string.room_progress_loading))
            }
            // Posted on every call, even when the dialog was already up, so each call schedules
            // another dismissal 2 s later.
            handler.postDelayed(dismissTask, 2000)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Does nothing if no dialog was ever created or it is already hidden; the instance is kept for
     * the next show.
     */
    fun hideProgressDialog() {
        if (null != progressDialog) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    private fun setImMsgCountOnMain(count: Int) {
        imMsgCount = count
        setBadgeText(count, binding.roomTvImMsgCount)
    }

    /**
     * Throttled per view id for 1 s. The log event is sent before the mute check, so it is
     * recorded even when a muted user's tap does nothing.
     */
    private fun showChatInput(view: View) {
        if (clickLimiter.isFastClick(view.id, 1000)) {
            return
        }
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(BaseLogAction(
            "30"
        )
        ))
        if (mPresenter.roomInfo.isMute) {
            return
        }
        // publicChatSwitch 0 opens the input; any other value only shows the chat-off toast.
        if (mPresenter.roomInfo.publicChatSwitch == 0) {
            CoreUtils.send(RoomAction.OnShowInputView())
        } else {
            BellToast.showToast(ResUtils.getText(R.string.room_public_chat_off_tip))
        }
    }

    /**
     * Examples: 150 shows "99+", 7 shows "7", and 0 or a negative count hides the badge.
     */
    private fun setBadgeText(count: Int, textView: TextView) {
        if (count > 0) {
            if (count > 99) {
                textView.text = "99+"
            } else {
                textView.text = "$count"
            }
            textView.visibility = VISIBLE
        } else {
            textView.visibility = GONE
        }
    }

    /**
     * Decodes the asset anew on each call, asynchronously. The view becomes visible only when
     * decoding succeeds and is hidden on error.
     */
    private fun playApplyWaitAnimation() {
        SVGAParser(context).decodeFromAssets(
            "room_live_lian_mic_wait.svga", object :
                SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (binding.roomSvgaApplyWait != null) {
                        val drawable = SVGADrawable(videoItem)
                        binding.roomSvgaApplyWait.setImageDrawable(drawable)
                        binding.roomSvgaApplyWait.startAnimation()
                        binding.roomSvgaApplyWait.visibility = VISIBLE
                    }
                }

                override fun onError() {
                    if (binding.roomSvgaApplyWait != null) {
                        binding.roomSvgaApplyWait.visibility = GONE
                    }
                    L.error(TAG, "startApplyWait onError")
                }
            })
    }

    /**
     * Hides the view before pausing and clearing, so a later play must make it visible again,
     * which the success callback does.
     */
    private fun stopApplyWaitAnimation() {
        if (binding.roomSvgaApplyWait != null) {
            binding.roomSvgaApplyWait.visibility = GONE
            binding.roomSvgaApplyWait.pauseAnimation()
            binding.roomSvgaApplyWait.clearAnimation()
        }
    }

    /**
     * Only the owner sees a count, e.g. size 4 gives the count background with text "4". A
     * non-owner, or size 0, gets the plain background and empty text.
     */
    private fun updateGuestBadge(size: Int) {
        if (size > 0 && mPresenter.isRoomOwner) {
            binding.roomTvLiveGuest.setBackgroundResource(R.drawable.room_bg_live_guest_count)
            binding.roomTvLiveGuest.text = "" + size
        } else {
            binding.roomTvLiveGuest.setBackgroundResource(R.drawable.room_bg_live_guest)
            binding.roomTvLiveGuest.text = ""
        }
    }

    /**
     * Runs on the IO dispatcher from updateBottomView; the result reaches the UI through
     * updateImMsgCount's post.
     */
    private fun queryUnreadCount() {
        updateImMsgCount(CoreManager.getCore(IIMMessageCore::class.java).queryUnreadMsg())
    }

    /**
     * The action runs only when onGranted reports all requested permissions granted. A partial
     * grant does nothing.
     */
    private fun checkPermission(permissions: List<String>, action: BaseAction) {
        XXPermissions.with(activity)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onDenied(
                    permissions: MutableList<String>,
                    never: Boolean,
                ) {
                    // Only a permanent denial shows the dialog whose OK opens the permission
                    // settings screen. An ordinary denial is silent, so the user can simply tap
                    // again.
                    if (never) {
                        val baseDialog =
                            BaseDialog(
                                activity,
                                BaseApp.getContext().resources
                                    .getString(com.jaldavia.app.R.string.permission_dialog_message),
                                object : BaseDialog.OnDialogClickListener {
                                    override fun onCancel() {}
                                    override fun onOk() {
                                        XXPermissions.startPermissionActivity(
                                            activity,
                                            permissions
                                        )
                                    }
                                })
                        baseDialog.setOkText(
                            BaseApp.getContext().resources.getString(com.jaldavia.app.R.string.permission_dialog_ok)
                        )
                        baseDialog.setCancelText(
                            BaseApp.getContext().resources.getString(com.jaldavia.app.R.string.permission_dialog_cancel)
                        )
                        baseDialog.show()
                    }
                }

                override fun onGranted(
                    permissions: MutableList<String>,
                    all: Boolean,
                ) {
                    if (all) {
                        action.call()
                    }
                }
            })
    }

    /**
     * Sets visibility on every item of every group whose groupType is 3, skipping null lists. It
     * sends no event itself; updateGameView follows with refreshMsgCount.
     */
    private fun setGameOptionVisible(visible: Boolean) {
        var groups = mPresenter.videoFuncConfigInfo.funcGroupList
        groups?.forEach { group ->
            if (group.groupType == 3) {
                var funcList = group.funcList;
                funcList?.forEach { videoRoomFunctionItem ->
                    videoRoomFunctionItem.setVisible(visible)
                }
            }
        }
    }

    /**
     * Throttled 500 ms on a string key. Only the owner or a user for whom isSelfLianMai is true
     * reaches showFaceDialog; others get a toast.
     */
    private fun openFaceDialog() {
        if (clickLimiter.isFastClick("onFaceClicked", 500)) {
            return
        }
        if (isActivityUnavailable(activity)) {
            return
        }
        if (!(mPresenter.isRoomOwner || mPresenter.isSelfLianMai)) {
            BellToast.showToast(ResUtils.getText(R.string.room_face_not_allowed_tip))
        } else {
            activity?.run { if (!isFinishing && !isDestroyed) {
                showFaceDialog()
            } }
        }
    }

    /**
     * Throttled 500 ms per view id, then posts OnShowMsgView.
     */
    private fun showMsgView(view: View) {
        if (clickLimiter.isFastClick(view.id, 500)) {
            return
        }
        if (isActivityUnavailable(activity)) {
            return
        }
        CoreUtils.send(RoomAction.OnShowMsgView())
    }

    /**
     * True for a null, finishing or destroyed activity; every dialog path checks this before
     * touching the fragment manager.
     */
    private fun isActivityUnavailable(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    override fun onBeforeInit() {

    }

    /**
     * Buttons wired with plain setOnClickListener rely on their handlers' own clickLimiter checks,
     * while mic, camera, face and game close go through onSingleClick.
     */
    override fun initListeners() {
        binding.roomSvgaApplyWait.setOnClickListener { view -> onGuestButtonClick(view) }
        binding.roomTvLiveGuest.setOnClickListener { view -> onGuestListClick(view) }
        binding.roomTvInput.setOnClickListener { view -> onInputClick(view) }
        binding.roomLlInput.setOnClickListener { view -> onChatInputClick(view) }
        binding.roomSvgaGift.setOnClickListener { view -> onGiftClick(view) }
        // The gift animation is decoded once here. A decode error is ignored, leaving the gift
        // view still clickable but unanimated.
        SVGAParser(binding.roomSvgaGift.getContext()).decodeFromAssets("room_gift_page.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.roomSvgaGift.setVideoItem(videoItem)
                binding.roomSvgaGift.startAnimation()
            }
            override fun onError() {

            }
        })
        binding.roomIvFunction.setOnClickListener { view -> onFuncClick(view) }
        binding.roomIvFace.onSingleClick { view -> onFaceIconClick(view) }
        binding.roomIvLiveGameClose.onSingleClick { view -> onGameCloseClick(view) }
        binding.roomIvLiveMic.onSingleClick { view -> onMicClick(view) }
        binding.roomIvMsg.setOnClickListener { view -> onMsgClick(view) }
        binding.roomIvLiveCamera.onSingleClick { view -> onCameraClick(view) }
    }

    override fun onAfterInit() {

    }

    override fun createPresenter(): LiveBottomPresenter {
        return LiveBottomPresenter()
    }

    override fun hideGameClose() {
        binding.roomIvLiveGameClose.setVisibility(GONE);
    }

    /**
     * Shows the progress dialog first, which dismisses itself 2 s later through dismissTask, and
     * then opens DynamicFaceDialog with an empty Bundle.
     */
    override fun showFaceDialog() {
        if (isActivityUnavailable(activity)) {
            return
        }
        activity?.run { if (!isFinishing && !isDestroyed) {
            showProgressDialog()
            DynamicFaceDialog().apply {
                // 可以在这里为fragment设置参数
                this.arguments = Bundle()
            }.show(activity.supportFragmentManager, "DynamicFaceDialog")
        } }
    }

    override fun showGameClose() {
        binding.roomIvLiveGameClose.setVisibility(VISIBLE);
    }

    /**
     * The game items are hidden only for the owner while the app version status is 2 or a PK runs.
     * A null status leaves the PK flag as the sole test, and every other user sees them.
     */
    override fun updateGameView() {
        val status = SC.get(IAppSvr::class.java).configCtrl.getAppVersion()
        L.info(TAG, "updateGameView status = " + status?.status)
        if (mPresenter.isRoomOwner && ((status != null && status.status == 2) || mPresenter.videoPkInfo.isPkRunning)) {
            setGameOptionVisible(false)
        } else {
            setGameOptionVisible(true)
        }
        refreshMsgCount()
    }

    override fun updateImMsgCount(count: Int) {
        // handler is this view's own main-thread Handler (BaseFrameLayout), never null. Posting is
        // required because queryUnreadCount runs on the IO dispatcher.
        handler?.post { setImMsgCountOnMain(count) }
    }

    /**
     * Enabled only when publicChatSwitch is 0 and the user is not muted, e.g. switch 0 but muted
     * gives the disabled look. These are the same two conditions showChatInput checks.
     */
    override fun updateChatButton() {
        val hasPublicChatSwitch = mPresenter.roomInfo.publicChatSwitch == 0
        val hasPublicChat = if (hasPublicChatSwitch) !mPresenter.roomInfo.isMute else false
        if (hasPublicChat) {
            binding.roomTvInput.text = "Hi..."
            binding.roomIvInputDisabled.visibility = GONE
            binding.roomTvInput.visibility = VISIBLE
            binding.roomTvInput.setTextColor(BaseApp.getContext().resources.getColor(R.color.room_input_hint_enabled))
            binding.roomLlInput.setBackgroundResource(R.drawable.room_bg_input_enabled)
        } else {
            binding.roomIvInputDisabled.visibility = VISIBLE
            binding.roomTvInput.visibility = GONE
            binding.roomTvInput.setTextColor(BaseApp.getContext().resources.getColor(R.color.room_input_hint_disabled))
            binding.roomLlInput.setBackgroundResource(R.drawable.room_bg_input_disabled)
        }
    }

    /**
     * Anchored to the function button, with the negated room_mode_pop_offset dimension among the
     * offsets passed to showOnAnchor.
     */
    override fun showModePop() {
        RoomModePop(context)
            .showOnAnchor(binding.roomIvFunction, 2, 0, -ResUtils.getDimen(R.dimen.room_mode_pop_offset), 0)
    }

    /**
     * A running PK or a pending invitation hides both guest controls, and so does default mode.
     * Otherwise a user in the guest list or waiting sees the wait animation view, and everyone
     * else sees the guest-list button.
     */
    override fun updateModeButtons() {
        if (mPresenter.videoPkInfo.isPkRunning || mPresenter.getVideoPkInfo().isInvited()) {
            binding.roomTvLiveGuest.setVisibility(GONE)
            binding.roomSvgaApplyWait.setVisibility(GONE)
        } else {
            if (mPresenter.isDefaultMode()) {
                binding.roomSvgaApplyWait.setVisibility(GONE)
                binding.roomTvLiveGuest.setVisibility(GONE)
            } else {
                if (mPresenter.isInGuestList || mPresenter.isWaiting) {
                    binding.roomSvgaApplyWait.setVisibility(VISIBLE)
                    binding.roomTvLiveGuest.setVisibility(GONE)
                } else {
                    binding.roomSvgaApplyWait.setVisibility(GONE)
                    binding.roomTvLiveGuest.setVisibility(VISIBLE)
                }
            }
        }
    }

    /**
     * Order matters: the type 19 visibility is set before refreshMsgCount so that the sent event
     * carries it. updateGameView then refreshes a second time after its own visibility change.
     */
    override fun updateBottomView() {
        val vi = VideoRoomFuncUtils.findItemByType(mPresenter.videoFuncConfigInfo.funcGroupList, 19)
        if (vi != null) {
            if (mPresenter.isRoomOwner) {
                // The type 19 item is shown only to the owner while no PK, 1v1, 1v4 or more-mode
                // link is active; every non-owner has it hidden.
                if (mPresenter.videoPkInfo.isPkRunning || mPresenter.isLianMic1v1 || mPresenter.isLianMai1v4 || mPresenter.isLiveMoreMode) {
                    L.debug(TAG, "updateBottomView roomFlLivePk gone")
                    vi.isVisible = false
                } else {
                    vi.isVisible = true
                }
            } else {
                vi.isVisible = false
            }
        }
        refreshMsgCount()
        if (mPresenter.isRoomOwner) {
            if (mPresenter.videoPkInfo.isPkRunning || mPresenter.isLianMic1v1 || mPresenter.isLianMai1v4) {
                L.debug(TAG, "updateBottomView roomFlLivePk gone")
            }
            if (mPresenter.isRoomOwner) {
                // For the owner, the game close button follows gameId: an empty or null id hides
                // it.
                if (TextUtils.isEmpty(mPresenter.roomInfo.gameId)) {
                    binding.roomIvLiveGameClose.setVisibility(GONE)
                } else {
                    binding.roomIvLiveGameClose.setVisibility(VISIBLE)
                }
            }
        } else {
            L.debug(TAG, "updateBottomView roomFlLivePk gone")
        }
        updateChatButton()
        updateGameView()
        setFaceViewVisible((mPresenter.isRoomOwner || mPresenter.isSelfLianMai) && !mPresenter.isVideoPkRunning)
        // If no lifecycle owner is found, the unread count is simply not queried on this refresh.
        // The coroutine is tied to that owner's lifecycle.
        val lifecycleOwner = this.findViewTreeLifecycleOwner()
        lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
            queryUnreadCount()
        }
        if (mPresenter.roomEnterInfo.roomState != null) {
            val liveRoomState = mPresenter.roomEnterInfo.roomState
            onLiveGuestUpdated(liveRoomState.waitingLianMaiNumber)
        }
        // Handled after roomState, so when both states exist the V2 waiting number is the one left
        // on the guest badge.
        if (mPresenter.roomEnterInfo.roomStateV2 != null) {
            val liveRoomState = mPresenter.roomEnterInfo.roomStateV2
            onLiveGuestUpdated(liveRoomState.waitingLianMaiNumber)
        }
        // The owner's icon follows masterInfo. A guest's shows on only when the mic is on and not
        // banned.
        if (mPresenter.isRoomOwner) {
            setMicBtnOpenAndEnable(mPresenter.masterInfo.isMicOnOff)
        } else {
            setMicBtnOpenAndEnable(
                mPresenter.videoInfo.isMicOnOff && !mPresenter.videoInfo.isBanMic
            )
        }
        setMicVisible(mPresenter.isRoomOwner || mPresenter.isSelfLianMai)
        updateBossVideo(mPresenter.isBossVideo)
    }

    /**
     * The badge is always updated. A running PK hides the guest-list button for everyone, and the
     * owner's visibility is otherwise left to updateModeButtons.
     */
    override fun onLiveGuestUpdated(size: Int) {
        L.info(TAG, "updateLiveGuest size = $size")
        updateGuestBadge(size)

        if (mPresenter.videoPkInfo.isPkRunning) {
            binding.roomTvLiveGuest.visibility = GONE
        } else {
            L.info(TAG, "updateLiveGuest isRoomOwner = " + mPresenter.isRoomOwner)
            if (!mPresenter.isRoomOwner) {
                // A waiting non-owner gets the animation restarted on each update, since
                // playApplyWaitAnimation decodes and starts it again.
                if (mPresenter.isInGuestList || mPresenter.isWaiting) {
                    binding.roomTvLiveGuest.visibility = GONE
                    playApplyWaitAnimation()
                } else {
                    if (mPresenter.isDefaultMode()) {
                        binding.roomSvgaApplyWait.visibility = GONE
                        binding.roomTvLiveGuest.visibility = GONE
                    } else {
                        binding.roomTvLiveGuest.visibility = VISIBLE
                    }
                    stopApplyWaitAnimation()
                }
            }
        }
    }

    /**
     * Same visibility rule as in updateBottomView. The icon swap to the invited drawable happens
     * only on the owner's visible path.
     */
    override fun updatePkView() {
        val item = VideoRoomFuncUtils.findItemByType(mPresenter.videoFuncConfigInfo.funcGroupList, 19)
        if (item != null) {
            if (!mPresenter.videoPkInfo.isPkRunning && !mPresenter.isLianMic1v1 && !mPresenter.isLianMai1v4 && !mPresenter.isLiveMoreMode) {
                if (mPresenter.isRoomOwner) {
                    item.isVisible = true
                    val bean = VideoRoomFuncUtils.getGameBean(item)
                    // the PK entry shows a different icon while an invitation is pending
                    bean?.resId = if (mPresenter.videoPkInfo.isInvited) R.drawable.room_ic_live_pk_invited else R.drawable.room_ic_live_pk
                } else {
                    L.debug(TAG, "updatePkView roomFlLivePk gone")
                    item.isVisible = false
                }
            } else {
                item.isVisible = false
                L.debug(TAG, "updatePkView roomFlLivePk gone")
            }
        }
        refreshMsgCount()
    }

    /**
     * Clears every pending post on this handler, including dismissTask and the delayed volume-0
     * event.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Hides the dialog before clearing callbacks, because removing dismissTask means it would
     * otherwise never be dismissed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideProgressDialog()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Returns early without an event if the count is already 0. When the item exists, its count is
     * what is checked; when it does not, only a stored 0 returns early, and a missing key is
     * written as 0 and refreshed.
     */
    override fun resetFuncMsgCount() {
        val item = VideoRoomFuncUtils.findItemByType(mPresenter.videoFuncConfigInfo.funcGroupList, 19);
        if (item != null) {
            if (item.getMsgCount() == 0) {
                return
            }
            item.setMsgCount(0)
            mPresenter.videoFuncConfigInfo.msgMap[19] = 0
            refreshMsgCount()
        } else {
            val storedCount = mPresenter.videoFuncConfigInfo.msgMap[19];
            if (storedCount != null && storedCount == 0) {
                return
            }
            mPresenter.videoFuncConfigInfo.msgMap[19] = 0
            refreshMsgCount()
        }
    }

    /**
     * Camera and audio are both required for any guest flow, even for a viewer just opening the
     * guest list.
     */
    override fun openGuestDialog() {
        checkPermission(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            showGuestDialog()
        }
    }

    /**
     * Visible: face icon and short input shown, full input row gone. Hidden: face icon becomes
     * INVISIBLE, keeping its space, short input gone and full input row shown.
     */
    override fun setFaceViewVisible(isVisible: Boolean) {
        L.debug(TAG, "setFaceViewVisible:$isVisible")
        if (isVisible) {
            binding.roomIvFace.setVisibility(VISIBLE);
            binding.roomViewShortInput.setVisibility(VISIBLE);
            binding.roomLlInput.setVisibility(GONE);
        } else {
            binding.roomIvFace.setVisibility(INVISIBLE);
            binding.roomViewShortInput.setVisibility(GONE);
            binding.roomLlInput.setVisibility(VISIBLE);
        }
    }

    /**
     * Only swaps the icon; enabling or disabling the button is not touched here.
     */
    override fun setMicBtnOpenAndEnable(speakOnOff: Boolean) {
        L.infoFormat(TAG, "setMicBtnOpen speakOnOff: %b", speakOnOff)
        if (speakOnOff) {
            binding.roomIvLiveMic.setImageResource(R.drawable.room_ic_live_mic_on)
        } else {
            binding.roomIvLiveMic.setImageResource(R.drawable.room_ic_live_mic_off)
        }
    }

    override fun setMicVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.roomIvLiveMic.visibility = VISIBLE
        } else {
            binding.roomIvLiveMic.visibility = GONE
        }
    }

    /**
     * The icon follows mPresenter.isBossVideo, and isSelfOnBossMic is handed to vg for the camera
     * button.
     */
    override fun updateBossVideo(isVideo: Boolean) {
        binding.roomIvLiveCamera.vg(mPresenter.isSelfOnBossMic)
        if (mPresenter.isBossVideo) {
            binding.roomIvLiveCamera.setImageResource(R.drawable.room_ic_live_camera_on)
        } else {
            binding.roomIvLiveCamera.setImageResource(R.drawable.room_ic_live_camera_off)
        }
    }

    /**
     * Stored only for the owner when no PK, 1v1, 1v4 or more-mode link is active; otherwise the
     * number is dropped. E.g. 3 sets msgMap[19] and the item to 3 and refreshes the badge.
     */
    override fun setFuncMsgCount(number: Int) {
        if ((mPresenter.videoPkInfo == null || (!mPresenter.videoPkInfo.isPkRunning))
            && !mPresenter.isLianMic1v1 && !mPresenter.isLianMai1v4 && !mPresenter.isLiveMoreMode) {
            if (mPresenter.isRoomOwner) {
                mPresenter.videoFuncConfigInfo.msgMap.put(19, number)
                val itemPk = VideoRoomFuncUtils.findItemByType(mPresenter.videoFuncConfigInfo.funcGroupList, 19)
                if (itemPk != null) {
                    itemPk.setMsgCount(number)
                }
                // A number of 0 updates the map and item but skips the refresh, so the badge keeps
                // its old total until another refresh.
                if (number > 0) {
                    refreshMsgCount()
                }
            }
        }
    }

}
