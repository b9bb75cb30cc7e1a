package com.jaldavia.room.video

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.report.ReportBean
import com.jaldavia.mobile.common.dialog.report.ReportDialog
import com.jaldavia.mobile.room.RoomEffectSwitchHelper
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.RoomEventManager
import com.jaldavia.room.audio.chair.FrameAnimation
import com.jaldavia.room.audio.theme.RoomBgSettingDialog
import com.jaldavia.room.boss.RoomBossView
import com.jaldavia.room.databinding.RoomFragmentLiveBinding
import com.jaldavia.room.video.pk.LivePkView
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.LiveItemBean
import com.jaldavia.service.api.room.bean.LivePkData
import com.jaldavia.service.api.room.bean.LivePkFinishData
import com.jaldavia.service.api.room.bean.RoomExpandInfo
import com.jaldavia.service.api.room.info.AnimInfo
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil
import com.pelridor.erban.libcommon.widget.ButtonItem

class LiveFragment : MVPBaseFragment<ILiveView, LivePresenter>(), ILiveView {
    private var eventManager: RoomEventManager? = null

    private var initialized = false

    // True while the player-into view animation is running
    private var animating = false

    private var bossViewAdded = false

    private var bossView: RoomBossView? = null

    private var initPending = false

    private var hasLoaded = false

    private var liveItem: LiveItemBean? = null

    private var contentView: View? = null

    private var currentPage = 0

    private var frameAnimation: FrameAnimation? = null

    private var isInitialized = false

    private var lastUid: Long = 0

    private var initialized2 = false

    private var overlayView: View? = null

    private var pkView: LivePkView? = null

    private var liveState = 0

    private lateinit var mBinding: RoomFragmentLiveBinding

    private var ownerVideoMoved = false

    private var localVideoAdded = false

    private val guestUids = LinkedHashSet<Int>()

    private val menuButtons = ArrayList<ButtonItem>()

    private var lastBgUrl = ""

    companion object

    override fun showReportDialog(
        targetId: String?,
        type: Int,
        content: String?,
        userName: String,
        userNo: Long,
        uid: Long
    ) {
        try {
            val list: MutableList<ReportBean> = ArrayList()
            // An unknown type leaves an empty list and falls back to position type 3.
            var positionType = 3
            when (type) {
                1 -> {
                    positionType = 3
                    val text1 = ResUtils.getText(R.string.o3)
                    list.add(ReportBean(text1, 3))
                    val text2 = ResUtils.getText(R.string.p3)
                    list.add(ReportBean(text2, 9))
                    val roomInfoName = mPresenter?.roomInfo?.title ?: ""
                    // "XXX" in the template is replaced by the room title, or by an empty string
                    // when the room is unknown.
                    val reportText1 = "${ResUtils.getText(R.string.v3)}${
                        ResUtils.getText(R.string.n3).replace("XXX", roomInfoName)
                    }"
                    list.add(ReportBean(reportText1, 10))
                }

                2 -> {
                    positionType = 4
                    val text1 = ResUtils.getText(R.string.i3)
                    list.add(ReportBean(text1, 2))
                    val text2 = ResUtils.getText(R.string.m3)
                    list.add(ReportBean(text2, 6))
                }

                3 -> {
                    positionType = 5
                    val text1 = ResUtils.getText(R.string.k3)
                    list.add(ReportBean(text1, 1))
                    val text2 = ResUtils.getText(R.string.i3)
                    list.add(ReportBean(text2, 2))
                    // "XXX" in the template is replaced by the reported user's name.
                    val text = "${ResUtils.getText(R.string.v3)}${
                        ResUtils.getText(R.string.w3).replace("XXX", userName)
                    }"
                    list.add(ReportBean(text, 11))
                }
            }
            ReportDialog.showReportDialog(childFragmentManager, ResUtils.getText(R.string.r3), list)
                .setOnTypeSelectedListener { i ->
                    startReportTopOfficeDialog(uid, userName, userNo, content, positionType, i.toInt())
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setBossViewActive(active: Boolean) {
        bossView?.setVideoActive(active)
    }

    override fun showRoomBgSettingDialog() {
        RoomBgSettingDialog(requireContext(), 0, mPresenter.roomId).show()
    }

    override fun startLocalVideo() {
        // The local video is set up only when no local RTC type is set yet.
        if (mPresenter.localRtcType <= 0) {
            mPresenter.initManager(1)
            setupLocalVideoWhenReady(mBinding.roomFlLiveVideo)
        }
    }

    override fun showPlayerIntoView() {
        // A second arrival is ignored while an entrance animation runs; it is not queued.
        if (animating) return

        if (mBinding.joinView2 != null) {
            val current = mPresenter.roomIntoPlayer ?: return
            // The arrival event is sent before the entrance switch is checked, so listeners still
            // get it when the animation is disabled.
            CoreUtils.send(RoomAction.OnShowPlayerView(current))

            // Returning here leaves animating false, so the next arrival is not blocked.
            if (RoomEffectSwitchHelper.getEntranceEnable() == false) return

            try {
                animating = true

                // On page 1 the view is made visible at once; otherwise it becomes visible only
                // when the animation starts.
                if (currentPage == 1) {
                    mBinding.joinView2.visibility = View.VISIBLE
                }

                // Brought to the front so the entrance banner draws above sibling views.
                mBinding.joinView2.bringToFront()
                mBinding.joinView2.bindPlayer(current)

                val screenWidth = DensityUtil.getScreenWidth(context)
                // Starting one view width past the screen edge keeps the banner fully off screen
                // at first, e.g. 1080 + 300 gives a start offset of 1380 px.
                val startX = screenWidth + mBinding.joinView2.width

                val animation = TranslateAnimation(
                    startX.toFloat(), 0f,
                    0f, 0f
                )
                animation.duration = 700

                animation.setAnimationListener(object : Animation.AnimationListener {

                    override fun onAnimationStart(animation: Animation) {
                        mBinding.joinView2.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        hidePlayerIntoView()
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })

                mBinding.joinView2.startAnimation(animation)

            } catch (e: Exception) {
                L.error(TAG, "showPlayerIntoView exception: ", e)
                // Reset here because onAnimationEnd never runs when setup fails, and the flag
                // would otherwise block every later entrance.
                animating = false
            }
        }
    }

    override fun applyPkResult(data: LivePkFinishData) {
        pkView?.updatePkResult(data)
    }

    override fun showAddedFans(clubId: Long, clubOwnerUid: Long) {
        // The fans view is skipped when logActionState rejects the action.
        if (!logActionState("showAddedFansView")) {
            return
        }
        val userSvr = SC.get(
            IUserModuleSvr::class.java
        )
        userSvr.showAddedFansView(childFragmentManager, clubId, clubOwnerUid)
    }

    override fun closeLiveUI() {
        L.info("LiveFragment", "closeLiveUI")

        // May run before the binding is created; the views are cleared only when it exists.
        if (::mBinding.isInitialized) {
            mBinding.roomFlLiveVideo.removeAllViews()
            mBinding.frameSlot9.removeAllViews()
        }
        bossView = null
    }

    override fun upLianMai(user: LianMaiUser) {
        L.info("chen", "upLianMai")
        // Setup is deferred through mHandler and does not run inside this call.
        mHandler.post {
            setupUserVideoOnUi(user)
        }
    }

    override fun refreshGiftFlag() {
        // The flag shows only when vibe is enabled (1), the room is in default mode and no video
        // PK is running.
        if (mPresenter.roomEnterInfo.vibe != null && mPresenter.roomEnterInfo.vibe!!.enable == 1 &&
            mPresenter.isDefaultMode() && !mPresenter.isVideoPkRunning
        ) {
            mBinding.roomIvGiftFlag.visibility = View.VISIBLE
            ImageLoadUtils.loadImageAuto(requireContext(), mPresenter.roomEnterInfo.vibe!!.pic, mBinding.roomIvGiftFlag)
            (mBinding.roomIvGiftFlag.lp())?.run {
                // The top margin sits below the status bar, with a larger offset when the boss
                // seat is open.
                if (mPresenter.isBossSeatOpen()) {
                    topMargin =
                        StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + com.base.core.utils.ResUtils.getDimen(
                            R.dimen.g
                        )
                } else {
                    topMargin =
                        StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + com.base.core.utils.ResUtils.getDimen(
                            R.dimen.n1
                        )
                }
            }
        } else {
            mBinding.roomIvGiftFlag.visibility = View.GONE
            // Resource 0 clears the image so the hidden view does not keep the old drawable.
            mBinding.roomIvGiftFlag.setImageResource(0)
        }
    }

    override fun updateRoomBg(
        id: Long,
        url: String?,
        dynamicUrl: String?,
        isDynamic: Boolean,
        customizeBg: Long,
        desId: Int,
        isPk: Boolean
    ) {

        // Audit mode always shows the static default image and skips any remote or dynamic
        // background.
        if (Constants.isAuditMode()) {
            releaseDynamicBg()
            mBinding.imageSlot13.visibility = View.VISIBLE
            mBinding.imageSlot13.setImageResource(desId)
            return
        }

        // A dynamic background needs all three: a custom background (1), dynamic content and
        // micType of at least 5.
        if (customizeBg == 1L && isDynamic && mPresenter.micType >= 5) {
            mBinding.imageSlot13.visibility = View.GONE
            mBinding.backgroundView.visibility = View.VISIBLE
            mBinding.backgroundView.loadBackground(
                id,
                url,
                dynamicUrl,
                isDynamic,
                desId
            )
        } else {
            releaseDynamicBg()
            mBinding.imageSlot13.visibility = View.VISIBLE
            if (url.isNullOrEmpty()) {
                mBinding.imageSlot13.setImageResource(desId)
            } else {
                // The same URL is not loaded twice, which avoids flicker on repeated updates.
                if (lastBgUrl != url) {
                    lastBgUrl = url
                    ImageLoadUtils.loadImageWithPlaceholder(requireContext(), url, mBinding.imageSlot13, desId)
                }
            }
        }
    }

    fun releaseModeView() {
        L.info("LiveFragment", "releaseModeView")
        mBinding.liveModeView.release()
        mBinding.liveModeView.visibility = View.GONE
    }

    override fun showPkView(livePkData: LivePkData, isCheck: Boolean) {
        L.debug("LiveFragment", "showPkView")
        updateTopMargins()
        mBinding.roomFlLiveVideo.removeAllViews()
        mBinding.linearLayout2.visibility = View.VISIBLE
        mBinding.divider4.visibility = View.VISIBLE
        mBinding.linearLayout3.visibility = View.VISIBLE
        mBinding.imageSlot9.visibility = View.GONE
        val roomInfo = mPresenter.roomInfo
        roomInfo?.run {
            updateRoomBg(
                bgId,
                backPic,
                getValidBgUrl(),
                isDynamicType(),
                customizeBg,
                R.drawable.y0,
                true
            )
        }
        // The owner's local preview is dropped unless screen capture is on or the room uses TRTC.
        if (mPresenter.isRoomOwner() && !mPresenter.videoInfo.isOpenScreenCap && !mPresenter.isTrtcRoom) {
            this.localVideoAdded = false
            mPresenter.removeLocalVideo()
        }
        pkView?.updatePkData(livePkData)
        updateMicIcon(mPresenter.videoPkInfo.livePkData.silenceState)
        L.debug("LiveFragment", "showPkView size: " + guestUids.size)
        // Each guest video is moved from the main grid into the PK view before the set is reset.
        if (guestUids.size > 0) {
            val iterator: MutableIterator<*> = guestUids.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next() as Int
                val uid = element.toLong()
                // A viewer moves the owner's stream to the left PK slot only once; ownerVideoMoved
                // keeps a later PK update from removing it again.
                if (uid == mPresenter.roomUid && !mPresenter.isRoomOwner()) {
                    if (!this.ownerVideoMoved) {
                        mPresenter.removeRemoteVideo(uid)
                        this.ownerVideoMoved = true
                        pkView?.setLeftVideoView(uid)
                        refreshGuestView()
                    }
                } else {
                    // The opponent's stream, whether it accepted or started the PK, goes to the
                    // right slot unless that uid is the room owner.
                    if (livePkData.acceptUid == uid && livePkData.acceptUid != mPresenter.roomUid) {
                        mPresenter.removeRemoteVideo(uid)
                        pkView?.setRightVideoView(uid)
                    } else if (livePkData.originateUid == uid && livePkData.originateUid != mPresenter.roomUid) {
                        mPresenter.removeRemoteVideo(uid)
                        pkView?.setRightVideoView(uid)
                    }
                }
            }
            // After the move the set holds only the room owner's uid.
            guestUids.clear()
            guestUids.add(mPresenter.roomUid.toInt())
            removeRemoteVideoOnce2()
        } else if (mPresenter.roomEnterInfo.isFirstJoin() && !mPresenter.isRoomOwner()) {
            removeRemoteVideoOnce2()
        }

        pkView?.toggleStartOverlay(isCheck)

        applyPkData(livePkData)

        stopLianMicIfOwner()

        refreshViewState()
    }

    override fun playAnimation(animInfo: AnimInfo) {
        mBinding.levelAnimView.visibility = View.VISIBLE
        mBinding.levelAnimView.startAnim(animInfo)
    }

    override fun postUiTask() {
        mHandler.post {
            checkFirstFrameRendered()
        }
    }

    override fun showRoomExpandInfo(data: RoomExpandInfo) {
        activity?.let {
            mPresenter.handleRoomExpandInfo(it, data)
        }
    }
}
