package com.jaldavia.room.video

import android.view.View
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.StringUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomFragmentLiveBinding
import com.jaldavia.room.video.pk.LivePkView
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.LiveItemBean
import com.jaldavia.service.api.room.bean.LivePkData
import com.jaldavia.service.api.room.bean.LivePkGiftData
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.LimitClickUtils
import com.pelridor.erban.libcommon.widget.ButtonItem

class LiveFragment : MVPBaseFragment<ILiveView, LivePresenter>(), ILiveView {

    private var isAttention = false
    private var dialogManager: DialogManager? = null
    private var contentView: View? = null
    private lateinit var binding: RoomFragmentLiveBinding
    private var liveItem: LiveItemBean? = null
    private var lastUid: Long = 0
    private var pkView: LivePkView? = null
    private var isMicOpen: Boolean = false
    private val mainMenuItems = ArrayList<ButtonItem>()
    private var isFirstShow = false
    private var isPaused = false
    private var isReleased = false
    private var isLoading = false
    private var currentMode = 0
    private var floatView: View? = null
    private var isAudioMuted = false
    private var isVideoMuted = false
    private var initialized2 = false
    private var isCameraOn = false
    private val idSet = LinkedHashSet<Int>()
    private val limitClickUtils = LimitClickUtils()

    override fun updateSeatSound(pos: Int, hasSound: Boolean) {
        binding.roomViewMode.setMicSound(pos, hasSound)
    }

    override fun updateLianMicUser(user: LianMaiUser) {
        binding.roomViewMode.updateMicSpeaking(user)
    }

    override fun closeMultipleVideoView() {
        L.m("jorin", "closeMultipleVideoView roomFlLiveVideo.removeAllViews")
        // The seat list is cleared only outside co-hosting, and not when micType is 2, so active
        // co-host seats survive leaving the multi-video layout.
        if (!presenter.isLianMic && presenter.micType != 2) {
            clearAllLianMic()
        }
        // Reset so the next showMultipleVideoView loads the cover and tears down video again.
        coverLoaded = false
        isVideoMuted = false
        isCameraOn = false
        binding.roomIvLive1V4Cover.visibility = View.GONE
        hideGuestCover()
        showBackgroundAnimation()
        binding.roomFlLiveVideo.visibility = View.VISIBLE
        binding.imageSlot12.visibility = View.GONE
        binding.roomFlLive1V4Tip.visibility = View.GONE
        refreshLiveLayout()
        releaseModeView()
        if (presenter.isRoomOwner) {
            if (!presenter.videoInfo.isOpenScreenCap) {
                // Cleared whenever the camera preview is rebuilt; the screen-capture branch keeps
                // its value.
                initialized2 = false
                if (presenter.isTrtcRoom) {
                    // TRTC rooms wait until the local preview can be attached; other rooms drop
                    // the old local view and re-attach on a later main-loop pass.
                    setupLocalVideoWhenReady(binding.roomFlLiveVideo)
                } else {
                    presenter.removeLocalVideo()
                    mHandler.post { attachLiveVideo(this) }
                }
            } else {
                prepareLiveCover()
            }
        } else {
            binding.roomFlLiveVideo.removeAllViews()
            // Unmutes the room owner's stream, which may have been muted while the multi-video
            // layout was shown.
            presenter.muteRemoteAudioStream(presenter.roomUid, false)
            // A viewer on the boss mic keeps publishing, so their local view stays.
            if (!presenter.isSelfOnBossMic) {
                presenter.removeLocalVideo()
            }
            presenter.removeRemoteVideo()
            // Posted so the remote view is set up after the removals above have run.
            mHandler.post { setupRemoteVideoView(this) }
        }
    }

    /**
     * Guards the one-time cover load in showMultipleVideoView; every path that restores the
     * single-video layout sets it back to false.
     */
    private var coverLoaded = false

    override fun checkPermission(type: Int) {
        // Type 2 needs only the microphone; every other type goes through the camera permission
        // check.
        if (type == 2) {
            XXPermissions.with(requireContext())
                .permission("android.permission.RECORD_AUDIO")
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        // The dialog appears only for a permanent denial; an ordinary denial does
                        // nothing, so the user can be asked again.
                        if (never) {
                            val superPlayerListener = object : DialogDefaultListener() {}
                            val baseDialog = BaseDialog(
                                requireContext(),
                                BaseApp.context.resources.getString(com.jaldavia.app.R.string.y1),
                                superPlayerListener
                            )
                            baseDialog.setOkText(BaseApp.context.resources.getString(com.jaldavia.app.R.string.D))
                            baseDialog.setCancelText(BaseApp.context.resources.getString(com.jaldavia.app.R.string.x))
                            baseDialog.show()
                        }
                    }

                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // A partial grant does not apply, so applyLianMic runs only when every
                        // requested permission is held.
                        if (all) {
                            presenter.applyLianMic(type)
                        }
                    }
                })
        } else {
            checkCameraPermission({
                presenter.applyLianMic(type)
            })
        }
    }

    override fun showMultipleVideoView() {
        L.m("jorin", "showMultipleVideoView roomFlLiveVideo.removeAllViews")
        binding.frameSlot6.visibility = View.GONE
        binding.frameSlot10.visibility = View.GONE
        binding.imageSlot12.visibility = View.GONE
        binding.roomFlLiveVideo.removeAllViews()
        binding.roomFlLiveVideo.visibility = View.GONE
        binding.imageSlot9.visibility = View.GONE
        binding.frameSlot12.visibility = View.GONE
        presenter.roomInfo?.let {
            updateRoomBg(
                it.bgId,
                it.backPic,
                it.validBgUrl,
                it.isDynamicType,
                it.customizeBg,
                R.drawable.y0,
                true
            )
        }
        // The notice shows only when isNewerVersion holds for the video version and notice pair;
        // otherwise any earlier notice is hidden.
        if (StringUtils.isNewerVersion(
                presenter.videoInfo.version,
                presenter.videoInfo.versionNotice
            )
        ) {
            binding.playTipBinding.noticeLayout.visibility = View.VISIBLE
            binding.playTipBinding.noticeText.text = presenter.videoInfo.versionNotice
        } else {
            binding.playTipBinding.noticeLayout.visibility = View.GONE
        }
        refreshLiveLayout()
        showVideoTip(presenter.videoInfo.videoState)
        // Runs once until coverLoaded is reset, so repeated calls do not reload the cover or
        // remove the local video again.
        if (!coverLoaded) {
            binding.roomIvLive1V4Cover.visibility = View.VISIBLE
            ImageLoadUtils.loadDefaultImage(
                requireContext(),
                presenter.roomInfo.cover,
                binding.roomIvLive1V4Cover
            )
            coverLoaded = true
            if (presenter.isRoomOwner) {
                if (!presenter.videoInfo.isOpenScreenCap) {
                    initialized2 = false
                    presenter.removeLocalVideo()
                } else {
                    prepareLiveCover()
                }
            } else {
                // Posted so the room uid set updates after the current layout pass.
                mHandler.post { updateRoomUidSet(this) }
            }
        }
    }

    override fun updatePkData(data: LivePkData) {
        pkView?.updatePkData(data)
    }

    override fun updateTopMargins() {
        // Extra offset while the boss seat is shown
        val topHeight = if (presenter.isBossSeatOpen) {
            ResUtils.getDimen(R.dimen.H0)
        } else {
            0
        }
        binding.roomIvLive1V4Cover.lp()?.let {
            it.topMargin =
                ResUtils.getDimen(R.dimen.n1) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + topHeight
        }
        binding.roomFlLive1V4Tip.lp()?.let {
            it.topMargin =
                ResUtils.getDimen(R.dimen.n1) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + topHeight
        }
        binding.roomFlLive1V4Tip2.lp()?.let {
            it.topMargin =
                ResUtils.getDimen(R.dimen.n1) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + topHeight
        }
        binding.roomViewLiveRightSkip.lp()?.let {
            it.topMargin =
                ResUtils.getDimen(R.dimen.l1) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + topHeight
        }
        binding.roomLlLivePkOther.lp()?.let {
            it.topMargin =
                ResUtils.getDimen(R.dimen.p1) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + topHeight
        }
        binding.roomIvLivePkClose.lp()?.let {
            it.topMargin =
                ResUtils.getDimen(R.dimen.b0) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + topHeight
        }
        binding.roomIvMuteVoice.lp()?.let {
            it.topMargin =
                ResUtils.getDimen(R.dimen.b0) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + topHeight
        }
        binding.roomLlEndInfo.lp()?.let {
            it.topMargin =
                ResUtils.getDimen(R.dimen.m) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + topHeight
        }
        binding.roomLlLivePkSeat.lp()?.let {
            it.topMargin =
                ResUtils.getDimen(R.dimen.A0) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + topHeight
        }
        binding.roomViewMode.lp()?.let {
            it.topMargin =
                ResUtils.getDimen(R.dimen.n1) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + topHeight
        }
        // Skipped when no PK view exists; it gets the same margin as the cover.
        pkView?.let {
            it.lp()?.let { layoutParams ->
                layoutParams.topMargin =
                    ResUtils.getDimen(R.dimen.n1) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + topHeight
            }
        }
    }

    override fun resetView() {
        hideMaskLayer()
        pkView?.resetPkView()
        isAudioMuted = false
        // Runs on the main thread because resetView may be called from elsewhere; the other view
        // updates below are not wrapped.
        CoreUtils.runInMainThread {
            hidePkView()
        }
        hideGuestCover()
        binding.roomLlLivePkOther.visibility = View.GONE
        binding.roomViewLiveRightSkip.visibility = View.GONE
        binding.roomLlLivePkSeat.visibility = View.GONE
        // Zero clears the remembered uid so the next user is not treated as already shown.
        lastUid = 0L
        L.m("jorin", "resetView roomFlLiveVideo.removeAllViews")
        binding.roomFlLiveVideo.removeAllViews()
        refreshLiveLayout()
        releaseModeView()
        // Cleared together with the mute and camera flags so the next multi-video show starts
        // fresh.
        coverLoaded = false
        isVideoMuted = false
        isCameraOn = false
        binding.roomIvLive1V4Cover.visibility = View.GONE
        binding.imageSlot9.visibility = View.VISIBLE
        binding.roomFlLiveVideo.visibility = View.VISIBLE
        binding.imageSlot12.visibility = View.GONE
        binding.roomFlLive1V4Tip.visibility = View.GONE
    }

    fun closeLive() {
        L.m("LiveFragment", "closeLive")
        // Open room dialogs are dismissed before the UI is torn down.
        SC.get(IRoomModulesSvr::class.java).dismissDialog()
        closeLiveUI()
    }

    override fun showWishDialog() {
        // Ignored when logActionState rejects the action.
        if (!logActionState("showWishDialog")) {
            return
        }
        SC.get(IPrizeModuleSvr::class.java).showWishDialog(requireContext())
    }

    override fun updatePkGift(data: LivePkGiftData?) {
        // Callers must pass non-null data while a PK view exists, since null throws here; with no
        // PK view the call does nothing.
        pkView?.updateGiftData(data!!)
    }
}
