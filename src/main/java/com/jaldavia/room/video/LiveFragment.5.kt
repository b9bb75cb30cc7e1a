package com.jaldavia.room.video

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.base.core.user.bean.ColorTextVo
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.setMargin
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.gift.api.IGiftModuleSvr
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomFragmentLiveBinding
import com.jaldavia.room.video.dialog.LivePayDialog
import com.jaldavia.room.video.pk.LivePkView
import com.jaldavia.room.widget.RoomLayerUnderGiftContainer
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.LiveItemBean
import com.jaldavia.service.api.room.bean.LivePkData
import com.jaldavia.service.api.room.bean.ModuleRouteViewInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.bumptech.glide.request.target.CustomTarget
import com.gyf.immersionbar.ImmersionBar
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.AnimationUtils
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.pelridor.erban.libcommon.widget.ButtonItem

class LiveFragment : MVPBaseFragment<ILiveView, LivePresenter>(), ILiveView {
    private var isCameraOn = false
    private var isMicOpen = false
    private var lastUid: Long = 0

    private var initialized2 = false

    private var liveItem: LiveItemBean? = null

    private var contentView: View? = null

    private val guestUids = LinkedHashSet<Int>()

    private var payDialog: LivePayDialog? = null

    private var overlayView: View? = null
    private var pkView: LivePkView? = null
    private var dialogManager: DialogManager? = null

    private var coverTarget: CustomTarget<Bitmap>? = null

    private var hintShown = false
    private var stateFlag = false
    private val buttonItems = ArrayList<ButtonItem>()

    private lateinit var mBinding: RoomFragmentLiveBinding

    private fun createGiftView() {
        // The gift view is created once and reused afterwards.
        if (contentView == null) {
            contentView = SC.getService(IGiftModuleSvr::class.java)
                .createGiftDoubleView(context, mBinding.viewStub1)
        }
    }

    @Synchronized
    override fun updateLiveLianMai(data: List<LianMaiUser>) {
        L.info("alex", "updateLiveLianMai")
        // Only the post runs under the lock; dispatchLianMaiUsers runs later on mHandler's thread
        // with the same list reference.
        mHandler.post { dispatchLianMaiUsers(data, this) }
    }

    override fun dismissLoadToast() {
        if (dialogManager != null) {
            dialogManager?.dismiss()
        }
    }

    override fun dismissPayDialog(roomPwd: String?) {
        if (payDialog != null) {
            payDialog?.dismiss()
            payDialog = null
            hideAnimationView()
        }
        // The room is entered only if the presenter has not entered it yet, but checkRoomEntry
        // runs on every call.
        L.debug("alex", "dismissPayDialog isEnterRoom: " + presenter.roomEnterInfo.isEnterRoom)
        val bundle: Bundle? = getArguments()
        if (!presenter.roomEnterInfo.isEnterRoom) {
            var sceneStr: String? = null
            if (bundle != null) {
                sceneStr = bundle.getString("enter_scene")
            }
            val roomEntryMap = HashMap<String, Any>()
            if (null != sceneStr) {
                roomEntryMap["enter_scene"] = sceneStr
            }
            // An empty or null password keeps the one already on liveItem; liveItem must be set by
            // now, since the !! below throws otherwise.
            if (!StrUtils.isEmpty(roomPwd)) {
                liveItem?.password = roomPwd
            }
            presenter.enterVideoRoom(liveItem!!.roomId, liveItem!!.password, liveItem!!.cover, roomEntryMap)
        }
        checkRoomEntry()
    }

    private fun startAnim() {
        mBinding.levelAnimView.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoComplete() {
                // INVISIBLE keeps the animation view's layout space after playback.
                mBinding.levelAnimView.setVisibility(View.INVISIBLE)
            }

            override fun onVideoDestroy() {
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
            }

            override fun onVideoConfigReady(animConfig: AnimConfig): Boolean {
                return false
            }
        })
    }

    private fun refreshLiveState() {
        // A mic type above 2 shows the single video only after entering the room; otherwise type 2
        // or a 1v1 link falls to the link-mic layout. The mic panel and margins refresh on every
        // path.
        if (presenter.isEnterRoom && presenter.getMicType() > 2) {
            showSingleVideo()
        } else if (presenter.isLianMic1v1 || presenter.getMicType() == 2) {
            showLianMicUser(
                presenter.lianMicUid,
                presenter.videoInfo.lianMicAvatar,
                presenter.videoInfo.lianMicType,
                presenter.videoInfo.lianMicNick
            )
            showLianMicVideo(
                presenter.lianMicUid,
                presenter.videoInfo.lianMicAvatar,
                presenter.videoInfo.lianMicType
            )
        } else if (presenter.isLianMai1v4) {
            val list = presenter.videoInfo.liveLianMaiList
            updateLiveLianMai(list)
            showMultipleVideoView()
            postFirstJoinSetup()
        }
        refreshMicPanel()
        updateTopMargins()
    }

    private fun setupLocalVideoWhenReady(container: FrameLayout) {
        if (initialized2) return

        // initialized2 is set only inside the permission callback, so calls made before it runs
        // request the permission again. The role switch happens before the local video is bound.
        checkCameraPermission {
            presenter.switchRole(true)
            initialized2 = true

            val userService = SC.getService(IUserService::class.java)
            presenter.setupLocalVideo(container, userService.profile.getUserInfo().uid.toInt())
            prepareLiveCover()
        }
    }

    private fun initPkView() {
        if (pkView == null) {
            pkView = LivePkView(requireContext())
            mBinding.viewStub2.setStubView(pkView)
        }
        // A finished PK result (winUid above 0) is applied before any running PK data.
        if (presenter.videoPkInfo != null && presenter.videoPkInfo.pkFinishData != null && presenter.videoPkInfo.pkFinishData.winUid > 0) {
            onLivePkFinish(presenter.videoPkInfo.pkFinishData)
        }
        if (presenter.videoPkInfo != null && presenter.videoPkInfo.isPkRunning && presenter.videoPkInfo.livePkData != null) {
            applyPkData(presenter.videoPkInfo.livePkData)
        }
    }

    private fun initRoomState() {
        // A running PK takes the room background and a 1v4 link takes neither background nor
        // cover; the ticket is used in every case.
        if (presenter.videoPkInfo.isPkRunning) {
            val roomInfo = presenter.roomInfo
            if (roomInfo != null) {
                updateRoomBg(
                    roomInfo.bgId,
                    roomInfo.backPic,
                    roomInfo.validBgUrl,
                    roomInfo.isDynamicType,
                    roomInfo.customizeBg,
                    R.drawable.y0,
                    true
                )
            }
        } else if (!presenter.isLianMai1v4) {
            loadCover()
        }
        enterRoomWithTicket(liveItem!!.ticket)
        // The pager is set up on a later message, so it checks that the fragment is still
        // attached.
        mHandler.post(Runnable {
            if (isAttached()) {
                setupPager(liveItem!!.ticket)
            }
        })
    }

    private fun showLianMicGuest(url: String?) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        mBinding.frameSlot6.setVisibility(0)
        mBinding.liveGuideView.updateLayout(2, 0, 0, 0, 0)
        mBinding.frameSlot10.setVisibility(8)
        mBinding.frameSlot12.setVisibility(8)
        mBinding.imageSlot11.setVisibility(8)
        ImageLoadUtils.loadDefaultImage(requireContext(), url, mBinding.imageSlot8)
        ImageLoadUtils.loadAvatarSmall(requireContext(), url, mBinding.imageSlot6)
        mBinding.multiTextView2.setText(presenter.videoInfo.lianMicNick)
        val colorTextVo: ColorTextVo? = presenter.videoInfo.colorTextVo
        // The previous nick effect is cleared first so it doesn't carry over when no colour text
        // is set.
        mBinding.multiTextView2.clearEffect()
        if (colorTextVo != null) {
            mBinding.multiTextView2.setEffect(colorTextVo.colorNick)
        } else {
            mBinding.multiTextView2.setTextColor(ResUtils.getColor(R.color.H))
        }
    }

    private fun showEndPunishmentDialog() {
        DialogManager(requireContext()).showConfirmDialog(
            ResUtils.getString(R.string.z6),
            object : DialogManager.OnDialogClickListener {
                override fun onCancel() {
                }

                override fun onOk() {
                    presenter.endPunishment()
                }
            })
    }

    private fun applyPkData(livePkData: LivePkData) {
        pkView?.setVisibility(View.VISIBLE)
        // When this room accepted the PK, the opponent is the originator, so its avatar, nick and
        // follow state are shown; lastUid always holds the opponent's uid.
        if (presenter.roomUid == livePkData.acceptUid) {
            ImageLoadUtils.loadDefaultImage(
                requireContext(),
                livePkData.originateAvatar,
                mBinding.avatarImage
            )
            mBinding.marqueeTextView.setText(livePkData.originateNick)
            lastUid = livePkData.originateUid
            updateAttentionView(livePkData.hasOriginateFollow)
        } else {
            ImageLoadUtils.loadDefaultImage(
                requireContext(),
                livePkData.acceptAvatar,
                mBinding.avatarImage
            )
            mBinding.marqueeTextView.setText(livePkData.acceptNick)
            lastUid = livePkData.acceptUid
            updateAttentionView(livePkData.hasAcceptFollow)
        }
        // With more than two in the video, tip 2 is shown whatever the video state.
        if (presenter.videoInfo.count > 2) {
            showVideoTip(2)
        } else {
            showVideoTip(presenter.videoInfo.videoState)
        }
    }

    private fun logActionState(action: String): Boolean {
        // The value returned is the resumed state read before logging.
        val resumed = isResumed()
        L.info("LiveFragment", "action: $action, roomUid: ${liveItem?.roomId},\n supVis: ${isSupportVisible()} , resume: ${isResumed()},\n live presenter: $presenter\n cur fragment: $this")
        return resumed
    }

    private fun showCoverBackground() {
        showBackgroundAnimation()
        mBinding.imageSlot9.setAlpha(0.8f)
        ImageLoadUtils.loadBackgroundImage(context, presenter.roomInfo.cover, mBinding.imageSlot9)
    }

    private fun showBackgroundAnimation() {
        // Fades in over 300 ms only when not already visible, so repeated calls don't restart the
        // animation.
        if (mBinding.imageSlot9.visibility != View.VISIBLE) {
            AnimationUtils.animateVisibility(mBinding.imageSlot9, AnimationUtils.AnimationState.STATE_SHOW, 300)
        }
    }

    private fun updateRouteView(model: ModuleRouteViewInfo?) {
        ensureGiftContainer()
        val container = overlayView
        // The route view needs the overlay to be a RoomLayerUnderGiftContainer; a null model is
        // ignored.
        if (container is RoomLayerUnderGiftContainer && model != null) {
            container.showRouteView(model)
        }
    }

    private fun showLianMicUserInfo() {
        buttonItems.clear()
        val lianMicUid = presenter.lianMicUid
        // A uid of 0 means no link-mic user, so no event is sent; the button list is cleared
        // either way.
        if (lianMicUid > 0L) {
            CoreUtils.send(RoomAction.OnShowUserInfo(lianMicUid))
        }
    }

companion object {

    private fun adjustDanmuMargin(fragment: LiveFragment) {
        // The current top margin is read first and the status bar height added to it, so each call
        // adds the height again: margin 8 plus bar 24 gives 32, and a second call gives 56.
        // Non-margin params count as 0.
        val layoutParams = fragment.mBinding.flDanmu.getLayoutParams()

        // Push the danmu layer below the status bar on top of its own top margin
        fragment.mBinding.flDanmu.setMargin(
            top = (((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin) ?: 0) + ImmersionBar.z(fragment)
        )
    }

    private fun joinGameIfAny(fragment: LiveFragment) {
        // A game is joined only when the room has a non-empty game id.
        if (!TextUtils.isEmpty(fragment.presenter.roomInfo.gameId)) {
            val d = fragment.presenter
            d.joinGame(d.roomInfo.gameId, d.roomId, d.uid)
        }
    }

    private fun openRoomGiftBoard(fragment: LiveFragment) {
        fragment.showGiftDialog2(fragment.presenter.roomUid, 0, 0, false, 0)
    }

    private fun openRouterUrl(url: String) {
        RouterManager.routeTo(url)
    }

    private fun openGiftBoardFromArgs(fragment: LiveFragment) {
        val args: Bundle? = fragment.getArguments()
        // The board opens only when a tab index was passed; a missing gift id reads as 0.
        if (args != null && args.containsKey("default_gift_board_tab_index")) {

            fragment.showGiftDialog2(
                0, args.getInt("default_gift_board_tab_index"), 0, false,
                args.getInt("default_gift_board_gift_id")
            )
        }
    }

    private fun hideBannerView(fragment: LiveFragment) {
        fragment.mBinding.textView6.setVisibility(8)
    }

    // Leaves only the room owner's uid in the guest set
    private fun updateRoomUidSet(fragment: LiveFragment) {
        // Stored uids are Int, so each is widened to Long to compare with the room uid; the remote
        // view is removed once more here if the owner was already a guest.
        for (value in fragment.guestUids) {
            if (value.toLong() == fragment.presenter.getRoomUid()) {
                fragment.removeRemoteVideoOnce()
                break
            }
        }
        fragment.guestUids.clear()
        fragment.guestUids.add(fragment.presenter.getRoomUid().toInt())
        fragment.removeRemoteVideoOnce()
    }

    private fun hideOverlay(fragment: LiveFragment) {
        fragment.mBinding.frameSlot5.setVisibility(8)
    }

    private fun setupGuestVideo(fragment: LiveFragment, lianMaiUser: LianMaiUser) {
        fragment.presenter.setupLocalVideo(fragment.mBinding.roomFlLiveGuest, lianMaiUser.uid.toInt())
    }

    private fun hideOverlayDelayed(fragment: LiveFragment) {
        fragment.mBinding.frameSlot5.setVisibility(8)
    }
}
}
