/*
 * Runs a live video room screen: LivePresenter calls the ILiveView methods with room, PK, co-host
 * and seat changes, and these turn them into view changes on RoomFragmentLiveBinding, binding
 * video by handing the presenter a FrameLayout slot and a uid. onViewCreated picks a broadcaster,
 * restored or viewer path in initLiveRoom; the one-time initView body needs getContentView to have
 * set isViewInit, or else waits for onSupportVisible. Flags such as initialized2, isMicOpen,
 * hintShown and isVideoMuted, with the uid sets guestUids and mRemoteUids, keep a video view from
 * being bound or removed twice. Much work is posted to mHandler, whose queue onDestroyView
 * empties.
 */
package com.jaldavia.room.video

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import androidx.viewpager.widget.ViewPager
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
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.jaldavia.mobile.utils.ImageLoadUtils
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.base.core.BaseAction
import com.base.core.utils.BellToast
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.ui.medal.widget.MedalImageView
import com.jaldavia.mobile.ui.style.EquityStyleConfig
import com.jaldavia.room.create.video.LiveSettingFragment
import com.jaldavia.room.video.home.LiveHomeFragment
import com.jaldavia.room.widget.RoomCharmView
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import com.jaldavia.mobile.base.BaseFragmentPageAdapter
import com.jaldavia.room.RoomAction
import com.jaldavia.room.video.blank.LiveBlankFragment
import com.jaldavia.room.widget.RoomLayerUnderGiftContainer
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.ListUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.base.core.user.bean.ColorTextVo
import com.base.core.utils.StrUtils
import com.base.core.utils.setMargin
import com.jaldavia.mobile.gift.api.IGiftModuleSvr
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.service.api.room.bean.LivePkData
import com.jaldavia.service.api.room.bean.ModuleRouteViewInfo
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.utils.lp
import com.jaldavia.mobile.common.dialog.report.ReportBean
import com.jaldavia.mobile.room.RoomEffectSwitchHelper
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.room.audio.theme.RoomBgSettingDialog
import com.jaldavia.service.api.room.bean.LivePkFinishData
import com.jaldavia.service.api.room.bean.RoomExpandInfo
import com.jaldavia.service.api.room.info.AnimInfo
import com.dalvenix.core.util.DensityUtil
import com.jaldavia.mobile.gift.VapManage
import com.jaldavia.mobile.room.face.anim.AnimFaceFactory
import com.jaldavia.room.function.RoomShareDialog
import com.jaldavia.service.api.room.bean.RoomBossBullet
import com.jaldavia.service.api.room.face.FaceReceiveInfo
import java.io.File
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.utils.StringUtils
import com.jaldavia.service.api.room.bean.LivePkGiftData
import com.hjq.permissions.OnPermissionCallback
import android.app.Dialog
import android.view.Gravity
import com.jaldavia.mobile.common.dialog.OnDialogListener
import com.jaldavia.mobile.gift.api.GiftOptions
import com.jaldavia.room.video.pk.invite.LivePkInvitingDialogFragment
import com.jaldavia.room.video.quality.LiveVideoQualityDialog
import com.jaldavia.room.widget.RoomWarningDialog
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LiveFinishInfo
import com.jaldavia.service.api.room.bean.LivePkUser
import androidx.fragment.app.FragmentManager
import com.jaldavia.room.audio.cover.RoomCoverDialog
import com.jaldavia.room.box.RoomBoxDialogFragment
import com.jaldavia.service.api.room.bean.LiveVideoInfo
import com.jaldavia.service.api.room.info.RoomInfo
import com.dalvenix.core.util.Config
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.base.core.base.LiveDataBus
import com.base.core.bean.IMChatRoomMember
import com.base.core.utils.vg
import com.jaldavia.mobile.utils.FileUtil
import com.jaldavia.mobile.utils.MultiSharedViewManager
import com.jaldavia.room.widget.danmu.RoomDanmuView
import com.jaldavia.service.api.room.bean.LivePkSeatUser
import com.jaldavia.ui.mvp.BasePresenter
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGASoundManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.fragment.app.DialogFragment
import com.base.core.common.CommonEvent
import com.jaldavia.mobile.room.chat.RoomPrivateMsgNewDialog
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog
import com.jaldavia.mobile.ui.widget.marqueeview.Utils
import com.jaldavia.service.api.room.RoomConstants
import java.lang.ref.WeakReference

/**
 *@description:视频直播房Fragment
 * Live video room screen. initView can be called before the content view exists, so setup is split
 * between the isViewInit, initPending and initialized flags.
 */
public class LiveFragment : MVPBaseFragment<ILiveView, LivePresenter>(), ILiveView {

    /**
     * Each helper here takes the fragment as a parameter and works only through it, so none of
     * them hold state; the listener classes keep a reference to the fragment they were built with.
     */
    companion object {
        // The listeners this screen hands to its dialogs, permission requests and pager.
        /** A dialog listener that does nothing on either button; callers override what they need. */
        open class DialogDefaultListener : BaseDialog.OnDialogClickListener {
            override fun onOk() {}

            override fun onCancel() {}
        }

        /** Confirming on the PK opponent's avatar leaves for the opponent's room. */
        class OnTargetUserDialogListener(private val fragment: LiveFragment) : DialogDefaultListener() {
            /**
             * lastUid is the PK opponent that applyPkData picked, the side that is not this room's
             * owner, so the presenter looks up that opponent's room type.
             */
            override fun onOk() {
                fragment.mPresenter.queryRoomType(fragment.lastUid)
            }
        }

        /** Confirming on the PK opponent's name leaves for the opponent's room. */
        class OnSecondaryUserDialogListener(private val fragment: LiveFragment) : DialogDefaultListener() {
            /**
             * Same target and effect as OnTargetUserDialogListener; it is handed to the dialog
             * opened from the opponent's name rather than the avatar.
             */
            override fun onOk() {
                fragment.mPresenter.queryRoomType(fragment.lastUid)
            }
        }

        /** Confirming silences the PK opponent (state 1). */
        class SilenceDialogListener(private val fragment: LiveFragment) : DialogDefaultListener() {
            override fun onOk() {
                fragment.mPresenter.setSilence(1)
            }
        }

        /** Runs the action once every requested permission is held; a permanent denial is told in a dialog. */
        open class CheckPermissionListener(private val callback: BaseAction, private val fragment: LiveFragment) : OnPermissionCallback {
            /**
             * all is false when only some of the requested permissions were granted; the action is
             * then skipped, so a camera grant alone does not start work that also needs the
             * microphone.
             */
            override fun onGranted(permissions: List<String>, all: Boolean) {
                if (all) {
                    callback.call()
                }
            }

            override fun onDenied(permissions: List<String>, never: Boolean) {
                // A detached fragment has no context for the dialog, so the denial is dropped
                // without any message.
                val context = fragment.context ?: return
                // Only a permanent denial is explained; an ordinary denial shows nothing and the
                // request is made again the next time the action is tried.
                if (never) {
                    val dialog = BaseDialog(
                        context,
                        context.resources.getString(com.jaldavia.app.R.string.y1),
                        DialogDefaultListener()
                    )
                    dialog.setOkText(context.resources.getString(com.jaldavia.app.R.string.D))
                    dialog.setCancelText(context.resources.getString(com.jaldavia.app.R.string.x))
                    dialog.show()
                }
            }
        }

        /** The camera permission request: same handling as the audio and video one. */
        class CheckVideoPermissionListener(callback: BaseAction, fragment: LiveFragment) : CheckPermissionListener(callback, fragment)

        /** Tells the room whether the live page (page 1) or the blank page is showing. */
        class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
            /**
             * setupPager puts the blank page at 0 and LiveHomeFragment at 1, so only position 1
             * sends true.
             */
            override fun onPageSelected(position: Int) {
                CoreUtils.send(RoomAction.OnLivePageChange(position == 1))
            }
        }

        /**
         * pkView is null until initPkView creates it, so before that this does nothing; resetView
         * runs it through CoreUtils.runInMainThread.
         */
        private fun hidePkView(block: LiveFragment) {
            block.pkView?.let {
                it.setVisibility(View.GONE)
            }
        }

        private fun resetEndAnimation(block: LiveFragment) {
            block.resetViews()
        }

        /**
         * onRoomEnd and onRoomRecovered post this 50 ms after their own work, so resetViews runs a
         * second time after that delay.
         */
        private fun resetViewsOnEvent(block: LiveFragment) {
            block.resetViews()
        }

        /**
         * Runs only on the first join. Each lian mai user whose type is 1 gets a remote video view
         * in liveModeView; users of other types are skipped. postFirstJoinSetup posts it from
         * refreshLiveState in 1v4 mode.
         */
        private fun setupRemoteVideosOnJoin(block: LiveFragment) {
            if(block.mPresenter.getRoomEnterInfo().isFirstJoin()) {
                block.mPresenter.lianMaiUser.forEach {
                    if(it.type == 1) {
                        val roomLiveVideoNormal = block.mBinding.liveModeView
                        roomLiveVideoNormal.setupRemoteVideo(it)
                    }
                }
            }
        }

        /**
         * onGuestAdded posts this so the new user reaches liveModeView on the main thread.
         */
        private fun setupUserVideoOnUi(block: LiveFragment, thisUser: LianMaiUser) {
            val roomLiveVideoNormal = block.mBinding.liveModeView
            roomLiveVideoNormal.onMicUserUpdated(thisUser)
        }

        private fun applyLianMicAction(block: LiveFragment, uid: Int) {
            block.mPresenter.applyLianMic(uid)
        }

        /**
         * Follows or unfollows the PK opponent held in lastUid, chosen by the isAttention flag
         * that updateAttentionView keeps. Nothing happens when CommonConstant.isEnabled() is false
         * or no opponent is set (lastUid 0 after resetView or onPkEnd). The marquee holds the
         * opponent's nick written by applyPkData; an empty marquee sends an empty string instead.
         */
        private fun onAttentionClick(block: LiveFragment, view: View) {
            if(!CommonConstant.isEnabled() || block.lastUid <= 0) return
            if(block.isAttention) {
                block.mPresenter.cancelAttention(block.lastUid)
            } else {
                if(TextUtils.isEmpty(block.mBinding.marqueeTextView.getText())) {
                    block.mPresenter.doAttention(block.lastUid, "")
                } else {
                    block.mPresenter.doAttention(block.lastUid, block.mBinding.marqueeTextView.getText().toString())
                }
            }
        }

        /**
         * The room owner cannot use this. When lastUid equals this room's owner uid a toast shows
         * instead, since that target is the room already open; otherwise a confirm dialog runs
         * OnTargetUserDialogListener on OK.
         */
        private fun onTargetUserClick(block: LiveFragment, view: View) {
            if(block.mPresenter.isRoomOwner()) return
            if(block.lastUid > 0) {
                if(block.lastUid == block.mPresenter.getRoomUid()) {
                    BellToast.showToast(ResUtils.getText(com.jaldavia.room.R.string.K1))
                } else {
                    BaseDialog(view.context, ResUtils.getText(com.jaldavia.app.R.string.d0), OnTargetUserDialogListener(block)).show()
                }
            }
        }

        /**
         * Same checks as onTargetUserClick, bound to divider4 and confirmed through
         * OnSecondaryUserDialogListener.
         */
        private fun onSecondaryUserClick(block: LiveFragment, view: View) {
            if(block.mPresenter.isRoomOwner()) return
            if(block.lastUid > 0) {
                if(block.lastUid == block.mPresenter.getRoomUid()) {
                    BellToast.showToast(ResUtils.getText(com.jaldavia.room.R.string.K1))
                } else {
                    BaseDialog(view.context, ResUtils.getText(com.jaldavia.app.R.string.d0), OnSecondaryUserDialogListener(block)).show()
                }
            }
        }

        private fun onPkViewClick(block: LiveFragment, view: View) {
            block.pkView?.showLeftAwardDialog()
        }

        /**
         * Asks the presenter whether a first frame has arrived for each uid that can carry video
         * in the current mode, and runs onUserKicked for each that has, which hides the covers
         * over that uid. The owner from liveItem is checked first (liveItem is read with !!, so it
         * must be set); then the PK opponent in lastUid, or every 1v4 user, or in 1v1 and micType
         * 2 or below the lian mic guest. onRoomJoin posts this.
         */
        private fun checkFirstFrameRendered(block: LiveFragment) {
            if (block.mPresenter.isFirstFrame(block.liveItem?.uid!!)) {
                block.onUserKicked(block.liveItem?.uid!!.toInt())
            }
            if(block.mPresenter.isVideoPkRunning()) {
                if(block.mPresenter.isFirstFrame(block.lastUid)) {
                    block.onUserKicked(block.lastUid.toInt())
                }
            } else if(block.mPresenter.isLianMai1v4()) {
                block.mPresenter.lianMaiUser.forEach {
                    if(block.mPresenter.isFirstFrame(it.uid)) {
                        block.onUserKicked(it.uid.toInt())
                    }
                }
            } else if(block.mPresenter.isLianMic1v1() || block.mPresenter.micType <= 2) {
                if(block.mPresenter.isFirstFrame(block.mPresenter.lianMicUid)) {
                    block.onUserKicked(block.mPresenter.lianMicUid.toInt())
                }
            }
        }

    /**
     * Posted from setView so the layout params exist. The status bar height is added to the
     * current top margin: a 20 px margin with a 72 px status bar becomes 92 px. A second run would
     * add it again; setView is its only caller.
     */
    private fun adjustDanmuMargin(fragment: LiveFragment) {
        val layoutParams = fragment.mBinding.flDanmu.getLayoutParams()

        // Push the danmu layer below the status bar on top of its own top margin
        fragment.mBinding.flDanmu.setMargin(
            top = (((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin) ?: 0) + ImmersionBar.getStatusBarHeight(fragment)
        )
    }

    /**
     * Posted 300 ms after the first initView run; the presenter joins the room's game only when
     * roomInfo.gameId is non-empty.
     */
    private fun joinGameIfAny(fragment: LiveFragment) {
        if (!TextUtils.isEmpty(fragment.presenter.roomInfo.gameId)) {
            val d = fragment.presenter
            d.joinGame(d.roomInfo.gameId, d.roomId, d.uid)
        }
    }

    /**
     * Opens the gift panel aimed at the room owner on tab 0 with no default gift; showGiftPanel
     * still applies its 800 ms click limit.
     */
    private fun openRoomGiftBoard(fragment: LiveFragment) {
        fragment.showGiftPanel(fragment.presenter.roomUid, 0, 0, false, 0)
    }

    private fun openRouterUrl(url: String) {
        RouterManager.routeTo(url)
    }

    /**
     * Only acts when the arguments carry default_gift_board_tab_index; a missing gift id comes
     * back as 0 from Bundle.getInt. playerId 0 goes to showGiftPanel, which swaps in roomUid
     * unless the room is in more mode or bossUid is 0.
     */
    private fun openGiftBoardFromArgs(fragment: LiveFragment) {
        val args: Bundle? = fragment.getArguments()
        if (args != null && args.containsKey("default_gift_board_tab_index")) {

            fragment.showGiftPanel(
                0, args.getInt("default_gift_board_tab_index"), 0, false,
                args.getInt("default_gift_board_gift_id")
            )
        }
    }

    /**
     * 8 is View.GONE.
     */
    private fun hideBannerView(fragment: LiveFragment) {
        fragment.mBinding.textView6.setVisibility(8)
    }

    // Leaves only the room owner's uid in the guest set
    private fun updateRoomUidSet(fragment: LiveFragment) {
        // Both this call and the one after the set is rewritten go through removeRemoteVideoOnce,
        // whose isVideoMuted guard removes the owner's remote video at most once until onLiveEnd
        // or resetView clears the flag.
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

    /**
     * Posted 3000 ms after onUserLeave shows the waiting tip in frameSlot5 in 1v4 mode; 8 is
     * View.GONE.
     */
    private fun hideOverlay(fragment: LiveFragment) {
        fragment.mBinding.frameSlot5.setVisibility(8)
    }

    /**
     * setCallActive uses this for a viewer who is in video lian mai: the local camera is bound
     * into frameSlot9, the guest slot, under that user's uid.
     */
    private fun setupGuestVideo(fragment: LiveFragment, lianMaiUser: LianMaiUser) {
        fragment.presenter.setupLocalVideo(fragment.mBinding.frameSlot9, lianMaiUser.uid.toInt())
    }

    /**
     * Same effect as hideOverlay; delayRunnable and onUserLeave's nobody-left tip both lead here.
     */
    private fun hideOverlayDelayed(fragment: LiveFragment) {
        fragment.mBinding.frameSlot5.setVisibility(8)
    }
    }

    private var isCameraOn = false

    /**
     * Set once setupLocalVideo(uid) has bound this user's camera into the guest slot;
     * showSelfVideo returns early while it is true. resetViews, onRoomReady and onGuestUpdated's
     * update type 110 clear it, and mIsInitLianMic delegates to it.
     */
    private var isMicOpen = false

    /**
     * hideBottomBar loads the 1v4 cover and handles the owner's local video only while this is
     * false; onLiveEnd and resetView clear it again.
     */
    private var coverLoaded = false

    /**
     * Set by onLivePause and consumed once by onLiveResume, which then refreshes the PK data or
     * rebinds the owner's remote video.
     */
    private var hasLoaded = false

    /**
     * Gate for setupLocalVideoWhenReady: once true, later calls return at once. Every path that
     * wants the local camera rebound (onLiveEnd, onRoomReady, onPkEnd, hideBottomBar,
     * setCallActive(false), switchToAnchorRole and the pageType 1 branch of initLiveRoom) sets it
     * back to false first.
     */
    private var initialized2 = false

    // True while the player-into view animation is running
    private var animating = false

    /**
     * Read from the "item" argument by initLiveRoom. Many methods read it with !!, so they depend
     * on that argument having been present.
     */
    private var liveItem: LiveItemBean? = null

    private val buttonItems = ArrayList<ButtonItem>()

    /**
     * Uid of the PK opponent, set by applyPkData; 0 means none, as left by resetView and onPkEnd.
     * setAttention and the avatar and name clicks compare against it.
     */
    private var lastUid: Long = 0L

    private var eventManager: RoomEventManager? = null

    private val binding: RoomFragmentLiveBinding get() = mBinding

    // 关注
    private var isAttention = false

    /**
     * Set once showLiveGuestView has bound the remote guest's video; later calls return before
     * binding again. resetViews and onRoomReady clear it.
     */
    private var hintShown = false

    /**
     * The password dialog, built once by showPwdDialog; initView dismisses it and drops the
     * reference.
     */
    private var appDialog: AppCompatDialog? = null

    /**
     * Remote uids waiting to be moved into a dedicated view. showPkData moves them into the PK
     * slots and leaves only the owner's uid, updateRoomUidSet does the same outside PK, and
     * setupUserRemoteVideo and showLiveGuestView take out the uid they bind. As a LinkedHashSet it
     * holds each uid once.
     */
    private val guestUids = LinkedHashSet<Int>()

    /**
     * Guard for removeRemoteVideoOnce; cleared by onLiveEnd and resetView.
     */
    private var isVideoMuted = false

    /**
     * In onUserEnter's PK branch this makes the owner's or own side's video move to the PK left
     * view once; resetView clears it.
     */
    private var isAudioMuted = false

    /**
     * The entering-room frame animation; non-null only between startEnterAnimation and
     * releaseEnterAnimation.
     */
    private var frameAnimation: FrameAnimation? = null

    /**
     * 0 while LiveSettingFragment is shown and 1 for LiveHomeFragment, as set by switchFragment;
     * onPkStart shows joinView2 up front only on page 1.
     */
    private var currentPage = 0

    private var blockedByOwner = false

    /**
     * The delayed danmu attach launched in setView; onDestroyView cancels it.
     */
    private var initJob: Job? = null

    private var isInitialized = false

    /**
     * Set when initView is called before getContentView has run; onSupportVisible then clears it
     * and calls initView again.
     */
    private var initPending = false

    private var bossView: RoomBossView? = null

    private var bossViewAdded = false

    /**
     * Set when initLiveRoom finds a local RTC type already in place; showVideoInfo then skips a
     * second initManager.
     */
    private var isLocalRtcInited = false

    /**
     * Limits showGiftPanel to one opening per 800 ms under the key showGiftView.
     */
    private val clickLimiter = LimitClickUtils()

    private var contentView: View? = null

    /**
     * Built on first use and cached in mDialogManager; requireContext throws if the fragment is
     * detached at that moment.
     */
    private val dialogManager: DialogManager
        get() = mDialogManager ?: DialogManager(requireContext()).also { mDialogManager = it }

    private var payDialog: LivePayDialog? = null

    private var overlayView: View? = null

    private var pkView: LivePkView? = null

    private var bitmapTarget: CustomTarget<Bitmap>? = null

    private var isReleased = false

    private var extraText: String = ""

    private var currentDialog: BaseDialog? = null

    /**
     * Hides frameSlot5 through hideOverlayDelayed; delayedRunnable returns this same instance.
     */
    private val delayRunnable = Runnable { hideOverlayDelayed(this) }

    /**
     * Binds the owner's stream (liveItem.uid) into the main slot frameSlot11. The last argument is
     * the negation of the room's isOpenScreenCap, so a room with screen capture on passes false.
     */
    private fun setupRemoteLiveVideo() {
        presenter.setupRemoteVideo(
            binding.frameSlot11,
            liveItem!!.uid.toInt(),
            !SC.get(IRoomService::class.java).roomSession.roomVideoInfo.isOpenScreenCap
        )
    }

    // 仅房主显示该图标
    private fun showOwnerBadge(resId: Int) {
        // Non-owners see no badge. For the owner, showCountdown passes the badge for status 2 or
        // 3, and onOwnerActionClick later branches on that same status kept in pkState.
        if (SC.get(IRoomService::class.java).roomSession.masterInfo.isRoomOwner) {
            if (binding.ownerStatusImage.visibility != View.VISIBLE) {
                binding.ownerStatusImage.visibility = View.VISIBLE
            }
            binding.ownerStatusImage.setImageResource(resId)
        }
    }

    /**
     * Both streams of the guest are unmuted before its view is bound. onUserEnter posts this after
     * emptying frameSlot9, so the guest's video lands in an empty slot.
     */
    private fun setupRemoteGuestVideo(uid: Int) {
        presenter.muteRemoteVideoStream(uid, false)
        presenter.muteRemoteAudioStream(uid.toLong(), false)
        presenter.setupRemoteVideo(binding.frameSlot9, uid, true)
    }

    /**
     * logActionState returns isResumed; when the fragment is not resumed no dialog is shown, as
     * DialogFragment.show after the state is saved throws.
     */
    private fun showPkProcessDialog() {
        if (!logActionState("showPkProcessDialog")) {
            return
        }
        val fragment = LivePkProcessDialogFragment()
        fragment.arguments = Bundle()
        fragment.show(childFragmentManager, "LivePkProcessDialogFragment")
    }

    /**
     * Reads the room item and picks how this screen starts; it runs from onViewCreated, once the
     * binding exists.
     */
    private fun initLiveRoom() {
        val arguments = arguments
        if (arguments != null) {
            // When the argument is missing liveItem keeps its value, and if that is still null the
            // method returns before any setup.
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
        // A uid of 0 or less is replaced by the presenter's room uid, so later reads of
        // liveItem.uid name a real owner.
        if (liveItemBean != null && liveItemBean.uid <= 0) {
            liveItem?.uid = presenter.getRoomUid()
        }

        // Three paths: pageType 1 restores the setting or home page and the local video, a
        // liveItem uid equal to this user's uid starts broadcasting after permissions, and anyone
        // else enters as a viewer through initRoomState.
        if (liveItem?.pageType == 1) {
            // A positive local RTC type means an engine is already set up, so the manager is
            // rebuilt with that same type and isLocalRtcInited keeps showVideoInfo from doing it
            // again.
            if (presenter.getLocalRtcType() > 0) {
                // 已经初始化过
                isLocalRtcInited = true
                presenter.initManager(presenter.getLocalRtcType())
            }

            // Cleared so setupLocalVideoWhenReady below is not skipped by an earlier binding.
            initialized2 = false
            L.debug("LiveFragment", "onCreate isEnterRoom = " + presenter.getRoomEnterInfo().isEnterRoom)

            // A room already entered shows LiveHomeFragment, which enters the video room again;
            // otherwise LiveSettingFragment is shown.
            if (presenter.getRoomEnterInfo().isEnterRoom) {
                switchFragment(1, liveItem!!.roomId)
            } else {
                switchFragment(0, liveItem!!.roomId)
            }

            if (presenter.getLocalRtcType() > 0) {
                setupLocalVideoWhenReady(binding.frameSlot11)
            }

        } else if (liveItem != null && liveItem?.uid == presenter.getUid()) { // 开播
            // Both RECORD_AUDIO and CAMERA must be granted; if either is refused postRoleSwitch
            // does not run.
            checkAudioVideoPermission {
                // 主播开播逻辑
                postRoleSwitch()
            }
        } else {// 普通用户进入房间
            initRoomState()
        }
        L.info("LiveFragment", "Live video init view onViewCreated:" + presenter.isEnterRoom + " : " + this)
        // When the presenter already counts as entered, initView runs now and startLiveRoom
        // follows on the next main-loop turn; otherwise initView is not called from here.
        if (presenter.isEnterRoom()) {
            initView()
            mHandler.post { startLiveRoom() }
        }
        // activity!! needs the fragment attached, which holds during onViewCreated.
        if (eventManager == null) {
            eventManager = RoomEventManager(activity!!)
        }
    }

    /**
     * The dialog is built once for liveItem.roomId and shown again on later calls; initView
     * dismisses and clears it.
     */
    private fun showPwdDialog(ticket: String) {
        if (appDialog == null) {
            appDialog = LivePwdDialog(requireContext(), liveItem!!.roomId)
        }
        appDialog?.show()
    }

    /**
     * Defers switchToAnchorRole to the next main-loop turn, after the permission callback has
     * returned.
     */
    private fun postRoleSwitch() {
        // 开播
        mHandler.post {
            switchToAnchorRole()
        }
    }

    /**
     * Turns the report type picked in the dialog from showChatMessage into the JSON for that type
     * and opens the report web page with it. Types 1, 2, 3, 6, 9, 10 and 11 have builders; any
     * other type, or type 6 without reportContent, gives null and nothing opens. Only
     * positionType.element is read. An exception from a builder is caught and printed, so the
     * dialog's callback does not fail.
     */
    private fun showReportDialog(
        positionType: Ref.IntRef,
        targetUid: Long,
        userName: String,
        otherUid: Long,
        reportContent: String?,
        type: Int
    ) {
        val hostActivity = this@LiveFragment.activity
        if (hostActivity != null) {
            try {
                // Nothing opens once the host activity is finishing.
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

                    // WebUrl.getReportContent picks the page for this type; the JSON is passed
                    // along as its payload.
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

    /**
     * Broadcaster start: shows LiveHomeFragment, which enters the room, switches the presenter to
     * the broadcaster role, and with local RTC type 1 removes the old local video before a new one
     * is bound into frameSlot11. initialized2 is cleared first so setupLocalVideoWhenReady is not
     * skipped; its permission callback calls switchRole(true) once more.
     */
    private fun switchToAnchorRole() {
        initialized2 = false
        L.debug("LiveFragment", "onCreate isEnterRoom = " + presenter.getRoomEnterInfo().isEnterRoom)

        switchFragment(1, liveItem!!.roomId)
        presenter.switchRole(true)

        if (presenter.getLocalRtcType() == 1) {
            presenter.removeLocalVideo()
        }
        setupLocalVideoWhenReady(binding.frameSlot11)
    }

    /**
     * This user as an audio-only guest: the lian mai frame hides, imageSlot7 (the leave button
     * wired in setListener) shows, and showLianMicGuest fills in avatar and nick. The voice wave
     * starts only while the mic is on.
     */
    private fun showAvatarView(avatar: String) {
        binding.frameSlot12.visibility = View.GONE
        binding.imageSlot7.visibility = View.VISIBLE
        showLianMicGuest(avatar)
        if (presenter.getVideoInfo().isMicOnOff) {
            startSvgaVoice()
        }
    }

    private fun startLiveRoom() {
        onRoomJoin()
    }

    /**
     * Shows this user's own guest panel with the coloured nick when colorTextVo has one, else the
     * default guest colour. With isMicOpen already set the camera is bound, so it returns;
     * otherwise the camera and audio permissions are asked before setupLocalVideo binds it.
     */
    private fun showSelfVideo(uid: Long) {
        L.debug("LiveFragment", "showSelfVideo uid: $uid, mIsInitLianMic: $isMicOpen")
        binding.frameSlot10.visibility = View.VISIBLE
        binding.imageSlot11.visibility = View.VISIBLE
        binding.frameSlot6.visibility = View.GONE
        binding.multiTextView1.resetEffect()

        val colorTextVo = presenter.getVideoInfo().colorTextVo
        val colorNick = colorTextVo?.colorNick
        if (colorNick != null) {
            binding.multiTextView1.setEffect(colorNick)
        } else {
            binding.multiTextView1.setTextColor(ResUtils.getColor(R.color.live_guest_nick))
        }
        binding.multiTextView1.setText(presenter.getVideoInfo().lianMicNick)

        // Returning here keeps a second call from binding the camera again.
        if (isMicOpen) {
            return
        }
        checkCameraPermission {
            setupLocalVideo(uid)
        }
    }

    /**
     * Observer for ROOM_VIBE_UPDATE; the payload is not read, and the gift flag is worked out
     * again from presenter state.
     */
    private fun refreshOnEvent(it: Any?) {
        resetGiftView()
    }

    /**
     * isMicOpen is set before binding, so a showSelfVideo that comes in while this runs returns
     * early.
     */
    private fun setupLocalVideo(uid: Long) {
        isMicOpen = true
        presenter.setupLocalVideo(binding.frameSlot9, uid.toInt())
    }

    /**
     * Stops the animation from startEnterAnimation and fades imageSlot5 out over 300 ms; with no
     * animation running the image is left as it is.
     */
    private fun releaseEnterAnimation() {
        L.info("LiveFragment", "releaseEnterAnimation")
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
        presenter.getRoomInfo()?.let { roomInfo ->
            updateTheme(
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

    /**
     * Assigned in getContentView; members reached before that throw, which is why release,
     * showEmptyView and showInfoView check isInitialized first.
     */
    private lateinit var mBinding: RoomFragmentLiveBinding

    // Updates the status tip views and the PK banners for the given live state
    private fun updateLiveState(state: Int, fragment: LiveFragment) {
        // Each state puts its tip in one of three places: frameSlot4 with textView3 in 1v4 mode,
        // the pkView banners during PK, or textView5 otherwise; afterState 1 picks the after-state
        // tip. Example: state 1 outside 1v4 and PK with afterState 0 shows textView5 with the
        // normal tip and hides frameSlot4.
        if (state == 1) {
            if (fragment.presenter.isLianMai1v4) {
                fragment.mBinding.frameSlot4.setVisibility(View.VISIBLE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
                if (fragment.presenter.roomInfo.afterState == 1) {
                    fragment.mBinding.textView3.setText(ResUtils.getText(R.string.room_live_after_state_tip))
                } else {
                    fragment.mBinding.textView3.setText(ResUtils.getText(R.string.room_live_normal_tip))
                }
            } else if (fragment.presenter.videoPkInfo.isPkRunning) {
                if (fragment.presenter.roomInfo.afterState == 1) {
                    fragment.pkView?.showBanner(ResUtils.getText(R.string.room_live_after_state_tip))
                } else {
                    fragment.pkView?.showBanner(ResUtils.getText(R.string.room_live_normal_tip))
                }

                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
            } else {
                fragment.mBinding.textView5.setVisibility(View.VISIBLE)
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                if (fragment.presenter.roomInfo.afterState == 1) {
                    fragment.mBinding.textView5.setText(ResUtils.getText(R.string.room_live_after_state_tip))
                    fragment.mBinding.textView5.setVisibility(View.VISIBLE)
                } else {
                    fragment.mBinding.textView5.setText(ResUtils.getText(R.string.room_live_normal_tip))
                }
            }
        } else if (state == 2) {
            // State 2 shows the state tip whatever afterState is; applyPkData also asks for state
            // 2 whenever videoInfo.count is above 2.
            if (fragment.presenter.isLianMai1v4) {
                fragment.mBinding.frameSlot4.setVisibility(View.VISIBLE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
                fragment.mBinding.textView3.setText(ResUtils.getText(R.string.room_live_state_tip))
            } else if (fragment.presenter.videoPkInfo.isPkRunning) {
                fragment.pkView?.showBanner(ResUtils.getText(R.string.room_live_state_tip))
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
            } else {
                fragment.mBinding.textView5.setText(ResUtils.getText(R.string.room_live_state_tip))
                fragment.mBinding.textView5.setVisibility(View.VISIBLE)
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
            }
        } else if (state == 4) {
            // Only viewers get tips in state 4; for the owner the only change is hiding frameSlot4
            // in 1v4 mode when afterState is 0. During PK, roomPkState 1 adds the after-state tip
            // on the lower banner.
            if (!fragment.presenter.isRoomOwner) {
                if (fragment.presenter.isLianMai1v4) {
                    fragment.mBinding.textView5.setVisibility(View.GONE)
                    if (fragment.presenter.roomInfo.afterState == 1) {
                        fragment.mBinding.frameSlot4.setVisibility(View.VISIBLE)
                        fragment.mBinding.textView3.setText(ResUtils.getText(R.string.room_live_after_state_tip))
                    } else {
                        fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                    }
                } else if (fragment.presenter.videoPkInfo.isPkRunning) {
                    if (fragment.presenter.roomInfo.afterState == 1) {
                        fragment.pkView?.showBanner(ResUtils.getText(R.string.room_live_after_state_tip))
                    } else {
                        fragment.pkView?.hideBanner()
                    }
                    if (fragment.presenter.videoPkInfo.roomPkState == 1) {
                        fragment.pkView?.showLowerBanner(ResUtils.getText(R.string.room_live_after_state_tip))
                    } else {
                        fragment.pkView?.hideLowerBanner()
                    }
                    fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                    fragment.mBinding.textView5.setVisibility(View.GONE)
                } else {
                    fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                    if (fragment.presenter.roomInfo.afterState == 1) {
                        fragment.mBinding.textView5.setText(ResUtils.getText(R.string.room_live_after_state_tip))
                        fragment.mBinding.textView5.setVisibility(View.VISIBLE)
                    } else {
                        fragment.mBinding.textView5.setVisibility(View.GONE)
                    }
                }
            } else if (fragment.presenter.isLianMai1v4 && fragment.presenter.roomInfo.afterState == 0) {
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
            }
        } else if (state == 7) {
            // States 7, 8 and 9 act only during PK and only on the lower banner together with
            // hiding the other two tip places.
            if (fragment.presenter.videoPkInfo.isPkRunning) {
                if (fragment.presenter.videoPkInfo.roomPkState == 1) {
                    fragment.pkView?.showLowerBanner(ResUtils.getText(R.string.room_live_after_state_tip))
                } else {
                    fragment.pkView?.hideLowerBanner()
                }
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
            }
        } else if (state == 8) {
            // State 8 shows the normal tip on the lower banner without checking roomPkState.
            if (fragment.presenter.videoPkInfo.isPkRunning) {
                fragment.pkView?.showLowerBanner(ResUtils.getText(R.string.room_live_normal_tip))

                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
            }
        } else if (state == 9) {
            // Same handling as state 7.
            if (fragment.presenter.videoPkInfo.isPkRunning) {
                if (fragment.presenter.videoPkInfo.roomPkState == 1) {
                    fragment.pkView?.showLowerBanner(ResUtils.getText(R.string.room_live_after_state_tip))
                } else {
                    fragment.pkView?.hideLowerBanner()
                }
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
            }
        } else {
            // Any other state shows the after-state tip to viewers only; the owner gets the tip
            // place hidden.
            if (fragment.presenter.isLianMai1v4) {
                fragment.mBinding.textView5.setVisibility(View.GONE)
                if (fragment.presenter.roomInfo.afterState == 1 && !fragment.presenter.isRoomOwner) {
                    fragment.mBinding.textView3.setText(ResUtils.getText(R.string.room_live_after_state_tip))
                    fragment.mBinding.frameSlot4.setVisibility(View.VISIBLE)
                } else {
                    fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                }
            } else if (fragment.presenter.videoPkInfo.isPkRunning) {
                if (fragment.presenter.roomInfo.afterState == 1 && !fragment.presenter.isRoomOwner) {
                    fragment.pkView?.showBanner(ResUtils.getText(R.string.room_live_after_state_tip))
                } else {
                    fragment.pkView?.hideBanner()
                }
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
            } else {
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                if (fragment.presenter.roomInfo.afterState == 1 && !fragment.presenter.isRoomOwner) {
                    fragment.mBinding.textView5.setText(ResUtils.getText(R.string.room_live_after_state_tip))
                    fragment.mBinding.textView5.setVisibility(View.VISIBLE)
                } else {
                    fragment.mBinding.textView5.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * In 1v4 the room cover goes over the seats and showLiveCover fades it out 400 ms later.
     * Otherwise loadCover puts the cover into imageSlot9 and, 400 ms later, refreshGuestView fades
     * it or, during PK, hides the PK left cover.
     */
    private fun prepareLiveCover() {
        if (presenter.isLianMai1v4) {
            mBinding.roomIvLive1V4Cover.setVisibility(View.VISIBLE)
            ImageLoadUtils.loadDefaultImage(
                requireContext(),
                presenter.roomInfo.cover,
                mBinding.roomIvLive1V4Cover
            )
            val fragment = this
            mHandler.postDelayed({ showLiveCover(fragment) }, 400L)
            return
        }
        loadCover()
        val fragment = this
        mHandler.postDelayed({ startDelayedPlayback(fragment) }, 400L)
    }

    /**
     * Posted by onLiveStop once screen capture has stopped, to put the camera back where the
     * current mode shows it: removed in 1v4 (with initialized2 cleared so a later bind can run),
     * into the PK local view during PK, otherwise into frameSlot11.
     */
    private fun setupLocalVideo(fragment: LiveFragment) {
        if (fragment.presenter.isLianMai1v4) {
            fragment.initialized2 = false
            fragment.presenter.removeLocalVideo()
            return
        }
        if (fragment.presenter.videoPkInfo.isPkRunning) {
            fragment.pkView?.setupLocalVideoView(fragment.presenter.roomUid)
            return
        }
        fragment.setupLocalVideoWhenReady(fragment.mBinding.frameSlot11)
    }

    private fun showLiveCover(fragment: LiveFragment) {
        fragment.mBinding.roomIvLive1V4Cover.hideViewAnimated()
    }

    private fun startDelayedPlayback(fragment: LiveFragment) {
        fragment.refreshGuestView()
    }

    /**
     * A translate of zero distance lasting 2000 ms keeps joinView2 still on screen for two
     * seconds; its end starts slideOutPanel, so onPkStart's slide-in, this hold and the slide-out
     * play in that order.
     */
    private fun startTransitionAnimation() {
        val animation: Animation =
            TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f)
        animation.setDuration(2000L)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                this@LiveFragment.slideOutPanel()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
                mBinding.joinView2.setVisibility(View.VISIBLE)
            }
        })
        mBinding.joinView2.startAnimation(animation)
    }

    private var needUpdateRemoteVideo = false

    private var requestType: Int = 0

    /**
     * Built once: while frameAnimation exists later calls do nothing. It plays the frames from
     * loadAnimResIds in imageSlot5 until releaseEnterAnimation stops it; enterRoomWithTicket
     * starts it while the room is not yet entered.
     */
    private fun startEnterAnimation() {
        L.a("LiveFragment", "startEnterAnimation")
        if (frameAnimation == null) {
            mBinding.imageSlot5.setVisibility(View.VISIBLE)
            val view: ImageView = mBinding.imageSlot5
            val animResIds = loadAnimResIds()
            frameAnimation = FrameAnimation(view, animResIds, 50, true)
            frameAnimation!!.start()
        }
    }

    /**
     * Clears the lian mic guest area: video views leave frameSlot9 and the guest frames, buttons
     * and avatar hide. isMicOpen and hintShown are cleared so showSelfVideo and showLiveGuestView
     * bind the guest again next time.
     */
    private fun resetViews() {
        mBinding.frameSlot9.removeAllViews()
        mBinding.frameSlot10.setVisibility(View.GONE)
        mBinding.frameSlot6.setVisibility(View.GONE)
        mBinding.imageSlot11.setVisibility(View.GONE)
        mBinding.imageSlot7.setVisibility(View.GONE)
        mBinding.imageSlot12.setVisibility(View.GONE)
        mBinding.frameSlot12.setVisibility(View.GONE)
        isMicOpen = false
        hintShown = false
    }

    /**
     * Returns while the wave is already visible, so a shown wave is not parsed again.
     */
    private fun startSvgaVoice() {
        if(mBinding.svgaImageView.getVisibility() == View.VISIBLE) {
            return
        }
        L.a("LiveFragment", "startSvgaVoice")

        // The first lian mai user's waveUrl is used; a missing or empty one falls back to the
        // style's asset file.
        val source = mPresenter.lianMaiUser.firstOrNull()
        val wave = source?.waveUrl
        val callback = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                mBinding.svgaImageView.setImageDrawable(drawable)
                mBinding.svgaImageView.startAnimation()
                mBinding.svgaImageView.setVisibility(View.VISIBLE)
            }

            override fun onError() {
                L.f("LiveFragment", "startSvgaVoice onError")
            }

        }
        try {
            val mSVGAParser = SVGAParser(requireContext())
            // The view becomes visible only when parsing completes; onError just logs. URL(wave)
            // throws on a malformed string, which the catch below logs.
            if (wave.isNullOrEmpty()) {
                mSVGAParser.decodeFromAssets(EquityStyleConfig.getStyle(false).voiceAnimSvgaFile(), callback)
            } else {
                mSVGAParser.decodeFromURL(URL(wave), callback, null)
            }
        } catch (e: Exception) {
            L.f("LiveFragment", "startSvgaVoice parser error")
        }
    }

    /**
     * Slides joinView2 left by its own width over 300 ms, hides it, clears animating and calls
     * onPkStart again, so the next player the presenter returns from getRoomIntoPlayer gets shown;
     * when that returns null the chain stops.
     */
    private fun slideOutPanel() {
        val width = mBinding.joinView2.getWidth()
        val animation = TranslateAnimation(0.0f, -width.toFloat(), 0.0f, 0.0f)
        animation.setDuration(300L)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mBinding.joinView2.setVisibility(View.VISIBLE)
            }

            override
            fun onAnimationEnd(animation: Animation) {
                mBinding.joinView2.setVisibility(View.INVISIBLE)
                animating = false
                onPkStart()
            }

            override
            fun onAnimationRepeat(animation: Animation) {
            }
        })
        mBinding.joinView2.startAnimation(animation)
    }

    private fun stopSvgaVoice() {
        L.a("LiveFragment", "stopSvgaVoice")
        mBinding.svgaImageView.pauseAnimation()
        mBinding.svgaImageView.clearAnimation()
        mBinding.svgaImageView.setVisibility(View.GONE)
    }

    /**
     * Removes the owner's remote video at most once; isVideoMuted stays true until onLiveEnd or
     * resetView, so later joins and hideBottomBar do not remove it again.
     */
    private fun removeRemoteVideoOnce() {
        if(!isVideoMuted) {
            isVideoMuted = true
            mPresenter.removeRemoteVideo(mPresenter.getRoomUid())
        }
    }

    private fun showContentDialog(content: String) {
        BaseDialog(requireContext(), content).apply {
            setSingleButton(true)
            show()
        }
    }

    /**
     * Binds a joined uid to its lian mai user: only a type 1 user whose uid matches gets a remote
     * view in liveModeView, and the uid leaves guestUids so nothing moves it elsewhere. Example:
     * user 42 of type 1 with uid 42 is bound; the same user with type 2 is ignored.
     */
    private fun setupUserRemoteVideo(source: LianMaiUser, uid: Int) {
        if(source.uid == uid.toLong() && source.type == 1) {
            guestUids.remove(uid)
            mBinding.liveModeView.setupRemoteVideo(source)
        }
    }

    private fun postFirstJoinSetup() {
        mHandler.post {
            setupRemoteVideosOnJoin(this)
        }
    }

    /**
     * currentPage records pos for onPkEnd's neighbour onPkStart. Children are found by tag, so
     * existing ones are reused instead of added twice, and commitAllowingStateLoss lets this run
     * after the state is saved.
     */
    private fun switchFragment(pos: Int, roomId: Long) {
        currentPage = pos
        L.a("jordan", "switchFragment pos: $pos, roomId: $roomId")
        var liveSettingFragment: Fragment? = childFragmentManager.findFragmentByTag("LiveSettingFragment")
        var liveHomeFragment: Fragment? = childFragmentManager.findFragmentByTag("LiveHomeFragment")
        val fragmentTransaction = childFragmentManager.beginTransaction()
        liveSettingFragment?.let {
            if (pos != 0) fragmentTransaction.remove(it)
        }
        liveHomeFragment?.let {
            if (pos != 1) fragmentTransaction.remove(it)
        }
        // The tagged child of the other page is removed first. A pos other than 0 or 1 leaves
        // neither page attached.
        when(pos) {
            0 -> {
                if(liveSettingFragment == null) {
                    liveSettingFragment = LiveSettingFragment()
                    fragmentTransaction.add(com.jaldavia.room.R.id.p3, liveSettingFragment, "LiveSettingFragment")
                }
                fragmentTransaction.show(liveSettingFragment!!)
            }

            1 -> {
                if(liveHomeFragment == null) {
                    liveHomeFragment = LiveHomeFragment()
                    fragmentTransaction.add(com.jaldavia.room.R.id.p3, liveHomeFragment, "LiveHomeFragment")
                }
                fragmentTransaction.show(liveHomeFragment!!)

                // Choosing page 1 also enters the video room, each time, with liveItem's password
                // and cover plus the enter_scene argument when there is one.
                val enterScene = arguments?.getString("enter_scene")
                val imProperties = HashMap<String, Any>()
                enterScene?.let {
                    imProperties["enter_scene"] = enterScene
                }
                mPresenter.enterVideoRoom(roomId, liveItem!!.password, liveItem!!.cover, imProperties)
                L.a("jordan", "enterRoom roomId: $roomId")
            }
        }
        // Without state loss allowed this commit would throw when onRoomChanged arrives after
        // onSaveInstanceState.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * For the broadcaster (liveItem uid equal to this user's uid) the video encoder is configured
     * before permissions are asked.
     */
    private fun checkAudioVideoPermission(callback: BaseAction) {
        val source = liveItem
        if (source != null && source.uid == mPresenter.getUid()) {
            L.m("jordan", "checkPermission initBeautyLoader")
            mPresenter.setVideoEncoderConfiguration()
        }
        // CheckPermissionListener runs the callback only when both permissions are granted.
        XXPermissions.with(requireContext())
            .permission("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
            .request(CheckPermissionListener(callback, this))
    }

    /**
     * Asks for the microphone too, so the callback needs both camera and audio.
     */
    private fun checkCameraPermission(callback: BaseAction) {
        XXPermissions.with(requireContext())
            .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
            .request(CheckVideoPermissionListener(callback, this))
    }

    /**
     * uid 0 or less hides the charm view; otherwise it is filled with the presenter's charm for
     * that seat user and the charm switch state.
     */
    private fun updateCharmView(uid: Long, roomMicView: RoomCharmView) {
        if(uid > 0) {
            val micUserCharm = mPresenter.getRoomMicUserCharm(uid)
            roomMicView.setData(micUserCharm, null, mPresenter.isCharmSwitchEnable)
        } else {
            roomMicView.setVisibility(View.GONE)
        }
    }

    /**
     * Looks the uid up among lianMaiUser; when absent the view is left unchanged. The first medal
     * is shown, and a null or empty list hides the view.
     */
    private fun bindUserMedals(uid: Long, medalView: MedalImageView) {
        val fistUser = mPresenter.lianMaiUser.find { it.uid == uid }
        if (fistUser != null) {
            medalView.setVisibility(if (fistUser.medals?.isNotEmpty() == true) View.VISIBLE else View.GONE)
            medalView.setMedal(fistUser.medals?.firstOrNull())
        }
    }

    /**
     * Keeps isAttention in step with the icon so onAttentionClick reads what the user sees.
     */
    private fun updateAttentionView(isAttention: Boolean) {
        L.a("LiveFragment", "updateAttentionView")
        this.isAttention = isAttention
        if(isAttention) {
            mBinding.imageSlot14.setImageResource(com.jaldavia.room.R.drawable.E1)
        } else {
            mBinding.imageSlot14.setImageResource(com.jaldavia.room.R.drawable.D1)
        }
    }

    private fun resetAnimationView() {
        mBinding.backgroundView.setVisibility(View.GONE)
        mBinding.backgroundView.release()
        mBinding.backgroundView.resetBgId()
    }

    private var mDialogManager: DialogManager? = null

    private var isPageStarted: Boolean = false

    private var giftContainer: View? = null

    /**
     * Last status from showCountdown; onOwnerActionClick branches on 2 and 3.
     */
    private var pkState = 0

    /**
     * Guard for removeRemoteVideoOnce2, so the owner's video moves into the PK left view once.
     */
    private var isRemoteVideoRemoved: Boolean = false

    private var isPkStarted: Boolean = false

    private var pkOpponentUid: Long = 0

    /**
     * Set after dispatchLianMaiUsers has matched users against mRemoteUids once; later lists skip
     * the matching.
     */
    private var isLianMaiVideoSetup: Boolean = false

    private val remoteVideoUids = LinkedHashSet<Int>()

    private var pageMode = 0

    private var loadingDialog: AppCompatDialog? = null

    private var isLeaving: Boolean = false

    /**
     * Posted by onLiveEnd after the owner's local video was removed, so the new binding happens on
     * a later main-loop turn; onLiveEnd clears initialized2 before posting.
     */
    private fun attachLiveVideo(fragment: LiveFragment) {
        fragment.setupLocalVideoWhenReady(fragment.mBinding.frameSlot11)
    }

    private fun onCloseClick(fragment: LiveFragment, view: View) {
        fragment.pkView?.hideBanner()
    }

    /**
     * Only the first lian mai user counts: state 0 or an empty list hides frameSlot12, any other
     * state shows it.
     */
    private fun updateLianMaiVisibility() {
        val lianMaiUser = mPresenter.lianMaiUser
        if (!ListUtils.isEmpty(lianMaiUser)) {
            if (lianMaiUser[0].lianMaiState == 0) {
                mBinding.frameSlot12.visibility = View.GONE
            } else {
                mBinding.frameSlot12.visibility = View.VISIBLE
            }
        } else {
            mBinding.frameSlot12.visibility = View.GONE
        }
    }

    /**
     * Posted by onLiveEnd for viewers after the slot was emptied: the owner's stream is bound into
     * frameSlot11 and then the cover fade starts.
     */
    private fun setupRemoteVideoView(fragment: LiveFragment) {
        fragment.mPresenter.setupRemoteVideo(
            fragment.mBinding.frameSlot11,
            fragment.mPresenter.roomUid.toInt(),
            !SC.get(IRoomService::class.java).roomSession.getRoomVideoInfo().isOpenScreenCap
        )
        fragment.prepareLiveCover()
    }

    private fun hideGuestTip(fragment: LiveFragment, view: View) {
        fragment.mBinding.playTipBinding.container.visibility = View.GONE
    }

    /**
     * Posted to the main thread by showLianMaiUsers. Each user is tried against every uid in
     * mRemoteUids, so two users and three uids make six match attempts. An exception stops the
     * matching and is dropped, and onRoomJoin runs either way to check first frames.
     */
    private fun dispatchLianMaiUsers(users: List<LianMaiUser>, fragment: LiveFragment) {
        try {
            for (user in users) {
                // The remote video of each user is set up once for every uid in mRemoteUids,
                // and only while the first setup has not yet happened.
                if (!fragment.isLianMaiVideoSetup) {
                    for (o in fragment.mRemoteUids) {
                        fragment.setupUserRemoteVideo(user, o)
                    }
                }
            }
            // Set after the first pass, so later lists skip the matching.
            if (!fragment.isLianMaiVideoSetup) {
                fragment.isLianMaiVideoSetup = true
            }
        } catch (e: Exception) {
        }

        fragment.onRoomJoin()
    }

    private fun hideGuestCover() {
        mBinding.imageSlot13.visibility = View.GONE
        resetAnimationView()
    }

    /**
     * Owner only. pkState 2 opens the PK process dialog; pkState 3 offers to end the punishment
     * unless cancelPkPunishCount is above 0, which shows a toast instead. Other states do nothing.
     */
    private fun onOwnerActionClick(fragment: LiveFragment, view: View) {
        if (SC.get(IRoomService::class.java).roomSession.getMasterInfo().isRoomOwner) {
            when (fragment.pkState) {
                2 -> {
                    fragment.showPkProcessDialog()
                }
                3 -> {
                    if (fragment.mPresenter.videoPkInfo.cancelPkPunishCount > 0) {
                        BellToast.showToast(ResUtils.getString(R.string.y6))
                    } else {
                        fragment.showEndPunishmentDialog()
                    }
                }
            }
        }
    }

    /**
     * Shows the opponent bars and the room background only while a PK runs; onUserKicked and
     * onLiveResume call it.
     */
    private fun showPkViews() {
        if (mPresenter.videoPkInfo.isPkRunning) {
            applyRoomBackground()
            mBinding.linearLayout2.visibility = View.VISIBLE
            mBinding.divider4.visibility = View.VISIBLE
            mBinding.linearLayout3.visibility = View.VISIBLE
        }
    }

    /**
     * Follows the room owner, sending the owner's nick with the request.
     */
    private fun onAttentionClick2(fragment: LiveFragment, view: View) {
        fragment.mPresenter.doAttention(fragment.mPresenter.roomUid, fragment.mPresenter.roomInfo.nick)
    }

    /**
     * Posted by onGuestRemoved so the removed user reaches liveModeView on the main thread.
     */
    private fun showLianMaiUser(fragment: LiveFragment, user: LianMaiUser) {
        fragment.mBinding.liveModeView.updateMicUser(user)
    }

    /**
     * The guest panel tap opens the lian mic guest's user info, as onExitClick does for the video
     * panel.
     */
    private fun onBackClick(fragment: LiveFragment, view: View) {
        fragment.showLianMicUserInfo()
    }

    /**
     * The container is built once and put into viewStub; without a context nothing is built.
     */
    private fun ensureGiftContainer() {
        val ctx = context
        if (ctx != null && giftContainer == null) {
            giftContainer = RoomLayerUnderGiftContainer(ctx)
            mBinding.viewStub.setStubView(giftContainer)
        }
    }

    private fun onExitClick(fragment: LiveFragment, view: View) {
        fragment.showLianMicUserInfo()
    }

    /**
     * Decides how a viewer enters. Entry is direct when the ticket is empty or "0", the item is
     * paid, a password is known, or the room has a password and is unpaid; a room already entered
     * is entered again too. What is left is a paid room not yet entered: the pay dialog opens and
     * the cover shows. Example: ticket "30", unpaid, no password, not entered opens LivePayDialog
     * for "30".
     */
    private fun enterRoomWithTicket(ticket: String?) {
        L.info("mira", "enterRoom ticket: " + ticket + ", isEnterRoom: " + mPresenter.roomEnterInfo.isEnterRoom)
        // The entry animation starts only when the room was not entered before, so a re-entry does
        // not replay it.
        if (TextUtils.isEmpty(ticket) || "0" == ticket || liveItem!!.isPay || !TextUtils.isEmpty(liveItem!!.password)
            || (liveItem!!.hasPwd && !liveItem!!.isPay)
        ) {
            val enterScene = arguments?.getString("enter_scene")
            val extra = HashMap<String, Any>()
            if (enterScene != null) {
                extra["enter_scene"] = enterScene
            }
            mPresenter.enterVideoRoom(liveItem!!.roomId, liveItem!!.password, liveItem!!.cover, extra)
            if (!mPresenter.roomEnterInfo.isEnterRoom) {
                startEnterAnimation()
            }
        } else if (mPresenter.roomEnterInfo.isEnterRoom) {
            val enterScene = arguments?.getString("enter_scene")
            val extra = HashMap<String, Any>()
            if (enterScene != null) {
                extra["enter_scene"] = enterScene
            }
            mPresenter.enterVideoRoom(liveItem!!.roomId, liveItem!!.password, liveItem!!.cover, extra)
        } else if (!TextUtils.isEmpty(liveItem!!.password)) {
            showPwdDialog(ticket!!)
        } else {
            // Paid room that has not been entered yet: ask the user to pay the ticket first
            payDialog = LivePayDialog(requireContext(), ticket!!, liveItem!!.roomId, liveItem?.password).apply { show() }
            // The dimmed cover stays behind the pay dialog until showRoomPassword fades it after
            // payment.
            showCoverBackground()
        }
    }

    /**
     * Observer for ROOM_MIC_LIST_USER_CHARM_CHANGE; the payload is not read and both guest charm
     * views are refreshed while a lian mic guest exists.
     */
    private fun updateCharmViews(fragment: LiveFragment, it: Any?) {
        if (fragment.mPresenter.lianMicUid > 0) {
            fragment.updateCharmView(fragment.mPresenter.lianMicUid, fragment.mBinding.roomCharmViewVideo)
            fragment.updateCharmView(fragment.mPresenter.lianMicUid, fragment.mBinding.roomCharmViewAudio)
        }
    }

    /**
     * showPkData calls this so the owner's running lian mic ends once a PK starts.
     */
    private fun stopLianMicIfOwner() {
        if (mPresenter.lianMicUid > 0 && mPresenter.isRoomOwner) {
            mPresenter.stopLianMic(mPresenter.lianMicUid)
        }
    }

    /**
     * The owner toggles: state 0 asks to confirm before setSilence(1), any other state sets 0 at
     * once. Non-owners only get a toast.
     */
    private fun onSilenceClick(fragment: LiveFragment, view: View) {
        if (fragment.mPresenter.isRoomOwner) {
            if (fragment.mPresenter.silenceState == 0) {
                BaseDialog(fragment.context, ResUtils.getText(R.string.n2), SilenceDialogListener(fragment)).show()
            } else {
                fragment.mPresenter.setSilence(0)
            }
        } else {
            BellToast.showToast(ResUtils.getText(R.string.o2))
        }
    }

    /**
     * Entries that are not resources come back as -1; the typed array is recycled after reading,
     * as TypedArray requires.
     */
    private fun loadAnimResIds(): IntArray {
        return resources.obtainTypedArray(R.array.a).let {
            val length = it.length()
            val array = IntArray(length) { index ->
                it.getResourceId(index, -1)
            }
            it.recycle()
            return@let array
        }
    }

    /**
     * Observer for ROOM_INVITE_SUCCESS; the payload is not read and a fixed resource text is
     * shown.
     */
    private fun showErrorToast(it: Any?) {
        BellToast.showToast(ResUtils.getText(R.string.L1))
    }

    /**
     * During PK the PK left cover hides; otherwise imageSlot9, where loadCover puts the room
     * cover, fades out over 300 ms if it is visible.
     */
    private fun refreshGuestView() {
        if (mPresenter.videoPkInfo.isPkRunning) {
            pkView?.hideLeftCover()
        } else if (mBinding.imageSlot9 != null && mBinding.imageSlot9.visibility == View.VISIBLE) {
            AnimationUtils.animate(mBinding.imageSlot9, AnimationUtils.AnimationState.STATE_HIDDEN, 300L)
        }
    }

    /**
     * hideLoading first rebinds the owner's video outside 1v4 and PK, then the current guest's
     * lian mic is stopped.
     */
    private fun onStopLianMicClick(fragment: LiveFragment, view: View) {
        fragment.hideLoading()
        fragment.mPresenter.stopLianMic(fragment.mPresenter.lianMicUid)
    }

    /**
     * The branches are compared in order and the first match wins: if the room uid also equals
     * lianMicUid, only the guest cover hides.
     */
    private fun refreshVideoByUid(uid: Long) {
        when (uid) {
            mPresenter.lianMicUid -> {
                mBinding.roomIvLiveGuestCover.hideViewAnimated()
            }
            pkOpponentUid -> {
                pkView?.hideRightCover()
            }
            mPresenter.roomUid -> {
                refreshGuestView()
            }
        }
    }

    private fun onLeaveLianMicClick(fragment: LiveFragment, view: View) {
        fragment.hideLoading()
        fragment.mPresenter.stopLianMic(fragment.mPresenter.lianMicUid)
    }

    private fun View.hideViewAnimated() {
        if (this.visibility == View.VISIBLE) {
            AnimationUtils.animate(this, AnimationUtils.AnimationState.STATE_HIDDEN, 300L)
        }
    }

    private fun onShowGuestClick(view: View) {
        CoreUtils.send(RoomAction.OnShowLiveGuestView())
    }

    /** The owner is back (or the room ended): the owner-left image onRoomUpdated shows goes. */
    private fun resetOwnerState() {
        mBinding.imageSlot9.visibility = View.GONE
    }

    /** The screen as the user sees it, drawn from the fragment's view; null before it is laid out. */
    private fun captureScreenBitmap(fragment: LiveFragment): Bitmap? {
        val root = fragment.view ?: return null
        return if (root.isLaidOut && root.width > 0 && root.height > 0) root.drawToBitmap() else null
    }

    private fun hideMaskLayer() {
        if (mBinding.imageSlot15.visibility != View.GONE) {
            mBinding.imageSlot15.visibility = View.GONE
        }
    }

    /**
     * Two pages: the blank page at 0 and LiveHomeFragment at 1 with the ticket. offscreenPageLimit
     * equals the page count, 2, so both stay alive, and starting on item 1 shows the live page;
     * PageChangeListener reports later swipes.
     */
    private fun setupPager(ticket: String?) {
        pageMode = 1
        val pages = ArrayList<BaseFragmentPageAdapter.PagerContent>()
        pages += BaseFragmentPageAdapter.PagerContent(LiveBlankFragment::class.java, Bundle(), "LiveBlankFragment")
        pages += BaseFragmentPageAdapter.PagerContent(
            LiveHomeFragment::class.java,
            Bundle().apply { putString("ticket", ticket) },
            "LiveHomeFragment2"
        )
        val adapter = BaseFragmentPageAdapter(childFragmentManager, pages)
        mBinding.viewPager.adapter = adapter
        mBinding.viewPager.offscreenPageLimit = pages.size
        mBinding.viewPager.visibility = View.VISIBLE
        mBinding.viewPager.currentItem = 1
        mBinding.viewPager.addOnPageChangeListener(PageChangeListener())
    }

    private fun hidePkView2(fragment: LiveFragment) {
        fragment.pkView?.visibility = View.GONE
    }

    /**
     * Moves the owner's remote video from the main slot into the PK left view, once while
     * isRemoteVideoRemoved is false.
     */
    private fun removeRemoteVideoOnce2() {
        if (!isRemoteVideoRemoved) {
            mPresenter.removeRemoteVideo(mPresenter.roomUid)
            isRemoteVideoRemoved = true
            pkView?.setLeftVideoView(mPresenter.roomUid)
            refreshGuestView()
        }
    }

    /**
     * Posted on frameSlot11 by onPkEnd after the slot was emptied, so the owner's stream comes
     * back into it, followed by the cover fade.
     */
    private fun setupRemoteVideoDelayed(fragment: LiveFragment) {
        fragment.mPresenter.setupRemoteVideo(
            fragment.mBinding.frameSlot11,
            fragment.mPresenter.roomUid.toInt(),
            !SC.get(IRoomService::class.java).roomSession.getRoomVideoInfo().isOpenScreenCap
        )
        fragment.prepareLiveCover()
    }

    /**
     * Places both PK sides: this room's owner goes on the left.
     */
    private fun updatePkVideoViews() {
        if (mPresenter.videoPkInfo.livePkData == null) {
            return
        }
        val pkData = mPresenter.videoPkInfo.livePkData
        val leftUid: Long
        val rightUid: Long
        // Example: room owner 100, originator 100, acceptor 200: leftUid 100 and rightUid 200;
        // with room owner 200 the sides swap.
        if (SC.get(IRoomService::class.java).roomSession.getRoomInfo().uid == pkData.acceptUid) {
            leftUid = pkData.acceptUid
            rightUid = pkData.originateUid
        } else {
            leftUid = pkData.originateUid
            rightUid = pkData.acceptUid
        }
        // When this user is the left side the left slot is not set here; the owner's own camera
        // goes to the PK view through setCallActive and onLiveStop.
        if (SC.get(IUserService::class.java).profile.userInfo.uid != leftUid) {
            pkView?.setLeftVideoView(leftUid)
            refreshGuestView()
        }
        pkView?.setRightVideoView(rightUid)
    }

    private var coverTarget: CustomTarget<Bitmap>? = null

    private var stateFlag = false

    /**
     * The double-gift view is built once into viewStub1.
     */
    private fun createGiftView() {
        if (contentView == null) {
            contentView = SC.getService(IGiftModuleSvr::class.java)
                .createGiftDoubleView(context, mBinding.viewStub1)
        }
    }

    /**
     * Synchronized so callers on several threads post one after another; the work itself runs
     * later on the main thread.
     */
    @Synchronized
    override fun showLianMaiUsers(data: List<LianMaiUser>) {
        L.info("alex", "updateLiveLianMai")
        mHandler.post { dispatchLianMaiUsers(data, this) }
    }

    override fun dismissLoading() {
        if (dialogManager != null) {
            dialogManager?.dismiss()
        }
    }

    /**
     * Called after payment or a password: the pay dialog and the dimmed cover go away. If the room
     * is not yet entered it is entered now; an empty roomPwd keeps liveItem's password.
     */
    override fun showRoomPassword(roomPwd: String?) {
        if (payDialog != null) {
            payDialog?.dismiss()
            payDialog = null
            hideAnimationView()
        }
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
            if (!StrUtils.isEmpty(roomPwd)) {
                liveItem?.password = roomPwd
            }
            presenter.enterVideoRoom(liveItem!!.roomId, liveItem!!.password, liveItem!!.cover, roomEntryMap)
        }
        // Closes the loading dialog when the room needs no payment or is already paid.
        checkRoomEntry()
    }

    /**
     * The only listener work is hiding levelAnimView when a clip completes; playAnim shows it
     * again for the next one.
     */
    private fun startAnim() {
        mBinding.levelAnimView.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoComplete() {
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

    /**
     * Picks the layout for the mic mode: entered with micType above 2 hides the single-host views;
     * 1v1 or micType 2 shows the guest; 1v4 hands the list to showLianMaiUsers and posts
     * first-join setup. Example: micType 3 but not entered skips the first branch. onMicChanged
     * and showTopBar then run in every case.
     */
    private fun refreshLiveState() {
        if (presenter.isEnterRoom && presenter.micType > 2) {
            hideBottomBar()
        } else if (presenter.isLianMic1v1 || presenter.micType == 2) {
            showUserAvatar(
                presenter.lianMicUid,
                presenter.videoInfo.lianMicAvatar,
                presenter.videoInfo.lianMicType,
                presenter.videoInfo.lianMicNick
            )
            showLiveGuestView(
                presenter.lianMicUid,
                presenter.videoInfo.lianMicAvatar,
                presenter.videoInfo.lianMicType
            )
        } else if (presenter.isLianMai1v4) {
            val list = presenter.videoInfo.liveLianMaiList
            showLianMaiUsers(list)
            hideBottomBar()
            postFirstJoinSetup()
        }
        onMicChanged()
        showTopBar()
    }

    /**
     * Binds this user's camera into container once: after camera and audio are granted it switches
     * to the broadcaster role, sets initialized2, binds with this user's uid and starts the cover
     * fade. Later calls return until a caller clears initialized2.
     */
    private fun setupLocalVideoWhenReady(container: FrameLayout) {
        if (initialized2) return

        checkCameraPermission {
            presenter.switchRole(true)
            initialized2 = true

            val userService = SC.getService(IUserService::class.java)
            presenter.setupLocalVideo(container, userService.profile.getUserInfo().uid.toInt())
            prepareLiveCover()
        }
    }

    /**
     * pkView is built once into viewStub2. A finished PK with a winner shows its result, and a
     * running PK with data fills the opponent area.
     */
    private fun initPkView() {
        if (pkView == null) {
            pkView = LivePkView(requireContext())
            mBinding.viewStub2.setStubView(pkView)
        }
        if (presenter.videoPkInfo != null && presenter.videoPkInfo.pkFinishData != null && presenter.videoPkInfo.pkFinishData.winUid > 0) {
            showPkFinish(presenter.videoPkInfo.pkFinishData)
        }
        if (presenter.videoPkInfo != null && presenter.videoPkInfo.isPkRunning && presenter.videoPkInfo.livePkData != null) {
            applyPkData(presenter.videoPkInfo.livePkData)
        }
    }

    /**
     * Viewer entry: the background comes from room info during PK, the cover is loaded outside
     * 1v4; entry then runs, and the pager is posted so it is built only if the fragment is still
     * attached.
     */
    private fun initRoomState() {
        if (presenter.videoPkInfo.isPkRunning) {
            val roomInfo = presenter.roomInfo
            if (roomInfo != null) {
                updateTheme(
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
        mHandler.post(Runnable {
            if (isAttached()) {
                setupPager(liveItem!!.ticket)
            }
        })
    }

    /**
     * Audio guest panel: 0 is View.VISIBLE and 8 is View.GONE. The avatar goes into both the large
     * image and the small round one, and the nick takes the colour effect when one is set.
     */
    private fun showLianMicGuest(url: String?) {
        mBinding.frameSlot6.setVisibility(0)
        mBinding.liveGuideView.updateLayout(2, 0, 0, 0, 0)
        mBinding.frameSlot10.setVisibility(8)
        mBinding.frameSlot12.setVisibility(8)
        mBinding.imageSlot11.setVisibility(8)
        ImageLoadUtils.loadDefaultImage(requireContext(), url, mBinding.imageSlot8)
        ImageLoadUtils.loadAvatarSmall(requireContext(), url, mBinding.imageSlot6)
        mBinding.multiTextView2.setText(presenter.videoInfo.lianMicNick)
        val colorTextVo: ColorTextVo? = presenter.videoInfo.colorTextVo
        mBinding.multiTextView2.resetEffect()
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

    /**
     * The opponent is the side that is not this room's owner. Example: roomUid 100, acceptor 100,
     * originator 200: avatar, nick, lastUid 200 and hasOriginateFollow come from the originator.
     */
    private fun applyPkData(livePkData: LivePkData) {
        pkView?.setVisibility(View.VISIBLE)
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
        // More than two in videoInfo.count forces tip state 2; otherwise the video state decides.
        if (presenter.videoInfo.count > 2) {
            setLiveState(2)
        } else {
            setLiveState(presenter.videoInfo.videoState)
        }
    }

    /**
     * Logs and returns isResumed; callers skip their dialogs when it is false.
     */
    private fun logActionState(action: String): Boolean {
        val resumed = isResumed()
        L.info("LiveFragment", "action: $action, roomUid: ${liveItem?.roomId},\n supVis: ${isSupportVisible()} , resume: ${isResumed()},\n live presenter: $presenter\n cur fragment: $this")
        return resumed
    }

    /**
     * The cover is shown at 80% alpha behind the pay dialog.
     */
    private fun showCoverBackground() {
        showBackgroundAnimation()
        mBinding.imageSlot9.setAlpha(0.8f)
        ImageLoadUtils.loadDefaultImage(context, presenter.roomInfo.cover, mBinding.imageSlot9)
    }

    private fun showBackgroundAnimation() {
        if (mBinding.imageSlot9.visibility != View.VISIBLE) {
            AnimationUtils.animateVisibility(mBinding.imageSlot9, AnimationUtils.AnimationState.STATE_SHOW, 300)
        }
    }

    /**
     * With a null model only the container is made sure of.
     */
    private fun updateRouteView(model: ModuleRouteViewInfo?) {
        ensureGiftContainer()
        val container = giftContainer
        if (container is RoomLayerUnderGiftContainer && model != null) {
            container.showRouteView(model)
        }
    }

    /**
     * lianMicUid 0 or less sends nothing.
     */
    private fun showLianMicUserInfo() {
        buttonItems.clear()
        val lianMicUid = presenter.lianMicUid
        if (lianMicUid > 0L) {
            CoreUtils.send(RoomAction.OnShowUserInfo(lianMicUid))
        }
    }

    private var initialized = false

    private var ownerVideoMoved = false

    private var localVideoAdded = false

    private val menuButtons = ArrayList<ButtonItem>()

    private var lastBgUrl = ""

    /**
     * Builds the report options for where reporting started: type 1 sets positionType 3, type 2
     * sets 4, type 3 sets 5, any other type leaves 3 and no options. Each ReportBean pairs a label
     * with the report type later passed to showReportDialog. Example: type 3 offers types 1, 2 and
     * 11, with XXX in the last label's template replaced by userName.
     */
    override fun showChatMessage(
        targetId: String?,
        type: Int,
        content: String?,
        userName: String,
        userNo: Long,
        uid: Long
    ) {
        try {
            val list = ArrayList<ReportBean>()
            var positionType = 3
            when (type) {
                1 -> {
                    positionType = 3
                    val text1 = ResUtils.getText(R.string.o3)
                    list.add(ReportBean(text1, 3))
                    val text2 = ResUtils.getText(R.string.p3)
                    list.add(ReportBean(text2, 9))
                    val roomInfoName = mPresenter?.roomInfo?.title ?: ""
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
                    val text = "${ResUtils.getText(R.string.v3)}${
                        ResUtils.getText(R.string.w3).replace("XXX", userName)
                    }"
                    list.add(ReportBean(text, 11))
                }
            }
            // The chosen type and this dialog's positionType go to showReportDialog; userNo is
            // passed on as its otherUid.
            ReportDialog.showReportDialog(childFragmentManager, ResUtils.getText(R.string.r3), list)
                .setOnTypeSelectedListener { i ->
                    showReportDialog(Ref.IntRef().apply { element = positionType }, uid, userName, userNo, content, i.toInt())
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setFollowActive(active: Boolean) {
        bossView?.setVideoActive(active)
    }

    override fun showRoomMenu() {
        RoomBgSettingDialog(requireContext(), 0, mPresenter.roomId).show()
    }

    /**
     * Only when no local RTC engine exists yet: type 1 is set up, then the camera is bound into
     * frameSlot11.
     */
    override fun onLiveStart() {
        if (mPresenter.localRtcType <= 0) {
            mPresenter.initManager(1)
            setupLocalVideoWhenReady(mBinding.frameSlot11)
        }
    }

    /**
     * Shows the entering-player banner. It returns while a banner is animating, and the
     * presenter's player is sent with OnShowPlayerView before the entrance setting is checked.
     */
    override fun onPkStart() {
        if (animating) return

        if (mBinding.joinView2 != null) {
            val current = mPresenter.getRoomIntoPlayer() ?: return
            CoreUtils.send(RoomAction.OnShowPlayerView(current))

            // With entrance effects off the banner does not play, though the event above was
            // already sent.
            if (RoomEffectSwitchHelper.getEntranceEnable() == false) return

            try {
                animating = true

                if (currentPage == 1) {
                    mBinding.joinView2.visibility = View.VISIBLE
                }

                mBinding.joinView2.bringToFront()
                mBinding.joinView2.bindMember(current)

                val screenWidth = DensityUtil.getScreenWidth(context)
                // The slide starts off the right edge: a 1080 px screen and a 600 px view give
                // 1680 px, moving to 0 over 700 ms, then the two-second hold and the slide-out
                // follow.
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
                        startTransitionAnimation()
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })

                mBinding.joinView2.startAnimation(animation)

            } catch (e: Exception) {
                L.error(TAG, "showPlayerIntoView exception: ", e)
                animating = false
            }
        }
    }

    override fun showPkFinish(data: LivePkFinishData) {
        pkView?.updatePkResult(data)
    }

    override fun showClubInfo(clubId: Long, clubOwnerUid: Long) {
        if (!logActionState("showAddedFansView")) {
            return
        }
        val userSvr = SC.get(
            IUserModuleSvr::class.java
        )
        userSvr.showAddedFansView(childFragmentManager, clubId, clubOwnerUid)
    }

    /**
     * Video views leave both slots only when the binding exists; bossView is dropped but the view
     * stays in frameSlot1.
     */
    override fun release() {
        L.info("LiveFragment", "closeLiveUI")

        if (::mBinding.isInitialized) {
            mBinding.frameSlot11.removeAllViews()
            mBinding.frameSlot9.removeAllViews()
        }
        bossView = null
    }

    override fun onGuestAdded(user: LianMaiUser) {
        L.info("chen", "upLianMai")
        mHandler.post {
            setupUserVideoOnUi(this, user)
        }
    }

    /**
     * The vibe flag shows only with vibe enable 1, default mode and no PK. Its top margin is the
     * status bar height plus dimen g when the boss seat is open, else n1. Otherwise it hides and
     * resource 0 clears the image.
     */
    override fun resetGiftView() {
        if (mPresenter.roomEnterInfo.vibe != null && mPresenter.roomEnterInfo.vibe!!.enable == 1 &&
            mPresenter.isDefaultMode() && !mPresenter.isVideoPkRunning
        ) {
            mBinding.roomIvGiftFlag.visibility = View.VISIBLE
            ImageLoadUtils.loadImageAuto(requireContext(), mPresenter.roomEnterInfo.vibe!!.pic, mBinding.roomIvGiftFlag)
            (mBinding.roomIvGiftFlag.lp())?.run {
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
            mBinding.roomIvGiftFlag.setImageResource(0)
        }
    }

    /**
     * Audit mode shows the fixed desId image only. The animated background is used only for a
     * custom background (customizeBg 1) that is dynamic in micType 5 or above; otherwise a static
     * image shows.
     */
    override fun updateTheme(
        id: Long,
        url: String?,
        dynamicUrl: String?,
        isDynamic: Boolean,
        customizeBg: Long,
        desId: Int,
        isPk: Boolean
    ) {

        if (Constants.isAuditMode()) {
            resetAnimationView()
            mBinding.imageSlot13.visibility = View.VISIBLE
            mBinding.imageSlot13.setImageResource(desId)
            return
        }

        // The animated view takes the background, so the static image hides.
        if (customizeBg == 1L && isDynamic && mPresenter.micType >= 5) {
            mBinding.imageSlot13.visibility = View.GONE
            mBinding.backgroundView.visibility = View.VISIBLE
            mBinding.backgroundView.updateBackgroundWithRes(
                id,
                url,
                dynamicUrl,
                isDynamic,
                desId
            )
        } else {
            resetAnimationView()
            mBinding.imageSlot13.visibility = View.VISIBLE
            if (url.isNullOrEmpty()) {
                lastBgUrl = ""
                mBinding.imageSlot13.setImageResource(desId)
            } else {
                // lastBgUrl skips reloading the same URL: the same url twice loads once; an empty
                // url resets it, so the next url loads again.
                if (lastBgUrl != url) {
                    lastBgUrl = url
                    ImageLoadUtils.loadImageWithPlaceholder(requireContext(), url, mBinding.imageSlot13, desId)
                }
            }
        }
    }

    /** Closes the loading dialog this screen shows while the room opens. */
    private fun dismissDialog2() {
        val dialog = baseDialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss()
        }
    }

    /**
     * liveModeView is the multi-seat view; hiding it after release leaves only the single-host
     * layout.
     */
    fun releaseModeView() {
        L.info("LiveFragment", "releaseModeView")
        mBinding.liveModeView.release()
        mBinding.liveModeView.visibility = View.GONE
    }

    /**
     * Lays out the PK: opponent bars shown, main slot emptied, room background applied, then guest
     * uids moved into the PK slots, opponent data applied and any lian mic of the owner stopped.
     */
    override fun showPkData(livePkData: LivePkData, isCheck: Boolean) {
        L.debug("LiveFragment", "showPkView")
        showTopBar()
        mBinding.frameSlot11.removeAllViews()
        mBinding.linearLayout2.visibility = View.VISIBLE
        mBinding.divider4.visibility = View.VISIBLE
        mBinding.linearLayout3.visibility = View.VISIBLE
        mBinding.imageSlot9.visibility = View.GONE
        val roomInfo = mPresenter.roomInfo
        roomInfo?.run {
            updateTheme(
                bgId,
                backPic,
                getValidBgUrl(),
                isDynamicType(),
                customizeBg,
                R.drawable.y0,
                true
            )
        }
        // The owner without screen capture and outside a TRTC room drops the local video from the
        // main slot; localVideoAdded is cleared with it.
        if (mPresenter.isRoomOwner() && !mPresenter.videoInfo.isOpenScreenCap && !mPresenter.isTrtcRoom) {
            this.localVideoAdded = false
            mPresenter.removeLocalVideo()
        }
        pkView?.updatePkData(livePkData)
        showTabType(mPresenter.videoPkInfo.livePkData.silenceState)
        L.debug("LiveFragment", "showPkView size: " + guestUids.size)
        // Each waiting uid goes to its PK side: for a viewer the owner's uid moves to the left
        // once (ownerVideoMoved), and either PK side that is not the owner goes to the right.
        if (guestUids.size > 0) {
            val iterator: MutableIterator<*> = guestUids.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next() as Int
                val uid = element.toLong()
                if (uid == mPresenter.roomUid && !mPresenter.isRoomOwner()) {
                    if (!this.ownerVideoMoved) {
                        mPresenter.removeRemoteVideo(uid)
                        this.ownerVideoMoved = true
                        pkView?.setLeftVideoView(uid)
                        refreshGuestView()
                    }
                } else {
                    if (livePkData.acceptUid == uid && livePkData.acceptUid != mPresenter.roomUid) {
                        mPresenter.removeRemoteVideo(uid)
                        pkView?.setRightVideoView(uid)
                    } else if (livePkData.originateUid == uid && livePkData.originateUid != mPresenter.roomUid) {
                        mPresenter.removeRemoteVideo(uid)
                        pkView?.setRightVideoView(uid)
                    }
                }
            }
            // Afterwards only the owner's uid is kept and removeRemoteVideoOnce2 moves the owner's
            // video once more if needed.
            guestUids.clear()
            guestUids.add(mPresenter.roomUid.toInt())
            removeRemoteVideoOnce2()
        } else if (mPresenter.roomEnterInfo.isFirstJoin() && !mPresenter.isRoomOwner()) {
            removeRemoteVideoOnce2()
        }

        pkView?.toggleStartOverlay(isCheck)

        applyPkData(livePkData)

        stopLianMicIfOwner()

        refreshLiveState()
    }

    override fun playAnim(animInfo: AnimInfo) {
        mBinding.levelAnimView.visibility = View.VISIBLE
        mBinding.levelAnimView.enqueue(animInfo)
    }

    /**
     * Posted so the first-frame check runs after the current callback returns.
     */
    override fun onRoomJoin() {
        mHandler.post {
            checkFirstFrameRendered(this)
        }
    }

    override fun showExpandInfo(data: RoomExpandInfo) {
        activity?.let {
            mPresenter.handleRoomExpandInfo(it, data)
        }
    }

    private var mRoomId: Long = 0

    private var compatDialog: AppCompatDialog? = null

    private var job: Job? = null

    private var isPlaying: Boolean = false

    // Uids of remote users whose video has not been placed into a dedicated view
    private val mRemoteUids = LinkedHashSet<Int>()

    private val delayedRunnable: Runnable get() = delayRunnable

    private var baseDialog: BaseDialog? = null

    override fun showBossBullet(bullet: RoomBossBullet?) {
        bullet?.let {
            mBinding.bulletScreenView.showBulletScreenView(it.message, it.title)
        }
    }

    override fun hideFollowDialog() {
        if (!logActionState("showShareDialog")) {
            return
        }
        RoomShareDialog(presenter.getRoomUid()).apply {
            arguments = Bundle()
            show(childFragmentManager, "RoomShareDialog")
        }
    }

    /**
     * Screen capture ends and the external video source is set; the camera is then put back on a
     * later main-loop turn.
     */
    override fun onLiveStop() {
        presenter.stopScreenCapture()
        presenter.setExternalVideoSource(true, true, true)
        mHandler.post { setupLocalVideo(this) }
    }

    /**
     * Places a remote user's video when it joins the channel.
     */
    override fun onUserEnter(uid: Int) {
        // A non-owner listed as lian mai type 2 is ignored entirely; type 1 or an unlisted uid
        // goes on.
        if (!presenter.isRoomOwner(uid.toLong())) {
            for (user in presenter.lianMaiUser) {
                if (user.uid == uid.toLong()) {
                    if (user.type == 2) return
                    if (user.type == 1) break
                }
            }
        }
        // Every uid past that filter is kept in mRemoteUids so dispatchLianMaiUsers can place it
        // later; branches that place it here take it out.
        mRemoteUids.add(uid)

        L.m("chen", "onUserJoined uid: $uid, mPresenter.uid: ${presenter.uid}")
        // This user's own uid goes no further.
        if (uid.toLong() != presenter.uid) {
            L.m("chen", "onUserJoined isLianMai1v4: ${presenter.isLianMai1v4}, isPkRunning: ${presenter.videoPkInfo.isPkRunning}")
            // Above micType 2 every other listed user is tried against the uid.
            if (presenter.micType > 2) {
                for (user in presenter.lianMaiUser) {
                    L.m("chen", "onUserJoined user.uid: ${user.uid}, user.type: ${user.type}, user.index${user.index}")
                    if (user.uid != presenter.uid && user.uid > 0) {
                        setupUserRemoteVideo(user, uid)
                    }
                }
                return
            }

            // In 1v4 the owner's stream is removed once; others are matched to their lian mai
            // seat.
            if (presenter.isLianMai1v4) {
                if (presenter.isRoomOwner(uid.toLong())) {
                    removeRemoteVideoOnce()
                    return
                }

                for (user in presenter.lianMaiUser) {
                    L.m("chen", "onUserJoined user.uid: ${user.uid}, user.type: ${user.type}, user.index${user.index}")
                    if (user.uid != presenter.uid && user.uid > 0) {
                        setupUserRemoteVideo(user, uid)
                    }
                }
                return
            }

            // During PK a missing livePkData returns at once.
            if (presenter.videoPkInfo.isPkRunning) {
                val info = presenter.videoPkInfo.livePkData ?: return
                val appUid = SC.get(IRoomService::class.java).roomSession.getRoomInfo().uid
                // otherUid is the PK side belonging to this room's owner: the acceptor when the
                // owner accepted, else the originator.
                val otherUid = if (appUid == info.acceptUid) info.acceptUid else info.originateUid

                if (presenter.isRoomOwner(uid.toLong())) {
                    if (!isAudioMuted) {
                        presenter.removeRemoteVideo(uid.toLong())
                        isAudioMuted = true
                        pkView?.setLeftVideoView(uid.toLong())
                        refreshGuestView()
                    }
                } else if (uid.toLong() == otherUid) {
                    if (!isAudioMuted) {
                        presenter.removeRemoteVideo(uid.toLong())
                        isAudioMuted = true
                        pkView?.setLeftVideoView(uid.toLong())
                        refreshGuestView()
                    }
                } else if (uid.toLong() == presenter.videoPkInfo.pkUid) {
                    presenter.removeRemoteVideo(uid.toLong())
                    mRemoteUids.remove(uid)
                    pkView?.setRightVideoView(uid.toLong())
                }
                return
            }

            // Outside PK and 1v4, the owner's stream is unmuted and bound into the main slot.
            if (presenter.isRoomOwner(uid.toLong())) {
                mRemoteUids.remove(uid)
                presenter.removeRemoteVideo(uid.toLong())
                presenter.muteRemoteVideoStream(uid, false)
                presenter.setupRemoteVideo(
                    mBinding.frameSlot11,
                    uid,
                    !SC.get(IRoomService::class.java).roomSession.getRoomVideoInfo().isOpenScreenCap
                )
                return
            }

            // In 1v1 or micType 2, the lian mic guest's medals and charm are filled now and its
            // video is bound on the next turn.
            if (presenter.isLianMic1v1 || presenter.micType == 2) {
                if (presenter.lianMicUid == uid.toLong()) {
                    mRemoteUids.remove(uid)
                    presenter.removeRemoteVideo(uid.toLong())
                    mBinding.frameSlot9.removeAllViews()
                    bindUserMedals(uid.toLong(), mBinding.ivMedalVideo)
                    updateCharmView(uid.toLong(), mBinding.roomCharmViewVideo)
                    mHandler.post { setupRemoteGuestVideo(uid) }
                }
            }
        }
    }

    override fun onUserMuted(uid: Long) {
        if (!logActionState("showFansView")) {
            return
        }
        SC.get(IUserModuleSvr::class.java).showFansView(childFragmentManager, uid)
    }

    /**
     * OK kicks the user out, blocking too when kickAndBlock is true.
     */
    override fun showUserCard(uid: Long, nickName: String, kickAndBlock: Boolean) {
        val message = BaseApp.getContext().resources.getString(R.string.O1, nickName)
        DialogManager(requireContext()).showConfirmDialog(message, object : DialogManager.OnDialogClickListener {
            override fun onCancel() {
            }

            override fun onOk() {
                presenter.kickOutPlayer(uid, kickAndBlock)
            }
        })
    }

    /**
     * The dialog is built once with its cancel button hidden and reused; dismissDialog2 closes it.
     */
    override fun hideGiftView() {
        if (baseDialog == null) {
            baseDialog = BaseDialog(requireContext(), getString(R.string.F6), null).apply {
                setCancelHidden(true)
            }
        }
        baseDialog?.show()
    }

    /**
     * lianMaiState 1 shows frameSlot12 and any other state hides it.
     */
    override fun onGuestUpdated(user: LianMaiUser) {
        when (user.lianMaiState) {
            1 -> mBinding.frameSlot12.visibility = View.VISIBLE
            else -> mBinding.frameSlot12.visibility = View.GONE
        }
        // Update type 110 switches the guest panel to the avatar layout and empties the guest
        // video slot.
        if (user.updateType == 110) {
            mBinding.frameSlot9.removeAllViews()
            mBinding.frameSlot6.visibility = View.VISIBLE
            mBinding.liveGuideView.updateLayout(2, 0, 0, 0, 0)
            mBinding.frameSlot7.visibility = View.GONE
            mBinding.frameSlot10.visibility = View.GONE
            mBinding.multiTextView2.setText(presenter.videoInfo.lianMicNick)
            val colorTextVo = presenter.videoInfo.colorTextVo
            mBinding.multiTextView2.resetEffect()
            colorTextVo?.let {
                mBinding.multiTextView2.setEffect(colorTextVo!!.colorNick)
            } ?: run {
                mBinding.multiTextView2.setTextColor(ResUtils.getColor(R.color.H))
            }
            // For this user the camera is removed and isMicOpen cleared so a later showSelfVideo
            // binds it again; for another guest the remote video is removed.
            if (user.uid == presenter.uid) {
                isMicOpen = false
                showAvatarView(user.avatar)
                presenter.removeLocalVideo()
            } else {
                presenter.removeRemoteVideo(user.uid)
                ImageLoadUtils.loadDefaultImage(requireContext(), user.avatar, mBinding.imageSlot8)
                ImageLoadUtils.loadAvatarSmall(requireContext(), user.avatar, mBinding.imageSlot6)
                mBinding.frameSlot12.visibility = View.GONE
            }
            stopSvgaVoice()
        } else if (user.updateType == 111) {
            mBinding.frameSlot6.visibility = View.GONE
            mBinding.frameSlot7.visibility = View.GONE
            mBinding.frameSlot10.visibility = View.VISIBLE
            mBinding.multiTextView1.resetEffect()
            mBinding.multiTextView1.setText(presenter.videoInfo.lianMicNick)
            val colorTextVo = presenter.videoInfo.colorTextVo
            colorTextVo?.colorNick?.let {
                mBinding.multiTextView1.setEffect(it)
            } ?: run {
                mBinding.multiTextView1.setTextColor(ResUtils.getColor(R.color.H))
            }

            // This user's own camera goes through showSelfVideo; another guest's stream is unmuted
            // and bound into frameSlot9, with imageSlot11 shown only to the owner.
            if (user.uid == presenter.uid) {
                showSelfVideo(user.uid)
            } else {
                stopSvgaVoice()
                if (presenter.isRoomOwner) {
                    mBinding.imageSlot11.visibility = View.VISIBLE
                } else {
                    mBinding.imageSlot11.visibility = View.GONE
                }
                if (user.lianMaiState == 0) {
                    mBinding.imageSlot18.visibility = View.GONE
                } else {
                    mBinding.imageSlot18.setImageResource(if (presenter.isGoldMicSkin) R.drawable.h4 else R.drawable.g4)
                    mBinding.imageSlot18.visibility = View.VISIBLE
                }
                presenter.muteRemoteVideoStream(user.uid.toInt(), false)
                presenter.setupRemoteVideo(mBinding.frameSlot9, user.uid.toInt(), true)
            }
        }
    }

    /**
     * Closes the loading dialog when this user is the owner, the ticket is 0 or less, or the room
     * is paid; otherwise it stays open.
     */
    fun checkRoomEntry() {
        if (presenter.isRoomOwner) {
            dismissDialog2()
            return
        }
        if (presenter.getRoomInfo().getTicket() <= 0) {
            dismissDialog2()
            return
        }
        if (presenter.getRoomInfo().isHasPayment) {
            dismissDialog2()
            return
        }
    }

    /**
     * Above micType 2 the whole list, null included, goes to the multi-seat view.
     */
    override fun showFaceReceive(receiveInfos: List<FaceReceiveInfo>?) {
        if (presenter.micType > 2) {
            mBinding.liveModeView.playFaceAnims(receiveInfos)
            return
        }
        // A null list does nothing.
        if (receiveInfos == null) return
        // When the first item is type 1 only that item plays, as an MP4 on animView, skipped while
        // one is already running.
        if (receiveInfos.get(0).type == 1) {
            val info = receiveInfos.get(0)
            val view = mBinding.animView
            try {
                val face = SC.get(IRoomService::class.java).roomBasicMgr.getFaceCtrl2().getFaceInfo(info.faceId)
                val file = File(face.faceMp4Path)
                mBinding.animView.setMute(!(RoomEffectSwitchHelper.getGiftEmojiEnable() ?: true))
                if (!mBinding.animView.isRunning) {
                    VapManage.instance.playFile(mBinding.animView, file, null, false, false)
                }
            } catch (e: Exception) {
                L.i("LiveFragment", e)
            }
            return
        }
        // Each face plays where that user's video is: the owner's in imageSlot10 outside PK and
        // multi-seat, the guest's in imageSlot17 when lianMicType is 1, else imageSlot1. A null
        // animation skips that face.
        for (info in receiveInfos) {
            if (presenter.isRoomOwner(info.uid) && !presenter.isVideoPkRunning && presenter.micType <= 2) {
                val animation = AnimFaceFactory.createAnimation(
                    info,
                    getContext(),
                    mBinding.imageSlot10.width,
                    mBinding.imageSlot10.height
                )
                if (animation == null) continue
                mBinding.imageSlot10.setImageDrawable(animation)
                mBinding.imageSlot10.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                animation.setOneShot(true)
                animation.start()
            } else if (presenter.lianMicUid == info.uid) {
                val view = if (presenter.videoInfo.lianMicType == 1) mBinding.imageSlot17 else mBinding.imageSlot1
                val animation = AnimFaceFactory.createAnimation(info, getContext(), view.width, view.height)
                if (animation == null) continue
                view.setImageDrawable(animation)
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                animation.setOneShot(true)
                animation.start()
            }
        }
    }

    private val mainMenuItems = ArrayList<ButtonItem>()

    private var isFirstShow = false

    private var isPaused = false

    private var isLoading = false

    private var currentMode = 0

    private var floatView: View? = null

    private val idSet = LinkedHashSet<Int>()

    private val limitClickUtils = LimitClickUtils()

    override fun setSeatSound(pos: Int, hasSound: Boolean) {
        binding.liveModeView.setMicSound(pos, hasSound)
    }

    override fun onGuestSelected(user: LianMaiUser) {
        binding.liveModeView.updateMicSpeaking(user)
    }

    /**
     * Brings the screen back to the single-host layout after a multi-guest mode ends; the
     * multi-seat view is released unless a lian mic or micType 2 is running.
     */
    override fun onLiveEnd() {
        L.m("jorin", "closeMultipleVideoView roomFlLiveVideo.removeAllViews")
        if (!presenter.isLianMic && presenter.micType != 2) {
            binding.liveModeView.release()
        }
        coverLoaded = false
        isVideoMuted = false
        isCameraOn = false
        binding.roomIvLive1V4Cover.visibility = View.GONE
        hideGuestCover()
        showBackgroundAnimation()
        binding.frameSlot11.visibility = View.VISIBLE
        binding.imageSlot12.visibility = View.GONE
        binding.roomFlLive1V4Tip.visibility = View.GONE
        showTopBar()
        releaseModeView()
        // The owner's camera rebinds: TRTC binds straight away, other engines remove first and
        // bind on a later turn, and with screen capture only the cover fades.
        if (presenter.isRoomOwner) {
            if (!presenter.videoInfo.isOpenScreenCap) {
                initialized2 = false
                if (presenter.isTrtcRoom) {
                    setupLocalVideoWhenReady(binding.frameSlot11)
                } else {
                    presenter.removeLocalVideo()
                    mHandler.post { attachLiveVideo(this) }
                }
            } else {
                prepareLiveCover()
            }
        } else {
            // A viewer empties the main slot, unmutes the owner's audio, drops its own camera
            // unless on the boss mic, and rebinds the owner's stream on the next turn.
            binding.frameSlot11.removeAllViews()
            presenter.muteRemoteAudioStream(presenter.roomUid, false)
            if (!presenter.isSelfOnBossMic) {
                presenter.removeLocalVideo()
            }
            presenter.removeRemoteVideo()
            mHandler.post { setupRemoteVideoView(this) }
        }
    }

    /**
     * Type 2 needs only RECORD_AUDIO; any other type needs camera and audio before applyLianMic.
     */
    override fun showEntryType(type: Int) {
        if (type == 2) {
            XXPermissions.with(requireContext())
                .permission("android.permission.RECORD_AUDIO")
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        if (never) {
                            val superPlayerListener = object : DialogDefaultListener() {}
                            val baseDialog = BaseDialog(
                                requireContext(),
                                BaseApp.gContext.resources.getString(com.jaldavia.app.R.string.y1),
                                superPlayerListener
                            )
                            baseDialog.setOkText(BaseApp.gContext.resources.getString(com.jaldavia.app.R.string.D))
                            baseDialog.setCancelText(BaseApp.gContext.resources.getString(com.jaldavia.app.R.string.x))
                            baseDialog.show()
                        }
                    }

                    override fun onGranted(permissions: List<String>, all: Boolean) {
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

    /**
     * Switches to the multi-seat layout: the single-host slots and guest panels hide and the main
     * slot is emptied.
     */
    override fun hideBottomBar() {
        L.m("jorin", "showMultipleVideoView roomFlLiveVideo.removeAllViews")
        binding.frameSlot6.visibility = View.GONE
        binding.frameSlot10.visibility = View.GONE
        binding.imageSlot12.visibility = View.GONE
        binding.frameSlot11.removeAllViews()
        binding.frameSlot11.visibility = View.GONE
        binding.imageSlot9.visibility = View.GONE
        binding.frameSlot12.visibility = View.GONE
        presenter.roomInfo?.let {
            updateTheme(
                it.bgId,
                it.backPic,
                it.validBgUrl,
                it.isDynamicType,
                it.customizeBg,
                R.drawable.y0,
                true
            )
        }
        // The play tip shows when isNewerVersion(version, versionNotice) is true.
        if (StringUtils.isNewerVersion(
                presenter.videoInfo.version,
                presenter.videoInfo.versionNotice
            )
        ) {
            binding.playTipBinding.container.visibility = View.VISIBLE
            binding.playTipBinding.text.text = presenter.videoInfo.versionNotice
        } else {
            binding.playTipBinding.container.visibility = View.GONE
        }
        showTopBar()
        setLiveState(presenter.videoInfo.videoState)
        // Runs once until coverLoaded is cleared: the 1v4 cover shows, the owner without screen
        // capture drops the camera, a viewer keeps only the owner uid.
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
                // Posted so guestUids is trimmed after this layout pass.
                mHandler.post { updateRoomUidSet(this) }
            }
        }
    }

    override fun updatePk(data: LivePkData) {
        pkView?.updatePkData(data)
    }

    /**
     * Each view's top margin is its own dimension plus the status bar height plus topHeight.
     * Example: n1 of 48 px, a 72 px status bar and an open boss seat with H0 of 120 px give 240
     * px.
     */
    override fun showTopBar() {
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
        binding.liveModeView.lp()?.let {
            it.topMargin =
                ResUtils.getDimen(R.dimen.n1) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + topHeight
        }
        pkView?.let {
            it.lp()?.let { layoutParams ->
                layoutParams.topMargin =
                    ResUtils.getDimen(R.dimen.n1) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + topHeight
            }
        }
    }

    /**
     * Full reset after a PK or room change: PK view, opponent bars and seats cleared, lastUid 0,
     * main slot emptied and the multi-seat view released.
     */
    fun resetView() {
        hideMaskLayer()
        pkView?.resetPkView()
        isAudioMuted = false
        // Hiding the PK view goes through CoreUtils.runInMainThread, as a caller may be off the
        // main thread.
        CoreUtils.runInMainThread {
            hidePkView(this)
        }
        hideGuestCover()
        binding.roomLlLivePkOther.visibility = View.GONE
        binding.roomViewLiveRightSkip.visibility = View.GONE
        binding.roomLlLivePkSeat.visibility = View.GONE
        lastUid = 0L
        L.m("jorin", "resetView roomFlLiveVideo.removeAllViews")
        binding.frameSlot11.removeAllViews()
        showTopBar()
        releaseModeView()
        coverLoaded = false
        isVideoMuted = false
        isCameraOn = false
        binding.roomIvLive1V4Cover.visibility = View.GONE
        binding.imageSlot9.visibility = View.VISIBLE
        binding.frameSlot11.visibility = View.VISIBLE
        binding.imageSlot12.visibility = View.GONE
        binding.roomFlLive1V4Tip.visibility = View.GONE
    }

    /** No video info could be had: the room's cover shows in place of the video. */
    override fun showEmptyView() {
        if (liveItem != null && ::mBinding.isInitialized) {
            loadCover()
        }
    }

    /** A kick-out the server refused: the user is told it failed. */
    override fun showLoadingError() {
        BellToast.showToast(ResUtils.getText(R.string.live_kickout_failed))
    }

    /** The live view shows no per-user network state; the report is only logged. */
    override fun onUserBlocked(uid: Long) {
        L.info("LiveFragment", "network quality uid: $uid")
    }

    /**
     * Closes the room module's dialog, then release empties both video slots.
     */
    override fun onRoomClosed() {
        L.m("LiveFragment", "closeLive")
        SC.get(IRoomModulesSvr::class.java).dismissDialog()
        release()
    }

    override fun clearGiftQueue() {
        if (!logActionState("showWishDialog")) {
            return
        }
        SC.get(IPrizeModuleSvr::class.java).showWishDialog(requireContext())
    }

    /**
     * data must not be null; it is read with !!.
     */
    override fun showPkGift(data: LivePkGiftData?) {
        pkView?.updateGiftData(data!!)
    }

    private var cachedView: View? = null

    private var activeDialog: AppCompatDialog? = null

    private var started = false

    private var paused = false

    override fun onLiveNoticeSuccess(data: RoomEvent.OnLiveNoticeSuccess) {
        val dialog = BaseDialog(requireContext(), object : OnDialogListener {
            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onOk(dialog: Dialog) {
                dialog.dismiss()
            }
        })
        dialog.setTitleText(ResUtils.getText(R.string.b2))
        dialog.setCancelHidden(true)
        dialog.setOkText(ResUtils.getText(R.string.a2))
        dialog.show()
    }

    override fun showUserDetail(userId: Long) {
        if (!this.logActionState("showUserInfoDialog")) {
            return
        }
        val activity = this.activity ?: return
        if (!activity.isDestroyed) {
            if (!activity.isFinishing) {
                SC.get(IUserModuleSvr::class.java).showUserInfoDialog(
                    this.requireContext(),
                    userId
                )
            }
        }
    }

    override fun showRegulation(regulationType: String) {
        try {
            if (this.isAttached) {
                RoomWarningDialog.show(this.childFragmentManager, regulationType)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun showPkUser(livePkUser: LivePkUser) {
        if (!this.logActionState("showPkInvite")) {
            return
        }
        val livePkInvitingDialogFragment = LivePkInvitingDialogFragment()
        val arguments = Bundle()
        arguments.putSerializable("livePkUser", livePkUser)
        livePkInvitingDialogFragment.setArguments(arguments)
        livePkInvitingDialogFragment.show(
            this.childFragmentManager,
            "LivePkInvitingDialogFragment"
        )
    }

    override fun onGuestRemoved(user: LianMaiUser) {
        L.info("chen", "downLianMai")
        mHandler.post { showLianMaiUser(this, user) }
    }

    /**
     * Guest medals and charm are filled by type for the lian mic guest: type 2 uses the audio
     * views, others the video views.
     */
    override fun showLiveGuestView(uid: Long, avatar: String, type: Int, state: Boolean) {
        L.debug("LiveFragment", "showLiveGuestView uid: " + uid + ", LianMicUid: " + mPresenter.lianMicUid)
        if (uid > 0L && this.mPresenter.lianMicUid == uid) {
            if (type == 2) {
                this.bindUserMedals(uid, this.mBinding.ivMedalAudio)
                this.updateCharmView(uid, this.mBinding.roomCharmViewAudio)
            } else {
                this.bindUserMedals(uid, this.mBinding.ivMedalVideo)
                this.updateCharmView(uid, this.mBinding.roomCharmViewVideo)
            }
        }
        // The rest runs only for a guest that is not this user.
        if (this.mPresenter.lianMicUid > 0L && this.mPresenter.lianMicUid == uid && this.mPresenter.uid != uid) {
            L.info("LiveFragment", "showLiveGuestView mIsSetLianMic: " + hintShown + ", type: " + type)
            if (type == 2) {
                showLianMicGuest(avatar)
                if (this.mPresenter.isRoomOwner) {
                    if (this.mPresenter.isLianMai1v4) {
                        this.mBinding.imageSlot7.visibility = View.GONE
                    } else {
                        this.mBinding.imageSlot7.visibility = View.VISIBLE
                    }
                } else {
                    this.mBinding.imageSlot7.visibility = View.GONE
                }
            } else {
                if (this.mPresenter.isRoomOwner) {
                    if (this.mPresenter.isLianMai1v4) {
                        this.mBinding.imageSlot11.visibility = View.GONE
                    } else {
                        this.mBinding.imageSlot11.visibility = View.VISIBLE
                    }
                } else {
                    this.mBinding.imageSlot11.visibility = View.GONE
                }
                this.mBinding.frameSlot10.visibility = View.VISIBLE
                // hintShown stops a second binding until resetViews or onRoomReady clears it.
                if (this.hintShown) {
                    return
                }
                this.mBinding.imageSlot12.visibility = View.VISIBLE
                ImageLoadUtils.loadDefaultImage(
                    requireContext(),
                    avatar,
                    this.mBinding.imageSlot12
                )
                this.mBinding.multiTextView1.resetEffect()
                this.mBinding.multiTextView1.text = this.mPresenter.videoInfo.lianMicNick
                val colorTextVo = this.mPresenter.videoInfo.colorTextVo
                if (colorTextVo?.colorNick != null) {
                    this.mBinding.multiTextView1.setEffect(colorTextVo.colorNick)
                } else {
                    this.mBinding.multiTextView1.setTextColor(ResUtils.getColor(R.color.H))
                }
                this.hintShown = true
                this.mPresenter.muteRemoteAudioStream(uid, false)
                // state true binds the guest at once; false binds only if the guest's uid is
                // waiting in guestUids.
                if (state) {
                    val number = uid.toInt()
                    this.guestUids.remove(number)
                    this.mPresenter.removeRemoteVideo(uid)
                    this.mPresenter.setupRemoteVideo(this.mBinding.frameSlot9, number, true)
                } else {
                    // The loop variable is an Int from guestUids that shadows the uid parameter.
                    // Breaking right after remove also keeps the loop off a set it changed, which
                    // LinkedHashSet's iterator would reject.
                    for (uid in guestUids) {
                        if (uid.toLong() == this.mPresenter.lianMicUid) {
                            this.guestUids.remove(uid)
                            this.mPresenter.removeRemoteVideo(this.mPresenter.lianMicUid)
                            this.mPresenter.setupRemoteVideo(this.mBinding.frameSlot9, uid, true)
                            // The set holds each uid once, so stop after the match
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Only outside multi-seat (micType 2 or below), 1v4 and PK: the owner's remote video is
     * removed and bound again on the next turn.
     */
    override fun hideLoading() {
        if (mPresenter.micType <= 2 && !this.mPresenter.isLianMai1v4 && !this.mPresenter.videoPkInfo.isPkRunning) {
            this.mPresenter.removeRemoteVideo(mPresenter.roomUid)
            this.mBinding.frameSlot11.removeAllViews()
            this.mHandler.post { setupRemoteLiveVideo() }
        }
    }

    override fun showInfoView(event: RoomEvent.ShowInfoViewUnderGiftEffectLayerInRoom) {
        if (!this::mBinding.isInitialized) {
            return
        }
        updateRouteView(event.data)
    }

    /**
     * time is in seconds: 5 gives 5000 ms. A null route is ignored; onDestroyView clears pending
     * posts.
     */
    override fun showRouteCountdown(route: String?, time: Int) {
        if (route != null) {
            mHandler.postDelayed({ openRouterUrl(route) }, time * 1000L)
        }
    }

    /**
     * The PK opponent is checked first; a uid equal to the room owner only toggles the follow
     * button.
     */
    override fun setAttention(uid: Long, attention: Boolean) {
        if (uid == lastUid) {
            updateAttentionView(attention)
        }
        else if(uid == mPresenter.roomUid) {
            if (attention) {
                mBinding.textView1.visibility = View.GONE
            } else {
                mBinding.textView1.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Ignored until the room is entered.
     */
    override fun setLiveState(type: Int) {
        L.info(
            "chen",
            "showVideoTipView" + " type: " + type + ", isEnterRoom: " + this.mPresenter.isEnterRoom + ", roomPkState: " + this.mPresenter.videoPkInfo.roomPkState + ", isPkRunning: " + this.mPresenter.videoPkInfo.isPkRunning + ", afterState: " + this.mPresenter.roomInfo.afterState

        )
        if (!mPresenter.isEnterRoom) {
            return;
        }
        // Applied 600 ms later; several quick calls run in posting order, so the last state wins.
        mHandler.postDelayed({ updateLiveState(type, this) }, 600)
    }

    /**
     * Runs for a uid whose first frame has arrived: PK bars, the loading dialog, the cover over
     * that uid and the seat cover in liveModeView are updated.
     */
    override fun onUserKicked(uid: Int) {
        L.info("chen", "onFirstRemoteVideo uid: $uid")
        showPkViews()
        this.checkRoomEntry()
        this.refreshVideoByUid(uid.toLong())
        this.mBinding.liveModeView.hideCover(uid)
    }

    /**
     * Default mode tears the multi-seat view down; any other mode lays it out through onRoomReady.
     */
    override fun onMicChanged() {
        if (this.mPresenter.isDefaultMode) {
            this.releaseModeView()
            return
        }
        this.onRoomReady()
    }

    override fun showFinishInfo(info: LiveFinishInfo) {
        release()
    }

    /**
     * After a pause, PK data is refreshed or the owner's stream rebound, once per pause.
     */
    override fun onLiveResume() {
        if (this.hasLoaded) {
            this.hasLoaded = false
            if (mPresenter.videoPkInfo.isPkRunning) {
                pkView?.refreshPkData(this.mPresenter.videoPkInfo.livePkData)
                showTabType(this.mPresenter.videoPkInfo.livePkData.silenceState)
            } else {
                this.mPresenter.removeRemoteVideo(mPresenter.roomUid)
                mPresenter.setupRemoteVideo(this.mBinding.frameSlot11, mPresenter.roomUid.toInt(), !SC.get(IRoomService::class.java).roomSession.roomVideoInfo.isOpenScreenCap)
            }
        }
        showPkViews()
    }

    override fun showVersionNotice(versionNotice: String?) {

        val isEmpty = TextUtils.isEmpty(versionNotice)
        if(isEmpty){
            mBinding.playTipBinding.container.visibility = View.GONE
        }else{
            mBinding.playTipBinding.container.visibility = View.VISIBLE
            mBinding.playTipBinding.text.text = versionNotice
        }
    }

    override fun findView() {

    }

    override fun createPresenter(): LivePresenter {
        return LivePresenter()
    }

    /**
     * Codes 300022 and 300023 show fixed resource texts; 301070 shows the server message with its
     * route; anything else is a toast of msg. The loading dialog closes in every case.
     */
    override fun showError(msg: String, code: Int, schemeRoute: String?) {
        when (code) {
            300022 -> this.showContentDialog(ResUtils.getText(R.string.O5))
            300023 -> this.showContentDialog(ResUtils.getText(R.string.N5))
            301070 -> {
                val dialog = BaseDialog(requireContext(), msg)
                dialog.setCancelHidden(true)
                dialog.setRoute(schemeRoute)
                dialog.setMessageGravity(Gravity.START)
                dialog.show()
            }
            else -> BellToast.showToast(msg)
        }
        dismissDialog2()
    }

    /**
     * Adds the boss view once while the boss seat is open, filling it with bossInfo when present;
     * when the seat closes the view is removed and can be added again.
     */
    override fun hideButtons() {
        L.debug("chen", "updateBossView: " + bossView + ", isBossSeatOpen: " + mPresenter.isBossSeatOpen)
        if (mPresenter.isBossSeatOpen) {
            if (!bossViewAdded) {
                bossViewAdded = true
                if (bossView == null) {
                    val view = RoomBossView(requireContext())
                    bossView = view
                    mBinding.frameSlot1.addView(view)
                    view.refreshView()
                    val bossInfo = mPresenter.getRoomEnterInfo().bossInfo
                    if (bossInfo != null) {
                        bossView?.updateView(bossInfo)
                    }
                }
            }
        } else {
            bossViewAdded = false
            if (bossView != null) {
                mBinding.frameSlot1.removeView(bossView)
                bossView = null
            }
        }
    }

    fun hideAnimationView() {
        AnimationUtils.animate(mBinding.imageSlot9, AnimationUtils.AnimationState.STATE_HIDDEN, 300)
    }

    /**
     * Returns while the activity is gone or within 800 ms of the last opening.
     */
    override fun showGiftPanel(playerId: Long, tab: Int, type: Int, needNotify: Boolean, defaultGiftId: Int) {
        val activity = this.activity ?: return
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        if (this.clickLimiter.isLimited("showGiftView", 800)) {
            return
        }

        val giftOptions = GiftOptions()
        giftOptions.defaultTab = tab
        // The chosen player keeps the gift only in more mode or when it is the boss; otherwise
        // gifts go to the room owner.
        if (mPresenter.isLiveMoreMode || this.mPresenter.bossUid == playerId) {
            giftOptions.playerId = playerId
        } else {
            giftOptions.playerId = mPresenter.roomUid
        }
        giftOptions.type = type
        giftOptions.setNeedNotify(needNotify)
        giftOptions.defaultGiftId = defaultGiftId

        SC.get(IGiftModuleSvr::class.java).showGiftDialog(
            this.childFragmentManager,
            giftOptions
        )
    }

    override fun dismissMenu() {
        if (!this.logActionState("showVideoQualityView")) {
            return
        }
        val liveVideoQualityDialog = LiveVideoQualityDialog()
        val arguments = Bundle()
        liveVideoQualityDialog.setArguments(arguments)
        liveVideoQualityDialog.show(
            this.childFragmentManager,
            "LiveVideoQualityDialog"
        )
    }

    /**
     * isViewInit tells initView the binding exists.
     */
    override fun getContentView(): View {
        mBinding = RoomFragmentLiveBinding.inflate(layoutInflater)
        isViewInit = true
        return mBinding.root
    }

    override fun onGiftSent() {
        if (!logActionState("showRoomBoxView")) {
            return
        }
        val dialog = RoomBoxDialogFragment()
        dialog.arguments = Bundle()
        // The activity's manager is used while attached so the dialog is not tied to this
        // fragment.
        val fragmentManager: FragmentManager? =
            if (activity != null) requireActivity().supportFragmentManager else childFragmentManager
        dialog.show(fragmentManager!!, "RoomBoxFragmentDialog")
    }

    override fun updateRoomInfo(roomInfo: RoomInfo) {
        SC.get(IUserModuleSvr::class.java).showOwnerInfoDialog(childFragmentManager, roomInfo)
    }

    override fun hideRoomMenu() {
        val dialog = RoomCoverDialog()
        dialog.arguments = Bundle()
        dialog.show(childFragmentManager, "RoomCoverDialog")
    }

    override fun onPkRankUpdate() {
        val isEnable = mPresenter.isCharmSwitchEnable
        mBinding.charmViewAlt.setSwitchEnabled(isEnable)
        mBinding.charmView.setSwitchEnabled(isEnable)
    }

    /**
     * Finishes setup once the room is entered and the view exists.
     */
    override fun initView() {
        L.info("LiveFragment", "Live video init view isViewInit:$isViewInit :viewExist: ${this::mBinding.isInitialized} $this")
        // A room reopened from its mini form sets isInitialized, and the mini mark is cleared
        // either way.
        if (mPresenter.getRoomEnterInfo().isRoomMini()) {
            this.isInitialized = true
        }
        mPresenter.getRoomEnterInfo().setIsRoomMini(false)
        // The content view is not created yet; initialization is deferred
        if (!isViewInit) {
            // onSupportVisible calls initView again once this flag is found.
            initPending = true
            return
        }

        // The body runs once per fragment; later calls only reach hideButtons below.
        if (!initialized) {
            initialized = true
            L.info("LiveFragment", "Live video init view start : $this")
            initPkView()
            setLiveState(mPresenter.getVideoInfo().getVideoState())
            dismissDialog2()
            releaseEnterAnimation()
            if (appDialog != null) {
                appDialog!!.dismiss()
            }
            appDialog = null
            createGiftView()
            refreshLiveState()
            startAnim()
            resetGiftView()
            mHandler.postDelayed({ joinGameIfAny(this)}, 300)
            // A viewer of a ticketed room not yet paid sees the dimmed cover.
            if (!SC.get(IRoomService::class.java).getRoomSession().getMasterInfo().isRoomOwner() && !SC.get(
                    IRoomService::class.java
                ).getRoomSession().getRoomInfo().isHasPayment() && SC.get(IRoomService::class.java)
                    .getRoomSession().getRoomInfo().getTicket() > 0
            ) {
                showCoverBackground()
            }
            onPkStart()
            // A one-shot request: the flag is cleared before the gift board opens 200 ms later.
            if (Config.getInstance(BaseApp.gContext).getBoolean("showRoomGiftView", false)) {
                Config.getInstance(BaseApp.gContext).setBoolean("showRoomGiftView", false)
                mHandler.postDelayed({ openRoomGiftBoard(this) }, 200)
            }

            // On first join the videos are bound: PK places both sides, 1v4 removes the owner's
            // remote video, otherwise the owner goes in the main slot and in 1v1 with lianMicType
            // 1 the guest goes in frameSlot9.
            if (mPresenter.getRoomEnterInfo().isFirstJoin) {
                if (mPresenter.getVideoPkInfo().isPkRunning()) {
                    updatePkVideoViews()
                } else {
                    if (mPresenter.isLianMai1v4()) {
                        removeRemoteVideoOnce()
                    } else {
                        mPresenter.setupRemoteVideo(
                            mBinding.frameSlot11,
                            mPresenter.getRoomUid().toInt(),
                            !SC.get(IRoomService::class.java).getRoomSession().getRoomVideoInfo()
                                .isOpenScreenCap()
                        )
                        if (mPresenter.isLianMic1v1() && mPresenter.getVideoInfo()
                                .getLianMicType() == 1
                        ) {
                            mPresenter.setupRemoteVideo(
                                mBinding.frameSlot9,
                                mPresenter.lianMicUid
                                    .toInt(),
                                true
                            )
                        }
                    }
                }
            } else {
                // Not the first join: the mark is set so the next initView binds the videos.
                mPresenter.getRoomEnterInfo().setFirstJoin(true)
            }
            onRoomUpdated()
            mPresenter?.getEnterRoomExpandInfo()
            mHandler.postDelayed({ openGiftBoardFromArgs(this) }, 300)
            L.info("LiveFragment", "Live video init view end: $this")
        }
        // Runs on every call, so the boss view tracks the seat state even after the first run.
        hideButtons()
    }

    /**
     * Status 1 hides the mask, and 2 and 3 pick the owner badge. Any other status only updates the
     * countdown and pkState, which the owner badge's tap reads.
     */
    override fun showCountdown(countdown: Int, status: Int) {
        pkView?.updateCountdown(countdown, status)
        this.pkState=status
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
     * Turns this user's camera on or off wherever the current mode shows it.
     */
    override fun setCallActive(isOpen: Boolean) {
        if (isOpen) {
            if (mPresenter.micType > 2) {
                mBinding.liveModeView.showCurrentUserCover()
            } else if (mPresenter.isRoomOwner) {
                // pk 时也要显示
                if (mPresenter.getVideoPkInfo().isPkRunning) {
                    pkView?.setupLocalVideoView(mPresenter.getUid())
                } else {
                    // 连麦中的单独设置
                    if (!mPresenter.isLianMai1v4()) {
                        setupLocalVideoWhenReady(mBinding.frameSlot11)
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
            // Off: the multi-seat view resets, the owner's camera leaves the PK or main slot, and
            // a video lian mai guest's camera is disabled.
            if (mPresenter.micType > 2) {
                mBinding.liveModeView.resetCurrentUserState()
            } else if (mPresenter.isRoomOwner) {
                if (mPresenter.getVideoPkInfo().isPkRunning) {
                    pkView?.resetLocalVideo()
                } else {
                    initialized2=false
                    mBinding.frameSlot11.removeAllViews()
                    mPresenter.removeLocalVideo()
                    L.debug("dev", "closeLocalVideo roomFlLiveVideo.removeAllViews")
                    mPresenter.enableLocalVideo(false)
                }
            } else {
                if (mPresenter.isInVideoLianMai()) {
                    // 连麦中的单独设置
                    if (!mPresenter.isLianMai1v4()) {
                        mBinding.frameSlot9.removeAllViews()
                        mPresenter.removeLocalVideo()
                    }
                    mPresenter.enableLocalVideo(false)
                }
            }
        }
    }

    /**
     * The owner sees the icon in both states; a viewer sees it only while state is 1.
     */
    override fun showTabType(state: Int) {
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

    /**
     * Guest area and owner-left image cleared, the wave stopped, and resetViews run again 50 ms
     * later.
     */
    fun onRoomEnd(roomId: Long) {
        resetViews()
        resetOwnerState()
        stopSvgaVoice()
        mHandler.postDelayed({ resetViewsOnEvent(this) }, 50)
    }

    /**
     * Tells who left: the owner or the opponent during PK, and an empty uid 0 only for the owner.
     */
    override fun onUserLeave(uid: Long) {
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
                // A tip already in frameSlot4 blocks this one.
                if (mBinding.frameSlot4.visibility == View.VISIBLE) {
                    return
                }
                if (mPresenter.isRoomOwner(uid)) {
                    mBinding.frameSlot5.visibility = View.VISIBLE
                    mBinding.textView4.text = ResUtils.getText(R.string.room_waiting_owner_hint)
                    mHandler.postDelayed({
                        hideOverlay(
                            this
                        )
                    }, 3000)
                } else if (uid == 0L) {
                    // 只有对方下麦且我也是房主才发
                    if (mPresenter.isRoomOwner) {
                        mBinding.frameSlot5.visibility = View.VISIBLE
                        mBinding.textView4.text = ResUtils.getText(R.string.room_waiting_nobody_hint)
                        mHandler.postDelayed({
                            hideOverlayDelayed(
                                this
                            )
                        }, 3000)
                    }
                }
            } else {
                // The tip already showing blocks this one; refreshRunnable hides it after 3000 ms.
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

    /**
     * Null video info, or an engine already set up by initLiveRoom, does nothing.
     */
    override fun showVideoInfo(video: LiveVideoInfo?) {
        if (video == null || isLocalRtcInited) {
            return
        }
        mPresenter.initManager(video.rtcType)
        setupLocalVideoWhenReady(mBinding.frameSlot11)
    }

    override fun showNotice(userId: Long, mode: Int, message: String) {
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
     * inRoom comes from roomState, else roomStateV2; with neither it stays false.
     */
    override fun onRoomUpdated() {
        var inRoom = false
        if (mPresenter.getRoomEnterInfo().getRoomState() != null) {
            inRoom = mPresenter.getRoomEnterInfo()
                .getRoomState().inRoom
        } else if (mPresenter.getRoomEnterInfo().getRoomStateV2() != null) {
            inRoom = mPresenter.getRoomEnterInfo()
                .getRoomStateV2().inRoom
        }
        L.debug("dev", "onRoomOwnerStateChange inRoom: $inRoom")
        // The owner, or an owner still in the room, hides the owner-left views.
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
            if (mPresenter.getRoomInfo().isWhetherFollow) {
                mBinding.textView1.visibility = View.GONE
            } else {
                mBinding.textView1.visibility = View.VISIBLE
            }
        }
    }

    private var isViewInit = false

    /**
     * Hides the waiting tip shown by onUserLeave outside PK and 1v4.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            mBinding.textView6.visibility = View.GONE
        }
    }

    private var modeTabVisible: Boolean = false

    /**
     * Releases room resources as the view goes away.
     */
    override fun onDestroyView() {
        eventManager?.release()
        eventManager = null
        if (initJob != null) {
            initJob?.cancel()
        }
        // Pending posts are dropped before super so none touch views after this.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()

        // The binding is still reachable here, so the level animation can be stopped after super.
        presenter.removeLocalVideo()
        SVGASoundManager.release()
        val dialog = baseDialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss()
        }
        if (binding.levelAnimView.isRunning) {
            binding.levelAnimView.stopPlay()
            binding.levelAnimView.setAnimListener(null)
            binding.levelAnimView.clearAnimation()
        }
    }

    /**
     * Glide cancels the cover load so it does not complete after the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        Glide.with(BaseApp.gContext)
            .clear(coverTarget)
    }

    /**
     * Runs the initView deferred while the view did not exist.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        run {
            if (initPending) {
                L.info(
                    "LiveFragment",
                    "LiveFragment vis isViewInit:" + blockedByOwner + " :viewExist: " + (::mBinding.isInitialized) + " "
                )
                initPending = false
                // Remote video is removed first so initView binds it again.
                presenter.removeRemoteVideo()
                initView()
            }
        }
    }

    /**
     * initLiveRoom needs the binding, which exists by now.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        L.info("LiveFragment", "LiveFragment: onCreateView: ")
        initLiveRoom()
        binding.charmViewAlt.setTextSize(10f)
        binding.charmViewAlt.setIvSize(ResUtils.getDimen(com.jaldavia.room.R.dimen.p))
        binding.charmView.setTextSize(10f)
        binding.charmView.setIvSize(ResUtils.getDimen(com.jaldavia.room.R.dimen.p))
        // Observed with this fragment's lifecycle.
        LiveDataBus.with("ROOM_VIBE_UPDATE").observe(this) { value ->
            refreshOnEvent(value)
        }

        binding.roomFlBoss.lp().also {
            it?.topMargin = StatusBarCompat.getStatusBarHeight(BaseApp.gContext)
        }
    }

    /**
     * Shows the entering banner for any member other than this user.
     */
    override fun showMemberCard(member: IMChatRoomMember?) {
        if (member != null) {
            val basePresenter: BasePresenter<ILiveView?> = presenter
            if (basePresenter != null) {
                val basePresenter: LivePresenter = basePresenter as LivePresenter
                if (basePresenter.getUid() != member.getUid()) {
                    if (binding.joinView != null) {
                        binding.joinView.vg(
                            true
                        )
                    }
                    if (binding.joinView != null) {
                        binding.joinView.bindMember(member, true)
                    }
                }
            }
        }
    }

    override fun onLiveGuideChairChange(micViewInfo: RoomEvent.OnLiveGuideChairChange) {
        binding.liveGuideView.onChairChange(micViewInfo)
    }

    /**
     * Shows LiveHomeFragment for the new room, entering it, and closes the loading dialog.
     */
    override fun onRoomChanged(roomId: Long) {
        L.debug("jordan", "openVideoSuccess")
        switchFragment(1, roomId)
        dismissDialog2()
    }

    /**
     * Screenshots the screen and uploads it for a report.
     */
    override fun clearRoomMessages() {
        // Runs on GlobalScope's default dispatcher; only the capture switches to the main thread.
        GlobalScope.launch {
            if (activity == null) return@launch

            // 主线程截图
            val bitmap = withContext(Dispatchers.Main) {
                captureScreenBitmap(this@LiveFragment)
            }

            // The file is named from the current time, compressed, then uploaded; an empty path or
            // missing file stops.
            bitmap?.let {
                val path = FileUtil
                    .saveBitmap(it, "migo_report${System.currentTimeMillis()}.png", BaseApp.gContext)

                if (!TextUtils.isEmpty(path)) {
                    val file = File(path).takeIf { it.exists() } ?: return@launch
                    val compressedFile = FileUtil.compressFile(file, BaseApp.gContext)
                    presenter.uploadPhoto(compressedFile)
                }
            }
        }
    }

    override fun showPkSeat(user: LivePkSeatUser, time: Long) {
        if (pkView != null) {
            pkView!!.showUserCard(user, time)
        }
    }

    override fun setTopBarVisible(isShow: Boolean) {
        if (isShow) {
            binding.liveGuideView.setVisibility(View.VISIBLE)
            binding.liveGuideView.setGuideState(1)
            binding.liveModeView.setGuideState(1)
        } else {
            binding.liveGuideView.setGuideState(2)
            binding.liveModeView.setGuideState(2)
        }
    }

    /**
     * liveItem's cover wins; an empty one falls back to the room info cover.
     */
    fun loadCover() {
        showBackgroundAnimation()
        // liveItem must be set; it is read with !!.
        val cover =
            if (TextUtils.isEmpty(
                    liveItem!!.cover
                )
            ) presenter.getRoomInfo().getCover() else liveItem!!.cover
        var context: Context? = context
        if (context == null) context = activity
        if (context != null) {
            ImageLoadUtils.loadImage(context, cover, binding.imageSlot9)
        }
    }

    /**
     * Wires the taps and the LiveDataBus observers.
     */
    override fun setListener() {
        binding.imageSlot11.setOnClickListener { view ->
            this.onStopLianMicClick(
                this, view
            )
        }
        binding.imageSlot7.setOnClickListener { view ->
            this.onLeaveLianMicClick(
                this, view
            )
        }
        binding.frameSlot7.setOnClickListener { view ->
            this.onShowGuestClick(
                view
            )
        }
        binding.imageSlot14.setOnClickListener { view ->
            onAttentionClick(
                this, view
            )
        }
        binding.linearLayout2.setOnClickListener { view ->
            onTargetUserClick(
                this, view
            )
        }
        binding.divider4.setOnClickListener { view ->
            onSecondaryUserClick(
                this, view
            )
        }
        binding.divider2.setOnClickListener { view ->
            onPkViewClick(
                this, view
            )
        }
        binding.divider3.setOnClickListener { view ->
            this.onCloseClick(
                this, view
            )
        }
        binding.playTipBinding.icon.setOnClickListener { view ->
            this.hideGuestTip(
                this, view
            )
        }
        binding.imageSlot15.setOnClickListener { view ->
            this.onOwnerActionClick(
                this, view
            )
        }
        binding.textView1.setOnClickListener { view ->
            this.onAttentionClick2(
                this, view
            )
        }
        binding.frameSlot6.setOnClickListener { view ->
            this.onBackClick(
                this, view
            )
        }
        binding.frameSlot10.setOnClickListener { view ->
            this.onExitClick(
                this, view
            )
        }
        // Observed with the view lifecycle so it stops with the view.
        LiveDataBus.with("ROOM_MIC_LIST_USER_CHARM_CHANGE")
            .observe(viewLifecycleOwner) { value: Any? ->
                updateCharmViews(this, value)
            }
        binding.imageSlot16.setOnClickListener { view ->
            this.onSilenceClick(
                this, view
            )
        }
        LiveDataBus.with("ROOM_INVITE_SUCCESS").observe(this) { value ->
            showErrorToast(value)
        }
    }

    /**
     * The danmu margin is set after layout; the danmu view is attached 2 s later and initJob lets
     * onDestroyView cancel that.
     */
    override fun setView() {
        binding.flDanmu.post { adjustDanmuMargin(this) }
        initJob = lifecycleScope.launch {
            delay(2000L)

            MultiSharedViewManager.attachTo(
                binding.flDanmu,
                viewLifecycleOwner,
                RoomDanmuView::class.java.simpleName,
                com.jaldavia.room.R.layout.D
            )
        }
    }

    private var isVisibleToUser = false

    /**
     * Reads and writes isMicOpen.
     */
    private var mIsInitLianMic by this::isMicOpen

    private var isFullScreen = false

    private var isInPk = false

    private val shownTypes = LinkedHashSet<Int>()

    /**
     * Lays out the multi-seat view.
     */
    override fun onRoomReady() {
        // An owner known to be out of the room (roomStateV2) leaves the layout as it is.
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
        mBinding.frameSlot11.removeAllViews()
        mBinding.frameSlot11.visibility = View.GONE
        mBinding.imageSlot9.visibility = View.GONE
        mBinding.frameSlot7.visibility = View.GONE
        mBinding.frameSlot12.visibility = View.GONE

        mPresenter.roomInfo?.apply {
            updateTheme(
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
        if (StringUtils.isNewerVersion(mPresenter.videoInfo.version, versionNotice)) {
            mBinding.playTipBinding.container.visibility = View.VISIBLE
            mBinding.playTipBinding.text.text = versionNotice
        } else {
            mBinding.playTipBinding.container.visibility = View.GONE
        }
        refreshMicList()
        setLiveState(mPresenter.videoInfo.videoState)
        // The owner with screen capture gets the cover fade; otherwise the camera is released so
        // the seat view can bind it.
        if (mPresenter.isRoomOwner) {
            if (mPresenter.videoInfo.isOpenScreenCap) {
                prepareLiveCover()
            } else {
                initialized2 = false
                if (mPresenter.isTrtcRoom.not()) {
                    mPresenter.removeLocalVideo()
                }
            }
        }
        mBinding.liveModeView.visibility = View.VISIBLE
        mBinding.liveModeView.updateView()
    }

    override fun hideChatInput() {
        if (!logActionState("showMsgView")) return

        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            WeakReference(childFragmentManager).get()?.also {
                RoomPrivateMsgNewDialog.newInstance(RoomConstants.startLevel)
                    .show(it, "RoomPrivateNewMsgDialog")
            }
        } else {
            L.error("LiveFragment", "onChatMsgClicked: isActivityDestroyed")
        }
    }

    override fun showButtons(items: ArrayList<ButtonItem>) {
        val commonPopupDialog = CommonPopupDialog(
            requireContext(),
            "",
            items,
            ResUtils.getText(R.string.common_cancel)
        )
        commonPopupDialog.setCancelable(true)
        commonPopupDialog.setCanceledOnTouchOutside(true)
        commonPopupDialog.show()
    }

    /**
     * Ends the PK: PK views hide, lastUid returns to 0 and the single-host video returns.
     */
    override fun onPkEnd() {
        hideMaskLayer()
        showTopBar()
        pkView?.finishPk()
        isInPk = false
        CoreUtils.runInMainThread { hidePkView2(this) }
        hideGuestCover()
        mBinding.imageSlot16.visibility = View.GONE
        showTopBar()
        mBinding.linearLayout2.visibility = View.GONE
        mBinding.divider4.visibility = View.GONE
        mBinding.linearLayout3.visibility = View.GONE
        lastUid = 0
        // The owner's camera returns to the main slot or the cover fades with screen capture.
        if (mPresenter.isRoomOwner) {
            if (mPresenter.videoInfo.isOpenScreenCap) {
                prepareLiveCover()
            } else {
                initialized2 = false
                if (mPresenter.isTrtcRoom.not()) {
                    mPresenter.removeLocalVideo()
                }
                setupLocalVideoWhenReady(mBinding.frameSlot11)
            }
        } else {
            // A viewer rebinds the owner's stream after the slot is emptied.
            mPresenter.removeRemoteVideo()
            mBinding.frameSlot11.removeAllViews()
            mBinding.frameSlot11.post {
                setupRemoteVideoDelayed(this)
            }
        }
        refreshMicList()
    }

    /**
     * This user's own panel goes through showAvatarView for type 2 or showSelfVideo otherwise;
     * another user fills the audio or video guest panel.
     */
    override fun showUserAvatar(uid: Long, avatar: String, type: Int, nickName: String) {
        L.info("LiveFragment", "startLianMic uid: $uid, mIsInitLianMic: $mIsInitLianMic, myUid: ${mPresenter.uid}, type: $type")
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
                    mBinding.multiTextView2.resetEffect()
                    colorTextVo?.also {
                        mBinding.multiTextView2.setEffect(it.colorNick)
                    }
                    mBinding.frameSlot12.visibility = View.GONE
                } else {
                    mBinding.frameSlot6.visibility = View.GONE
                    mBinding.multiTextView1.resetEffect()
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
        mBinding.frameSlot7.visibility = View.GONE
    }

    /**
     * Opens a web dialog half the screen high with the room's warning page.
     */
    override fun hideRoomTip() {
        try {
            activity?.apply {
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

    /**
     * Only routes aimed at this class: the owner gets a toast, others open the page.
     */
    override fun onRouteIntercept(event: CommonEvent.RouteInterceptEvent) {
        if (event.className == LiveFragment::class.java.name) {
            if (mPresenter.isRoomOwner) {
                BellToast.showToast(ResUtils.getText(R.string.room_live_owner_intercept_tip))
            } else {
                RouterManager.instance.openPageBypassFilter(event.routePath)
            }
        }
    }

    /**
     * hasLoaded makes onLiveResume rebuild the video.
     */
    override fun onLivePause() {
        hasLoaded = true
        mBinding.liveModeView.hideCover(mPresenter.uid.toInt())
    }

    override fun setRoomSound(hasVoice: Boolean) {
        if (hasVoice) {
            startSvgaVoice()
        } else {
            stopSvgaVoice()
        }
    }

    /**
     * Closes the room views, then the presenter stops receiving events.
     */
    fun leaveRoom() {
        onRoomClosed()
        mPresenter?.unregisterEvent()
        L.debug("LiveFragment", "leaveRoom LiveRoomUid: ${liveItem?.roomId} $this")
    }

    override fun hideDialog() {
        dialogManager?.dismissDialog()
    }

    /**
     * Loading dialog closed, mic list and wave reset, resetViews run again 50 ms later.
     */
    fun onRoomRecovered() {
        dismissDialog2()
        showBackgroundAnimation()
        refreshMicList()
        stopSvgaVoice()
        mHandler.postDelayed({ resetViewsOnEvent(this) }, 50)
    }

    /**
     * micType 2 with no guest shows the empty guest slot; anything else hides it.
     */
    override fun refreshMicList() {
        L.info("chen", "updateGuestView uid: ${mPresenter.lianMicUid}")

        when {
            mPresenter.micType == 2 && mPresenter.lianMicUid <= 0L -> {
                mBinding.frameSlot7.visibility = View.VISIBLE
                mBinding.liveGuideView.updateLayout(2, 0, 0, 0, 0)
            }

            else -> {
                mBinding.frameSlot7.visibility = View.GONE
            }
        }

        updateLianMaiVisibility()
        mPresenter.roomInfo?.apply {
            updateTheme(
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
}
