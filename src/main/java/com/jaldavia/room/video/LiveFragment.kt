package com.jaldavia.room.video

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.base.core.WebUrl
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.common.dialog.report.ReportDialog
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.room.R
import com.jaldavia.room.RoomEventManager
import com.jaldavia.room.audio.chair.FrameAnimation
import com.jaldavia.room.boss.RoomBossView
import com.jaldavia.room.databinding.RoomFragmentLiveBinding
import com.jaldavia.room.video.dialog.LivePayDialog
import com.jaldavia.room.video.dialog.LivePwdDialog
import com.jaldavia.room.video.pk.LivePkView
import com.jaldavia.room.video.pk.process.LivePkProcessDialogFragment
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.LiveItemBean
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.bumptech.glide.request.target.CustomTarget
import com.dalvenix.core.log.L
import com.dalvenix.core.util.AnimationUtils
import com.dalvenix.core.util.LimitClickUtils
import com.pelridor.erban.libcommon.widget.ButtonItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 *@description:视频直播房Fragment
 */
public class LiveFragment : MVPBaseFragment<ILiveView, LivePresenter>(), ILiveView {

    companion object

    private var liveState = 0
    private var isCameraOn = false
    private var isMicOpen = false
    private var coverLoaded = false
    private var hasLoaded = false
    private var initialized2 = false

    private var animating = false
    private var liveItem: LiveItemBean? = null
    private val buttonItems = ArrayList<ButtonItem>()

    private var lastUid: Long = 0L
    private var eventManager: RoomEventManager? = null
    private lateinit var binding: RoomFragmentLiveBinding
    private var isAttention = false
    private var hintShown = false
    private var appDialog: AppCompatDialog? = null
    private val guestUids = LinkedHashSet<Int>()
    private var isVideoMuted = false
    private var isAudioMuted = false
    private var frameAnimation: FrameAnimation? = null
    private var currentPage = 0
    private var blockedByOwner = false

    private var initJob: Job? = null

    private var isInitialized = false

    private var initPending = false

    private var bossView: RoomBossView? = null

    private var bossViewAdded = false

    private var isLocalRtcInited = false

    private val clickLimiter = LimitClickUtils()
    private var contentView: View? = null
    private var dialogManager: DialogManager? = null
    private var payDialog: LivePayDialog? = null
    private var overlayView: View? = null
    private var pkView: LivePkView? = null
    private var bitmapTarget: CustomTarget<Bitmap>? = null
    private var isReleased = false
    private var extraText: String = ""
    private var currentDialog: BaseDialog? = null

    private val delayRunnable = Runnable { runDelayTask() }

    private fun setupRemoteLiveVideo() {
        // The room owner's uid picks the remote stream, narrowed from Long to Int, so values
        // beyond Int range wrap. The third flag is the inverse of the room's screen-capture
        // setting. liveItem must already be set or this throws.
        presenter.setupRemoteVideo(
            binding.frameSlot11,
            liveItem!!.uid.toInt(),
            !SC.get(IRoomService::class.java).roomSession.roomSetting.isOpenScreenCap
        )
    }

    // 仅房主显示该图标
    private fun showOwnerStatusIcon(resId: Int) {
        // Only the room owner sees this icon. Visibility is written only when it changes, while
        // the image is updated on every call.
        if (SC.get(IRoomService::class.java).roomSession.selfInfo.isRoomOwner) {
            if (binding.ownerStatusImage.visibility != View.VISIBLE) {
                binding.ownerStatusImage.visibility = View.VISIBLE
            }
            binding.ownerStatusImage.setImageResource(resId)
        }
    }

    private fun setupRemoteGuestVideo(uid: Int) {
        // Both remote streams are unmuted before the view is bound, so the guest is seen and heard
        // at once.
        presenter.muteRemoteVideoStream(uid, false)
        presenter.muteRemoteAudioStream(uid, false)
        presenter.setupRemoteVideo(binding.frameSlot9, uid, true)
    }

    private fun showPkProcessDialog() {
        // An inactive page shows no dialog, which avoids a transaction on a detached fragment
        // manager.
        if (!isPageActive("showPkProcessDialog")) {
            return
        }
        val fragment = LivePkProcessDialogFragment()
        fragment.arguments = Bundle()
        fragment.show(childFragmentManager, "LivePkProcessDialogFragment")
    }

    private fun initLiveRoom() {
        // A missing bundle or a missing "item" entry keeps any liveItem set earlier. If it is
        // still null, the method returns before the event manager is created.
        val arguments = arguments
        if (arguments != null) {
            val parcelable = arguments.getParcelable<LiveItemBean>("item")
            if (parcelable != null) {
                liveItem = parcelable
            }
        }
        L.info("LiveFragment", "arguments: $arguments mLiveItemBean: $liveItem")
        if (liveItem == null) {
            return
        }
        val liveItemBean = liveItem
        // A uid of zero or below is replaced by the room uid. The checks below rely on it.
        if (liveItemBean != null && liveItemBean.uid <= 0) {
            liveItem?.uid = presenter.getRoomUid()
        }

        // When pageType is 1 and an RTC type is already stored, the existing engine is reused
        // rather than started again. Local video is bound only in that case.
        if (liveItem?.pageType == 1) {
            if (presenter.getLocalRtcType() > 0) {
                // 已经初始化过
                isLocalRtcInited = true
                presenter.initManager(presenter.getLocalRtcType())
            }

            initialized2 = false
            L.debug("LiveFragment", "onCreate isEnterRoom = " + presenter.getRoomEnterInfo().isEnterRoom)

            // A user who has already entered the room gets fragment 1, everyone else fragment 0.
            if (presenter.getRoomEnterInfo().isEnterRoom) {
                switchFragment(1, liveItem!!.roomId)
            } else {
                switchFragment(0, liveItem!!.roomId)
            }

            if (presenter.getLocalRtcType() > 0) {
                setupLocalVideoWhenReady(binding.frameSlot11)
            }

        } else if (liveItem != null && liveItem?.uid == presenter.getUid()) { // 开播
            checkAudioVideoPermission {
                // 主播开播逻辑
                postRoleSwitch()
            }
        } else {// 普通用户进入房间
            initRoomState()
        }
        L.info("LiveFragment", "Live video init view onViewCreated:" + presenter.isEnterRoom + " : " + this)
        // startLiveRoom is posted to the handler so that it runs after initView and the rest of
        // this pass.
        if (presenter.isEnterRoom()) {
            initView()
            mHandler.post { startLiveRoom() }
        }
        // The manager is created once per fragment. activity!! throws if the fragment is detached.
        if (eventManager == null) {
            eventManager = RoomEventManager(activity!!)
        }
    }

    private fun showPwdDialog(ticket: String) {
        // The dialog is built once, with the roomId at first use. Later calls reshow the same
        // instance.
        if (appDialog == null) {
            appDialog = LivePwdDialog(requireContext(), liveItem!!.roomId)
        }
        appDialog?.show()
    }

    private fun postRoleSwitch() {
        // 开播
        mHandler.post {
            switchToAnchorRole()
        }
    }

    /**
     * Only types 1, 2, 3, 6, 9, 10 and 11 open the report page. Any other type, or type 6 without
     * content, opens nothing.
     */
    private fun showReportDialog(
        positionType: Ref.IntRef,
        targetUid: Long,
        userName: String,
        otherUid: Long,
        reportContent: String?,
        type: Int
    ) {
        // A null or finishing activity means no report page opens. Exceptions while building the
        // payload are printed and dropped.
        val hostActivity = this@LiveFragment.activity
        if (hostActivity != null) {
            try {
                if (!hostActivity.isFinishing) {
                    val dataJson: String?
                    when (type) {
                        1 -> {
                            dataJson = ReportDialog.simpleReportJson(
                                type,
                                positionType.element,
                                targetUid,
                                presenter.getRoomInfo().roomId
                            )
                        }

                        2 -> {
                            dataJson = ReportDialog.roomBehaviorReportJson(
                                type,
                                positionType.element,
                                targetUid,
                                userName,
                                otherUid,
                                presenter.getRoomInfo().roomId
                            )
                        }

                        9 -> {
                            dataJson = ReportDialog.roomNameOnlyReportJson(
                                type,
                                positionType.element,
                                presenter.getRoomInfo().uid,
                                presenter.getRoomInfo().roomId,
                                presenter.getRoomInfo().title
                            )
                        }

                        3 -> {
                            dataJson = ReportDialog.roomCoverReportJson(
                                type,
                                positionType.element,
                                presenter.getRoomInfo().uid,
                                presenter.getRoomInfo().roomId,
                                presenter.getRoomInfo().cover,
                                if (presenter.getRoomInfo().coverId != null) presenter.getRoomInfo().coverId else "0"
                            )
                        }

                        6 -> {
                            dataJson = if (reportContent != null) {
                                ReportDialog.roomScreenReportCopy(
                                    type,
                                    positionType.element,
                                    targetUid,
                                    presenter.getRoomInfo().roomId,
                                    reportContent,
                                    userName,
                                    otherUid
                                )
                            } else {
                                null
                            }
                        }

                        10 -> {
                            dataJson = ReportDialog.roomNameOwnerReportJson(
                                type,
                                positionType.element,
                                presenter.getRoomInfo().uid,
                                presenter.getRoomInfo().roomId,
                                presenter.getRoomInfo().title,
                                presenter.getRoomInfo().nick,
                                presenter.getRoomInfo().userNo
                            )
                        }

                        11 -> {
                            dataJson = ReportDialog.roomReportJson(
                                type,
                                positionType.element,
                                targetUid,
                                presenter.getRoomInfo().roomId,
                                userName,
                                otherUid
                            )
                        }

                        else -> {
                            dataJson = null
                        }
                    }

                    if (dataJson != null) {
                        CommonWebViewActivity.startWithReport(
                            hostActivity,
                            WebUrl.getReportContent(type),
                            dataJson
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun switchToAnchorRole() {
        // The order is: fragment 1 first, then the presenter takes the anchor role, then local
        // video is bound. With RTC type 1, the old local view is removed first so it is not bound
        // twice.
        initialized2 = false
        L.debug("LiveFragment", "onCreate isEnterRoom = " + presenter.getRoomEnterInfo().isEnterRoom)

        switchFragment(1, liveItem!!.roomId)
        presenter.switchRole(true)

        if (presenter.getLocalRtcType() == 1) {
            presenter.removeLocalVideo()
        }
        setupLocalVideoWhenReady(binding.frameSlot11)
    }

    private fun showAvatarView(avatar: String) {
        binding.frameSlot12.visibility = View.GONE
        binding.imageSlot7.visibility = View.VISIBLE
        showLianMicGuest(avatar)
        // The voice animation starts only while the guest's mic is on.
        if (presenter.getVideoInfo().isMicOnOff) {
            startSvgaVoice()
        }
    }

    private fun startLiveRoom() {
        postUiTask()
    }

    private fun showSelfVideo(uid: Long) {
        L.debug("LiveFragment", "showSelfVideo uid: $uid, mIsInitLianMic: $isMicOpen")
        binding.frameSlot10.visibility = View.VISIBLE
        binding.imageSlot11.visibility = View.VISIBLE
        binding.frameSlot6.visibility = View.GONE
        binding.multiTextView1.clearEffect()

        val colorTextVo = presenter.getVideoInfo().colorTextVo
        val colorNick = colorTextVo?.colorNick
        // Without a colored nick, the fixed guest nick color is used.
        if (colorNick != null) {
            binding.multiTextView1.setEffect(colorNick)
        } else {
            binding.multiTextView1.setTextColor(ResUtils.getColor(R.color.live_guest_nick))
        }
        binding.multiTextView1.setText(presenter.getVideoInfo().lianMicNick)

        // isMicOpen is set as soon as local video is bound, so repeat calls skip setup. If
        // permission is denied it stays false, and the next call asks again.
        if (isMicOpen) {
            return
        }
        checkCameraPermission {
            setupLocalVideo(uid)
        }
    }

    private fun refreshOnEvent(it: Any) {
        refreshGiftFlag()
    }

    private fun setupLocalVideo(uid: Long) {
        // The flag is set before binding, so a second permission callback cannot bind again.
        isMicOpen = true
        presenter.setupLocalVideo(binding.frameSlot9, uid.toInt())
    }

    private fun releaseEnterAnimation() {
        L.info("LiveFragment", "releaseEnterAnimation")
        // The image fades out over 300 ms only when an animation was running. A second call does
        // nothing.
        if (frameAnimation != null) {
            frameAnimation?.stop()
            frameAnimation = null
            if (binding.imageSlot5.visibility == View.VISIBLE) {
                AnimationUtils.animate(
                    binding.imageSlot5,
                    AnimationUtils.AnimationState.STATE_HIDDEN,
                    300L
                )
            }
        }
    }

    private fun applyRoomBackground() {
        // Without room info the background is left unchanged. The default drawable covers a
        // missing or invalid URL.
        presenter.getRoomInfo()?.let { roomInfo ->
            updateRoomBg(
                roomInfo.bgId,
                roomInfo.backPic,
                roomInfo.validBgUrl,
                roomInfo.isDynamicType,
                roomInfo.customizeBg,
                R.drawable.room_live_default_bg,
                true
            )
        }
    }

}
