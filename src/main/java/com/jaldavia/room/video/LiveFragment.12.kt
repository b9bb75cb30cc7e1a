package com.jaldavia.room.video

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.DialogFragment
import com.base.core.WebUrl
import com.base.core.common.CommonEvent
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.room.chat.RoomPrivateMsgNewDialog
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog
import com.jaldavia.mobile.ui.widget.marqueeview.Utils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.StringUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomFragmentLiveBinding
import com.jaldavia.room.video.dialog.LivePayDialog
import com.jaldavia.room.video.pk.LivePkView
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.bean.LiveItemBean
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.bumptech.glide.request.target.CustomTarget
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.widget.ButtonItem
import java.lang.ref.WeakReference
import java.util.LinkedHashSet

class LiveFragment : MVPBaseFragment<ILiveView, LivePresenter>(), ILiveView {

    private var bitmapTarget: CustomTarget<Bitmap>? = null
    private var baseDialog: BaseDialog? = null
    private var isVisibleToUser = false
    private var liveItem: LiveItemBean? = null
    private var contentView: View? = null
    private var payDialog: LivePayDialog? = null
    private var lastUid = 0L
    private var mIsInitLianMic = false
    private var hintShown = false
    private var pkView: LivePkView? = null

    private lateinit var mBinding: RoomFragmentLiveBinding

    private var isFullScreen = false
    private var isInPk = false
    private var initialized2 = false
    private val shownTypes = LinkedHashSet<Int>()

    override fun showModeView() {
        // Only an explicit not-in-room state stops here. A null roomStateV2 still lets the mode
        // view build.
        if (mPresenter.roomEnterInfo.roomStateV2 != null && !mPresenter.roomEnterInfo.roomStateV2.inRoom) {
            return
        }
        showBackgroundAnimation()
        hintShown = false
        mIsInitLianMic = false

        L.info("chen", "showModeView roomFlLiveVideo.removeAllViews")

        mBinding.frameSlot6.visibility = View.GONE
        mBinding.imageSlot12.visibility = View.GONE
        mBinding.liveStateLayout.visibility = View.GONE
        // Detach any earlier video surface before hiding the container, so a stale stream view
        // never stays attached behind the mode view.
        mBinding.roomFlLiveVideo.removeAllViews()
        mBinding.roomFlLiveVideo.visibility = View.GONE
        mBinding.imageSlot9.visibility = View.GONE
        mBinding.frameSlot7.visibility = View.GONE
        mBinding.frameSlot12.visibility = View.GONE

        mPresenter.roomInfo?.apply {
            updateRoomBg(
                bgId,
                backPic,
                validBgUrl,
                isDynamicType,
                customizeBg,
                R.drawable.room_live_default_bg,
                true
            )
        }
        val versionNotice = mPresenter.videoInfo.versionNotice
        // The version tip is shown only when StringUtils.isNewerVersion holds for the current
        // video version against the notice. Otherwise it is hidden, so an earlier tip never
        // lingers.
        if (StringUtils.isNewerVersion(mPresenter.videoInfo.version, versionNotice)) {
            mBinding.playTipBinding.layoutTip.visibility = View.VISIBLE
            mBinding.playTipBinding.tvTip.text = versionNotice
        } else {
            mBinding.playTipBinding.layoutTip.visibility = View.GONE
        }
        updateGuestView()
        showVideoTip(mPresenter.videoInfo.videoState)
        // Only the owner publishes local video. With screen capture on, the live cover is prepared
        // instead of the camera view.
        if (mPresenter.isRoomOwner) {
            if (mPresenter.videoInfo.isOpenScreenCap) {
                prepareLiveCover()
            } else {
                // Clearing initialized2 makes the local video path start over. The explicit
                // removal is skipped in TRTC rooms.
                initialized2 = false
                if (mPresenter.isTrtcRoom.not()) {
                    mPresenter.removeLocalVideo()
                }
            }
        }
        mBinding.liveModeView.visibility = View.VISIBLE
        mBinding.liveModeView.start()
    }

    override fun showMsgView() {
        if (!logActionState("showMsgView")) return

        val activity = activity
        // A finishing or destroyed activity cannot host the dialog, so the request is only logged.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            WeakReference(childFragmentManager).get()?.also {
                RoomPrivateMsgNewDialog.newInstance(RoomConstants.startLevel)
                    .show(it, "RoomPrivateNewMsgDialog")
            }
        } else {
            L.error("LiveFragment", "onChatMsgClicked: isActivityDestroyed")
        }
    }

    override fun showButtonDialog(items: ArrayList<ButtonItem>) {
        val commonPopupDialog = CommonPopupDialog(
            requireContext(),
            "",
            items,
            ResUtils.getText(R.string.common_cancel)
        )
        // The popup closes on back press or on an outside touch.
        commonPopupDialog.setCancelable(true)
        commonPopupDialog.setCanceledOnTouchOutside(true)
        commonPopupDialog.show()
    }

    override fun resetLiveState() {
        hideMaskLayer()
        updateTopMargins()
        pkView?.finishPk()
        isInPk = false
        // Posted to the main thread, so the PK views hide after this method returns. isInPk is
        // already false by then.
        CoreUtils.runInMainThread { hidePkView2() }
        hideGuestCover()
        mBinding.imageSlot16.visibility = View.GONE
        resetLiveLayout()
        mBinding.linearLayout2.visibility = View.GONE
        mBinding.divider4.visibility = View.GONE
        mBinding.linearLayout3.visibility = View.GONE
        // Zero marks that no co-host user is currently shown.
        lastUid = 0
        if (mPresenter.isRoomOwner) {
            if (mPresenter.videoInfo.isOpenScreenCap) {
                prepareLiveCover()
            } else {
                initialized2 = false
                if (mPresenter.isTrtcRoom.not()) {
                    mPresenter.removeLocalVideo()
                }
                // The local view is re-attached only after the removal above, so the container
                // never holds two local surfaces.
                setupLocalVideoWhenReady(mBinding.roomFlLiveVideo)
            }
        } else {
            // Viewers drop the remote stream and clear the container first. The post defers setup
            // to a later message-queue turn, after the removal has been applied.
            mPresenter.removeRemoteVideo()
            mBinding.roomFlLiveVideo.removeAllViews()
            mBinding.roomFlLiveVideo.post {
                setupRemoteVideoDelayed()
            }
        }
        updateGuestView()
    }

    override fun startLianMic(uid: Long, avatar: String, type: Int, nickName: String) {
        L.info("LiveFragment", "startLianMic uid: $uid, mIsInitLianMic: $mIsInitLianMic, myUid: ${mPresenter.uid}, type: $type")
        // The caller's own uid shows either an avatar (type 2) or its own video. Any other uid
        // fills the guest area.
        when (uid) {
            mPresenter.uid -> {
                when (type) {
                    2 -> showAvatarView(avatar)
                    else -> showSelfVideo(uid)
                }
            }

            else -> {
                if (type == 2) {
                    mBinding.frameSlot6.visibility = View.VISIBLE
                    ImageLoadUtils.loadDefaultImage(requireContext(), avatar, mBinding.imageSlot8)
                    ImageLoadUtils.loadCircleImage(requireContext(), avatar, mBinding.imageSlot6)
                    mBinding.multiTextView2.text = nickName
                    mBinding.multiTextView2.setTextColor(ResUtils.getColor(R.color.room_live_nick_color))
                    val colorTextVo = mPresenter.videoInfo.colorTextVo
                    // Cleared before setEffect, so a null colorTextVo leaves no nickname effect
                    // from an earlier guest.
                    mBinding.multiTextView2.clearEffect()
                    colorTextVo?.also {
                        mBinding.multiTextView2.setEffect(it.colorNick)
                    }
                    mBinding.frameSlot12.visibility = View.GONE
                } else {
                    mBinding.frameSlot6.visibility = View.GONE
                    // Same reset as above, for the video guest nickname.
                    mBinding.multiTextView1.clearEffect()
                    mBinding.multiTextView1.setTextColor(ResUtils.getColor(R.color.room_live_nick_color))
                    val colorTextVo = mPresenter.videoInfo.colorTextVo
                    colorTextVo?.colorNick?.also {
                        mBinding.multiTextView1.setEffect(it)
                    }
                    mBinding.multiTextView1.text = nickName
                }
                bindUserMedals(uid, mBinding.ivMedalAudio)
                updateCharmView(uid, mBinding.roomCharmViewAudio)
                updateLianMaiVisibility()
            }
        }
        // The guide slot is hidden in every branch once a co-host exists.
        mBinding.frameSlot7.visibility = View.GONE
    }

    override fun showGameDialog() {
        try {
            activity?.apply {
                // The route may resolve to null or to a fragment that is not a DialogFragment.
                // Only a DialogFragment is shown, at half the screen height. Any exception is
                // printed, not thrown.
                RouterManager.instance.resolveFragment(
                    "/MGGlobal/GameFragmentDialog",
                    hashMapOf<String, Any>(
                        "height" to Utils.getScreenHeight(this) / 2,
                        "url" to WebUrl.getWarning(mPresenter.roomInfo.roomId)
                    )
                )?.apply {
                    if (this is DialogFragment) {
                        show(this@LiveFragment.childFragmentManager, "RoomGameDialogFragment")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRouteIntercept(event: CommonEvent.RouteInterceptEvent) {
        // Only intercepts aimed at this class are handled. The owner gets a toast instead of
        // leaving the live room. Other users open the route past the filter.
        if (event.className == LiveFragment::class.java.name) {
            if (mPresenter.isRoomOwner) {
                BellToast.showToast(ResUtils.getText(R.string.room_live_owner_intercept_tip))
            } else {
                RouterManager.instance.openPageBypassFilter(event.routePath)
            }
        }
    }

    override fun updateLiveUser() {
        mBinding.liveModeView.updateUid(mPresenter.uid.toInt())
    }

    override fun updateSvgaVoice(hasVoice: Boolean) {
        if (hasVoice) {
            startSvgaVoice()
        } else {
            stopSvgaVoice()
        }
    }

    fun leaveRoom() {
        closeLive()
        mPresenter?.unregisterEvent()
        L.debug("LiveFragment", "leaveRoom LiveRoomUid: ${liveItem?.roomId} $this")
    }

    override fun releaseDialogs() {
        dialogManager?.dismissAll(requireContext())
    }

    override fun onRoomRecovered() {
        dismissDialog2()
        showBackgroundAnimation()
        updateGuestView()
        stopSvgaVoice()
        // The 50 ms delay lets the dismissals and view updates above run first. The reset uses
        // roomInfo.uid, not the caller's uid.
        mHandler.postDelayed({ resetViewsOnEvent(mPresenter.roomInfo.uid) }, 50)
    }

    override fun updateGuestView() {
        L.info("chen", "updateGuestView uid: ${mPresenter.lianMicUid}")

        when {
            // The guide shows only for mic type 2 while no co-host uid (<= 0) is set.
            mPresenter.micType == 2 && mPresenter.lianMicUid <= 0L -> {
                mBinding.frameSlot7.visibility = View.VISIBLE
                mBinding.liveGuideView.updateGuide(2, 0, 0, 0, 0)
            }

            else -> {
                mBinding.frameSlot7.visibility = View.GONE
            }
        }

        updateLianMaiVisibility()
        mPresenter.roomInfo?.apply {
            updateRoomBg(
                bgId,
                backPic,
                validBgUrl,
                isDynamicType,
                customizeBg,
                R.drawable.room_live_default_bg,
                true
            )
        }
    }

    companion object
}
