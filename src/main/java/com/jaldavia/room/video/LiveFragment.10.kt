package com.jaldavia.room.video

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentManager
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.audio.chair.FrameAnimation
import com.jaldavia.room.audio.cover.RoomCoverDialog
import com.jaldavia.room.box.RoomBoxDialogFragment
import com.jaldavia.room.databinding.RoomFragmentLiveBinding
import com.jaldavia.room.video.pk.LivePkView
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.LiveItemBean
import com.jaldavia.service.api.room.bean.LiveVideoInfo
import com.jaldavia.service.api.room.info.RoomInfo
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.bumptech.glide.request.target.CustomTarget
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config

/**
 * Live video room screen. initView can be called before the content view exists, so setup is split
 * between the isViewInit, initPending and initialized flags.
 */
class LiveFragment : MVPBaseFragment<ILiveView, LivePresenter>(), ILiveView {
    override fun getContentView(): View {
        mBinding = RoomFragmentLiveBinding.inflate(layoutInflater)
        // initView checks this flag and defers its work until the binding below has been inflated.
        isViewInit = true
        return mBinding.root
    }

    override fun showRoomBox() {
        // logActionState decides whether the box may open now. When it returns false, nothing is
        // shown.
        if (!logActionState("showRoomBoxView")) {
            return
        }
        val dialog = RoomBoxDialogFragment()
        dialog.arguments = Bundle()
        // Uses the activity's manager while attached, so the dialog is not tied to this fragment's
        // child manager. Otherwise it falls back to the child manager.
        val fragmentManager: FragmentManager? =
            if (activity != null) requireActivity().supportFragmentManager else childFragmentManager
        dialog.show(fragmentManager!!, "RoomBoxFragmentDialog")
    }


    override fun showOwnerInfo(roomInfo: RoomInfo) {
        SC.get(IUserModuleSvr::class.java).showOwnerInfoDialog(childFragmentManager, roomInfo)
    }

    override fun showRoomCover() {
        val dialog = RoomCoverDialog()
        dialog.arguments = Bundle()
        dialog.show(childFragmentManager, "RoomCoverDialog")
    }

    override fun updateCharmSwitch() {
        val isEnable = mPresenter.isCharmSwitchEnable()
        mBinding.charmViewAlt.setCharmSwitchEnable(isEnable)
        mBinding.charmView.setCharmSwitchEnable(isEnable)
    }

    override fun initView() {
        L.info("LiveFragment", "Live video init view isViewInit:$isViewInit :viewExist: ${this::mBinding.isInitialized} $this")
        // The mini flag is read and then cleared even when setup is deferred below. A later call
        // therefore sees false, and only isInitialized remembers it.
        if (mPresenter.getRoomEnterInfo().isRoomMini()) {
            this.isInitialized = true
        }
        mPresenter.getRoomEnterInfo().setIsRoomMini(false)
        // The content view is not created yet; initialization is deferred
        if (!isViewInit) {
            initPending = true
            return
        }

        // Everything in this block runs at most once per fragment instance. updateBossView, after
        // the block, runs on every call.
        if (!initialized) {
            initialized = true
            L.info("LiveFragment", "Live video init view start : $this")
            initPkView()
            showVideoTip(mPresenter.getVideoInfo().getVideoState())
            dismissDialog2()
            releaseEnterAnimation()
            // Any dialog still open from earlier is closed before the views are rebuilt.
            if (appDialog != null) {
                appDialog!!.dismiss()
            }
            appDialog = null
            createGiftView()
            refreshLiveState()
            bindAnimListener()
            refreshGiftFlag()
            mHandler.postDelayed({ this.joinGameIfAny(this)}, 300)
            // The cover is shown only to a non-owner who has not paid, and only when the room
            // ticket is above zero.
            if (!SC.get(IRoomService::class.java).getRoomSession().getUserInfo().isRoomOwner() && !SC.get(
                    IRoomService::class.java
                ).getRoomSession().getRoomBaseInfo().isHasPayment() && SC.get(IRoomService::class.java)
                    .getRoomSession().getRoomBaseInfo().getTicket() > 0
            ) {
                showRoomCover2()
            }
            showPlayerIntoView()
            // This is a one-shot flag. It is cleared before the board is posted, so a later init
            // does not open the gift board again.
            if (Config.getInstance(BaseApp.gContext).getBoolean("showRoomGiftView", false)) {
                Config.getInstance(BaseApp.gContext).setBoolean("showRoomGiftView", false)
                mHandler.postDelayed({ this.openRoomGiftBoard(this) }, 200)
            }

            // When isFirstJoin is false, remote video setup is skipped here and the flag is set
            // for the next instance. A running PK or 1v4 layout takes priority over single-host
            // video.
            if (mPresenter.getRoomEnterInfo().isFirstJoin) {
                if (mPresenter.getVideoPkInfo().isPkRunning()) {
                    updatePkVideoViews()
                } else {
                    if (mPresenter.isLianMai1v4()) {
                        removeRemoteVideoOnce()
                    } else {
                        // The host's stream goes into the main frame. The last argument is true
                        // only when screen capture is not open.
                        mPresenter.setupRemoteVideo(
                            mBinding.roomFlLiveVideo,
                            mPresenter.getRoomUid().toInt(),
                            !SC.get(IRoomService::class.java).getRoomSession().getSettingInfo()
                                .isOpenScreenCap()
                        )
                        // A guest stream is added only for 1v1 lian-mic whose type is 1.
                        if (mPresenter.isLianMic1v1() && mPresenter.getVideoInfo()
                                .getLianMicType() == 1
                        ) {
                            mPresenter.setupRemoteVideo(
                                mBinding.roomFlLiveGuest,
                                mPresenter.getLianMicUid()
                                    .toInt(),
                                true
                            )
                        }
                    }
                }
            } else {
                mPresenter.getRoomEnterInfo().setFirstJoin(true)
            }
            refreshRoomState()
            mPresenter?.getEnterRoomExpandInfo()
            mHandler.postDelayed({ this.openGiftBoardFromArgs(this) }, 300)
            L.info("LiveFragment", "Live video init view end: $this")
        }
        updateBossView()
    }


    /**
     * Status 1 hides the mask, and 2 and 3 pick the owner badge. Any other status only updates the
     * countdown and liveState.
     */
    override fun onPkStateChange(countdown: Int, status: Int) {
        pkView?.updateCountdown(countdown, status)
        this.liveState=status
        when (status) {
            1 -> {
                hideMaskLayer()
            }

            2 -> {
                showOwnerBadge(R.drawable.room_ic_pk_badge_type2)
            }

            3 -> {
                showOwnerBadge(R.drawable.room_ic_pk_badge_type3)
            }
        }
    }






    /**
     * Where local video goes depends on mode. Mic type above 2 uses liveModeView. The owner uses
     * the PK view or the main frame. A guest in video lian-mai uses the guest frame, and only
     * after camera permission.
     */
    override fun onLocalVideoActive(isOpen: Boolean) {
        if (isOpen) {
            if (mPresenter.getMicType() > 2) {
                mBinding.liveModeView.openLocalVideo()
            } else if (mPresenter.isRoomOwner) {
                // pk 时也要显示
                if (mPresenter.getVideoPkInfo().isPkRunning) {
                    pkView?.setupLocalVideoView(mPresenter.getUid())
                } else {
                    // 连麦中的单独设置
                    if (!mPresenter.isLianMai1v4()) {
                        setupLocalVideoWhenReady(mBinding.roomFlLiveVideo)
                    }
                }
            } else {
                if (mPresenter.isInVideoLianMai()) {
                    val user = mPresenter.getSelfLianMaiUser()
                    // 连麦中的单独设置
                    if (user != null && !mPresenter.isLianMai1v4()) {
                        checkCameraPermission { setupGuestVideo(this, user) }
                    }
                }
            }
        } else {
            if (mPresenter.getMicType() > 2) {
                mBinding.liveModeView.closeLocalVideo()
            } else if (mPresenter.isRoomOwner) {
                if (mPresenter.getVideoPkInfo().isPkRunning) {
                    pkView?.resetLocalVideo()
                } else {
                    // Cleared together with removing the main frame's views and local video.
                    initialized2=false
                    mBinding.roomFlLiveVideo.removeAllViews()
                    mPresenter.removeLocalVideo()
                    L.debug("dev", "closeLocalVideo roomFlLiveVideo.removeAllViews")
                    mPresenter.enableLocalVideo(false)
                }
            } else {
                if (mPresenter.isInVideoLianMai()) {
                    // 连麦中的单独设置
                    if (!mPresenter.isLianMai1v4()) {
                        mBinding.roomFlLiveGuest.removeAllViews()
                        mPresenter.removeLocalVideo()
                    }
                    // Local video is disabled even in 1v4, where the guest frame is left
                    // untouched.
                    mPresenter.enableLocalVideo(false)
                }
            }
        }
    }


    /**
     * The owner always sees the icon, on or off. A guest sees it only while state is 1.
     */
    override fun updateMicIcon(state: Int) {
        val owner = mPresenter.isRoomOwner()
        if (owner) {
            mBinding.imageSlot16.visibility = View.VISIBLE
            // 使用主播图片
            if (state == 1) {
                mBinding.imageSlot16.setImageResource(R.drawable.room_ic_owner_mic_on)
            } else {
                mBinding.imageSlot16.setImageResource(R.drawable.room_ic_owner_mic_off)
            }
        } else {
            if (state == 1) {
                mBinding.imageSlot16.visibility = View.VISIBLE
                mBinding.imageSlot16.setImageResource(R.drawable.room_ic_guest_mic_on)
            } else {
                mBinding.imageSlot16.visibility = View.GONE
            }
        }
    }

    override fun onRoomEnd(roomId: Long) {
        resetViews()
        resetOwnerState()
        stopSvgaVoice()
        // The extra reset runs 50 ms later, after the synchronous resets above.
        mHandler.postDelayed({ this.resetViewsOnCallback(this) }, 50)
    }

    /**
     * A uid of 0 stands for an empty seat. The hint goes to the PK banner while PK runs, otherwise
     * to the 1v4 overlay or textView6.
     */
    override fun showWaitingHint(uid: Long) {
        if (mPresenter.getVideoPkInfo().isPkRunning) {
            if (mPresenter.isRoomOwner(uid)) {
                pkView?.showTopBanner(ResUtils.getText(R.string.room_waiting_owner_hint))
            } else if (mPresenter.getVideoPkInfo().getPkUid() == uid) {
                pkView?.showLowerBannerTimed(ResUtils.getText(R.string.room_waiting_owner_hint))
            } else if (uid == 0L) {
                if (mPresenter.isRoomOwner) // 只有对方下麦且我也是房主才发
                    pkView?.showTopBanner(ResUtils.getText(R.string.room_waiting_nobody_hint))
            }
        } else {
            if (mPresenter.isLianMai1v4()) {
                // No hint while frameSlot4 is shown.
                if (mBinding.frameSlot4.visibility == View.VISIBLE) {
                    return
                }
                if (mPresenter.isRoomOwner(uid)) {
                    mBinding.frameSlot5.visibility = View.VISIBLE
                    mBinding.textView4.text = ResUtils.getText(R.string.room_waiting_owner_hint)
                    mHandler.postDelayed({
                        this.hideOverlay(
                            this
                        )
                    }, 3000)
                } else if (uid == 0L) {
                    // 只有对方下麦且我也是房主才发
                    if (mPresenter.isRoomOwner) {
                        mBinding.frameSlot5.visibility = View.VISIBLE
                        mBinding.textView4.text = ResUtils.getText(R.string.room_waiting_nobody_hint)
                        mHandler.postDelayed({
                            this.hideOverlayDelayed(
                                this
                            )
                        }, 3000)
                    }
                }
            } else {
                // An already visible hint is left alone, so its 3000 ms hide timer is not posted
                // twice.
                if (mBinding.textView6.visibility == View.VISIBLE) {
                    return
                }
                if (mPresenter.isRoomOwner(uid)) {
                    mBinding.textView6.visibility = View.VISIBLE
                    mBinding.textView6.text = ResUtils.getText(R.string.room_waiting_owner_hint)
                    mHandler.postDelayed(refreshRunnable, 3000)
                } else if (uid == 0L) {
                    // 只有对方下麦且我也是房主才发
                    if (mPresenter.isRoomOwner) {
                        mBinding.textView6.visibility = View.VISIBLE
                        mBinding.textView6.text = ResUtils.getText(R.string.room_waiting_nobody_hint)
                        mHandler.postDelayed(refreshRunnable, 3000)
                    }
                }
            }
        }
    }


    override fun onVideoInfo(video: LiveVideoInfo?) {
        // Skips when there is no video info or local RTC is already set up.
        if (video == null || isLocalRtcInited) {
            return
        }
        mPresenter.initManager(video.getRtcType())
        setupLocalVideoWhenReady(mBinding.roomFlLiveVideo)
    }

    /**
     * continueOperate runs only on OK. Cancel does nothing.
     */
    override fun showContinueDialog(userId: Long, mode: Int, message: String) {
        DialogManager(requireContext()).showConfirmDialog(
            message,
            object : DialogManager.OnDialogClickListener {
                override fun onCancel() {}
                override fun onOk() {
                    mPresenter.continueOperate(
                        userId,
                        mode
                    )
                }
            }
        )
    }

    /**
     * RoomState takes precedence over RoomStateV2. If both are null, the host counts as not in the
     * room.
     */
    override fun refreshRoomState() {
        var inRoom = false
        if (mPresenter.getRoomEnterInfo().getRoomState() != null) {
            inRoom = mPresenter.getRoomEnterInfo()
                .getRoomState().getInRoom()
        } else if (mPresenter.getRoomEnterInfo().getRoomStateV2() != null) {
            inRoom = mPresenter.getRoomEnterInfo()
                .getRoomStateV2().inRoom
        }
        L.debug("dev", "onRoomOwnerStateChange inRoom: $inRoom")
        // The room owner never sees the host-left overlay, whatever inRoom says.
        if (inRoom || mPresenter.isRoomOwner) {
            mBinding.frameSlot2.visibility = View.GONE
            resetOwnerState()
        } else {
            mBinding.imageSlot9.visibility = View.VISIBLE
            mBinding.imageSlot9.setImageResource(R.drawable.room_ic_owner_leave)
            mBinding.frameSlot2.visibility = View.VISIBLE
            ImageLoadUtils.loadAvatarSmall(
                requireContext(),
                mPresenter.getRoomInfo().getCover(),
                mBinding.imageSlot2
            )
            mBinding.frameSlot7.visibility = View.GONE
            L.debug("dev", "onRoomOwnerStateChange roomFlEnd visibility")
            // The follow prompt shows only when the viewer does not follow the room yet.
            if (mPresenter.getRoomInfo().isWhetherFollow) {
                mBinding.textView1.visibility = View.GONE
            } else {
                mBinding.textView1.visibility = View.VISIBLE
            }
        }
    }


    private var coverTarget: CustomTarget<Bitmap>? = null
    private var isViewInit = false
    private var initPending = false
    private var animating = false
    private var isInitialized = false
    private var isLocalRtcInited = false
    private var dialogManager: DialogManager? = null
    private var initialized = false
    private var liveItem: LiveItemBean? = null

    private var contentView: View? = null

    private var frameAnimation: FrameAnimation? = null

    private var appDialog: AppCompatDialog? = null
    private var isPaused = false

    private var lastUid: Long = 0

    // 关注
    private var isAttention = false
    private var hintShown = false

    private var isMicOpen = false
    private var pkView: LivePkView? = null
    private var liveState = 0

    private lateinit var mBinding: RoomFragmentLiveBinding

    private var initialized2 = false
    /**
     * Insertion order is kept and duplicate uids are dropped.
     */
    private val guestUids = LinkedHashSet<Int>()

    /**
     * Single shared instance posted by showWaitingHint. It hides the hint after its delay.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            mBinding.textView6.visibility = View.GONE
        }
    }
}
