/*
 * Renders one co-host seat of a live video room as a FrameLayout driven by LiveVideoVM: an empty
 * or closed seat icon, or the occupant's avatar, blurred background, local or remote video,
 * nickname, charm, medal and voice-wave animation. Callers fill the seat with bindUser or
 * bindUserView, push later changes through handleUpdateType, and empty it with resetSeatView,
 * resetView or resetUserView. The fields currentUser, seatClosed and micType carry state between
 * these calls: currentUser decides whether the voice animation may run and which reset path
 * applies, seatClosed picks the hand or mic icon, and micType, set by refreshLayout, sizes icons
 * in refreshIconSizes. A seat tap first requests camera and microphone permission, then looks the
 * seat's user up again in the view model and opens a profile, a management popup or a guest
 * dialog. Video views are attached through handler posts, so they are added after the container
 * has been cleared.
 */
package com.jaldavia.room.video.mode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.dimen
import com.base.core.utils.dimens
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog
import com.jaldavia.mobile.ui.style.EquityStyleConfig
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomViewLiveLianModeMicBinding
import com.jaldavia.room.video.LiveVideoVM
import com.jaldavia.room.video.interactive.LiveInteractiveTypeDialogFragment
import com.jaldavia.room.video.mode.guest.LiveModeGuestDialog
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.ui.mvvm.MVVMBaseFrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.AnimationUtils
import com.tencent.qgame.animplayer.AnimView
import com.pelridor.erban.libcommon.widget.ButtonItem
import java.net.URL
import jp.wasabeef.blurry.Blurry

/**
 * Seat view for co-host mode; mBinding is inflated in every constructor, so it exists before any
 * other method can run.
 */
class LiveLianMaiModeItemView : MVVMBaseFrameLayout<LiveVideoVM> {
    private lateinit var mBinding: RoomViewLiveLianModeMicBinding
    /**
     * Passed to EquityStyleConfig.of in startSvgaVoice to pick the default voice-wave asset;
     * resetSeatView sets it back to false.
     */
    private var seatCoverShown = false
    /**
     * The last user bound to this seat, or null after resetSeatView or resetUserView;
     * handleUpdateType changes its type on updates 110 and 111, and startSvgaVoice will not
     * animate while its type is 1.
     */
    private var currentUser: LianMaiUser? = null
    /**
     * True when the seat is closed (seat state 4 or update type 4); refreshIconSizes uses it to
     * redraw the hand icon instead of the mic icon.
     */
    private var seatClosed = false

    /**
     * Reused list of popup actions; onSeatClicked clears it on every tap, otherwise items from
     * earlier taps would pile up in the admin popup.
     */
    private val buttonItems = ArrayList<ButtonItem>()
    /**
     * Layout mode, one of 5, 9 or 12, defaulting to 5; only refreshLayout updates it, since
     * applyMicTypeLayout uses its own parameter.
     */
    private var micType = 5

    /**
     * Each constructor inflates the binding right after the superclass constructor, attaching the
     * layout to this view.
     */
    constructor(context: Context?) : super(context) {
        inflateBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateBinding(context)
    }

    /**
     * Resizes the add icon for the current micType, passing -1 to dimens on a gold mic seat; for
     * example micType 9 on a non-gold seat uses dimen X. Any other micType leaves the size alone.
     * Unless onlySize is set, it also reloads the add, screen and camera icons, because each one
     * depends on isGoldMicSeat.
     */
    fun refreshIconSizes(onlySize: Boolean = false) {
        val isMoon = mViewModel.isGoldMicSeat()
        when (micType) {
            5 -> mBinding.roomIvAdd.dimens(if (!isMoon) ResUtils.getDimen(R.dimen.A) else -1)
            9 -> mBinding.roomIvAdd.dimens(if (!isMoon) ResUtils.getDimen(R.dimen.X) else -1)
            12 -> mBinding.roomIvAdd.dimens(if (!isMoon) ResUtils.getDimen(R.dimen.H) else -1)
        }
        if (!onlySize) {
            if (seatClosed) {
                updateHandIcon()
            } else {
                updateMicIcon()
            }
            updateBottomIcon()
            updateCameraIcon()
        }
    }

    /**
     * 更新连麦状态
     */
    fun handleUpdateType(user: LianMaiUser) {
        // Icons are refreshed first so their images match the gold-seat state before the branches
        // below change visibility. Each updateType value is handled by exactly one branch, and any
        // unlisted value clears the nickname and stops the voice animation.
        updateBottomIcon()
        updateCameraIcon()
        if (user.updateType == 6) {
            mBinding.roomIvCamera.visibility = VISIBLE
            stopSvgaVoice(mBinding.roomSvgaAudioVoice)
        } else if (user.updateType == 5) {
            // The voice animation starts here only for the viewer's own seat, when the update
            // carries type 2 and the view model reports the mic as on.
            if (user.type == 2) {
                if (user.uid > 0 && mViewModel.isSelf(user.uid)) {
                    if (mViewModel.isMicOn()) {
                        startSvgaVoice(mBinding.roomSvgaAudioVoice)
                    } else {
                        stopSvgaVoice(mBinding.roomSvgaAudioVoice)
                    }
                }
            }
            mBinding.roomIvCamera.visibility = GONE
        } else if (user.updateType == 4) {
            // Closing the seat is stored so a later refreshIconSizes keeps the hand icon.
            seatClosed = true
            updateHandIcon()
        } else if (user.updateType == 3) {
            seatClosed = false
            updateMicIcon()
        } else if (user.updateType == 7) {
            mBinding.roomIvScreen.visibility = VISIBLE
        } else if (user.updateType == 8) {
            mBinding.roomIvScreen.visibility = GONE
        } else if (user.updateType == 110) {
            // currentUser's type is changed before the avatar is shown, because showAvatarWithBlur
            // may call startSvgaVoice, which returns early while type is 1.
            currentUser?.type = 2
            // For the viewer's own seat the local video is cleared and a blurred avatar is shown;
            // for anyone else the remote video is removed and the guest avatar is shown.
            if (user.uid == mViewModel.selfUid) {
                mViewModel.clearLocalVideo()
                mBinding.roomFlLive.removeAllViews()
                showAvatarWithBlur(user)
            } else {
                stopSvgaVoice(mBinding.roomSvgaAudioVoice)
                mViewModel.removeRemoteVideo(user.uid)
                mBinding.roomFlLive.removeAllViews()
                showGuestAvatar(user)
            }
        } else if (user.updateType == 111) {
            // Type 1 puts the seat back into video: the viewer's own seat goes through
            // showSelfStream, and a remote seat goes through showRemoteUser, which reattaches the
            // remote video.
            currentUser?.type = 1
            if (user.uid == mViewModel.selfUid) {
                showSelfStream(user)
            } else {
                showRemoteUser(user, true)
            }
        } else {
            mBinding.roomTvNick.run {
                resetEffect()
                text = ""
            }
            mBinding.roomIvNickBg.visibility = GONE
            stopSvgaVoice(mBinding.roomSvgaAudioVoice)
        }
    }

    /**
     * 设置人声状态
     */
    fun setVoiceActive(active: Boolean) {
        if (active) {
            startSvgaVoice(mBinding.roomSvgaAudioVoice)
        } else {
            stopSvgaVoice(mBinding.roomSvgaAudioVoice)
        }
    }

    /**
     * An occupied seat (uid above 0) shows the charm view's data and hides the position label. A
     * missing or non-positive uid hides the charm view and shows the label instead.
     */
    fun updateCharm() {
        val userId = currentUser?.uid
        if (userId != null && userId > 0) {
            val charms = mViewModel.getMicCharm(userId)
            val level = mViewModel.isCharmSwitchOn()
            mBinding.roomTvListPos.visibility = GONE
            mBinding.roomCharmView.setData(charms, null, level)
        } else {
            mBinding.roomCharmView.visibility = GONE
            mBinding.roomTvListPos.visibility = VISIBLE
        }

    }

    /**
     * Binds with state true and no action.
     */
    fun bindUser(user: LianMaiUser, position: Int) {
        bindUserView(user, position, true)
    }
    /**
     * 更新位置用户状态
     */
    fun bindUserView(user: LianMaiUser, position: Int, state: Boolean, action: BaseAction? = null) {
        // The seat click listener captures position and user, but handleSeatClick looks the user
        // up again in the view model when the tap happens.
        L.info(TAG, "updateView user: $user, position: $position, state: $state")
        currentUser = user
        mBinding.roomViewRoot.setOnClickListener { onSeatClicked(position, user) }
        mBinding.roomSvgaAudioVoice.setClearsAfterDetached(true)

        // In the special mic type the label is one-based, so position 0 shows "1". Otherwise
        // position 0 has no label and other positions show their raw index.
        val admin = mViewModel.isSpecialMicType()
        if (admin) {
            mBinding.roomTvListPos.text = (position + 1).toString()
            mBinding.roomTvListPos.visibility = VISIBLE
        } else {
            if (position == 0) {
                mBinding.roomTvListPos.visibility = GONE
            } else {
                mBinding.roomTvListPos.text = position.toString()
                mBinding.roomTvListPos.visibility = VISIBLE
            }
        }

        updateCameraIcon()
        if (user.micStateType == 6) {
            mBinding.roomIvCamera.visibility = VISIBLE
        } else {
            mBinding.roomIvCamera.visibility = GONE
        }
        // An occupied seat (uid above 0) gets its video or avatar, follow button and nickname; the
        // else branch restores the empty-seat look.
        if (user.uid > 0) {
            mBinding.roomTvListPos.setTextColor(BaseApp.gContext.resources.getColor(R.color.I))
            // The follow button is considered only for the viewer's own uid or a mic manager, and
            // it is hidden while that uid is on mic.
            if (isSelf(user.uid) || isAdminMode) {
                if (isOnMic(user.uid)) {
                    mBinding.roomIvFollow.visibility = GONE
                } else {
                    mBinding.roomIvFollow.visibility = VISIBLE
                }
                mBinding.roomIvFollow.setOnClickListener { onFollowClicked(user) }
            } else {
                mBinding.roomIvFollow.visibility = GONE
            }
            mBinding.roomIvAdd.visibility = GONE
            // For the viewer's own seat, type 1 shows the local stream and any other type shows a
            // blurred avatar with local audio control.
            if (user.uid == mViewModel.selfUid) {
                if (user.type == 1) {
                    showSelfStream(user, action)
                } else {
                    showAvatarWithBlur(user)
                }
            } else {
                // Remote audio is unmuted before the video or avatar is shown for another user.
                mViewModel.muteRemoteAudio(user.uid, false)
                if (user.type == 1) {
                    showRemoteUser(user, state)
                } else {
                    showGuestAvatar(user)
                }
            }
            mBinding.roomTvNick.run {
                resetEffect()
                // A colorful nickname effect is used when the user has one; otherwise the nickname
                // gets the plain text color.
                user.colorTextVo?.colorNick?.let {
                    setEffect(it)
                } ?: run {
                    setTextColor(ResUtils.getColor(R.color.H))
                }
                text = user.nick
            }
            mBinding.roomIvNickBg.visibility = VISIBLE
        } else {
            mBinding.roomTvNick.run {
                resetEffect()
                text = ""
            }

            mBinding.roomIvNickBg.visibility = GONE
            mBinding.roomFlLive.removeAllViews()
            mBinding.roomFlLive.visibility = GONE

            mBinding.roomIvLiveAvatar.setImageResource(0)
            mBinding.roomIvLiveAvatar.visibility = GONE
            L.info(TAG, "hideCover1")
            hideCover()
            mBinding.roomIvScreen.visibility = GONE
            mBinding.roomTvListPos.setTextColor(BaseApp.gContext.resources.getColor(R.color.J))
            mBinding.roomIvFollow.visibility = GONE
            mBinding.roomIvAdd.visibility = VISIBLE
            // Seat state 4 shows the hand icon and marks the seat closed; any other state shows
            // the mic icon.
            if (user.seatStateType == 4) {
                seatClosed = true
                updateHandIcon()
            } else {
                seatClosed = false
                updateMicIcon()
            }
            mBinding.roomIvBg.setImageResource(R.drawable.u0)
            mBinding.roomSvgaAudioVoice.visibility = GONE
        }

        // Position 3 has no divider line; every other position shows it.
        if (position == 3) {
            mBinding.roomViewLine.visibility = GONE
        } else {
            mBinding.roomViewLine.visibility = VISIBLE
        }

        updateCharm()
        // Only the first medal is shown, and the medal view is hidden when the list is null or
        // empty.
        val medal = user.medals?.firstOrNull()
        mBinding.ivMedal.setMedal(medal)
        mBinding.ivMedal.visibility = if (medal == null) GONE else VISIBLE
    }

    private fun onFollowClicked(user: LianMaiUser) {
        mViewModel.followUser(user.uid)
    }

    /**
     * The list is cleared before the permission request, so the popup built after the grant starts
     * empty.
     */
    private fun onSeatClicked(position: Int, user: LianMaiUser) {
        buttonItems.clear()
        checkPermission {
            handleSeatClick(position, user)
        }
    }

    /**
     * The seat index is shifted by one in the special mic type, matching the one-based label; for
     * example position 0 asks for seat 1. If the view model returns null, the tap does nothing.
     */
    private fun handleSeatClick(position: Int, user: LianMaiUser) {
        val tempUser = if (mViewModel.isSpecialMicType()) {
            mViewModel.getLianMaiUser(position + 1)
        } else {
            mViewModel.getLianMaiUser(position)
        }
        L.info(TAG, "setOnClickListener user: $user, position: $position")
        tempUser?.let {
            onUserClicked(it)
        }
    }

    /**
     * The cover image stays over the video area until hideCover fades it out.
     */
    private fun showCoverView(cover: String) {
        L.info("dev", "showCoverView")
        mBinding.roomIvCover.visibility = VISIBLE
        ImageLoadUtils.loadImage(context, cover, mBinding.roomIvCover)
    }

    /**
     * The avatar bitmap is blurred with Blurry into the background, and the avatar is also drawn
     * sharp in the avatar view. The empty onLoadCleared leaves the blurred image in place.
     */
    private fun showAvatarWithBlur(user: LianMaiUser) {
        Glide.with(mBinding.roomIvBg.context).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(ImageLoadUtils.resolveUrl(user.avatar)).placeholder(R.drawable.i)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    Blurry.with(BaseApp.gContext).from(resource).into(mBinding.roomIvBg)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        ImageLoadUtils.loadAvatar(mBinding.roomIvLiveAvatar.context, user.avatar, mBinding.roomIvLiveAvatar)
        mBinding.roomIvLiveAvatar.visibility = VISIBLE
        mBinding.roomFlLive.visibility = GONE
        // Local audio and the microphone are turned on only when the mic state is not 6 and the
        // view model reports the mic on; otherwise local audio is disabled and the wave is hidden.
        if (user.micStateType != 6 && mViewModel.isMicOn()) {
            mViewModel.setLocalAudioEnabled(true)
            mViewModel.enableMicrophone()
            startSvgaVoice(mBinding.roomSvgaAudioVoice)
            mBinding.roomSvgaAudioVoice.visibility = VISIBLE
        } else {
            mViewModel.setLocalAudioEnabled(false)
            stopSvgaVoice(mBinding.roomSvgaAudioVoice)
            mBinding.roomSvgaAudioVoice.visibility = GONE
        }
    }

    /**
     * If the viewer is already publishing, the action runs and the local video is attached at
     * once. Otherwise local video is cleared, local audio is enabled, the avatar is shown as a
     * cover, and both the action and the attach wait for the permission grant.
     */
    private fun showSelfStream(user: LianMaiUser, action: BaseAction? = null) {
        mBinding.roomFlLive.visibility = VISIBLE
        mBinding.roomIvLiveAvatar.setImageResource(0)
        mBinding.roomIvLiveAvatar.visibility = GONE
        mBinding.roomFlLive.removeAllViews()
        if (mViewModel.isPublishing()) {
            action?.call()
            attachLiveVideo(user)
        } else {
            mViewModel.clearLocalVideo()
            mViewModel.setLocalAudioEnabled(true)
            showCoverView(user.avatar)
            requestMicAndEnter(user, action)
        }
    }

    /**
     * Shows the same blurred background and avatar as showAvatarWithBlur, but with no placeholder
     * and without touching audio, and it removes any cover.
     */
    private fun showGuestAvatar(user: LianMaiUser) {
        mBinding.roomFlLive.visibility = GONE
        L.info(TAG, "hideCover2")
        hideCover()
        Glide.with(mBinding.roomIvBg.context).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(ImageLoadUtils.resolveUrl(user.avatar))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    Blurry.with(BaseApp.gContext).from(resource).into(mBinding.roomIvBg)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        ImageLoadUtils.loadAvatar(context, user.avatar, mBinding.roomIvLiveAvatar)
        mBinding.roomIvLiveAvatar.visibility = VISIBLE
    }

    /**
     * Unmutes the user's remote video, puts the avatar cover over the container until video
     * appears, and shows the screen icon whenever lianMaiState is not 0.
     */
    private fun showRemoteUser(user: LianMaiUser, state: Boolean) {
        mBinding.roomFlLive.visibility = VISIBLE
        mBinding.roomIvLiveAvatar.setImageResource(0)
        mBinding.roomIvLiveAvatar.visibility = GONE
        mViewModel.muteRemoteVideo(user.uid.toInt(), false)
        showCoverView(user.avatar)
        if (user.lianMaiState == 0) {
            mBinding.roomIvScreen.visibility = GONE
        } else {
            mBinding.roomIvScreen.visibility = VISIBLE
        }
        setupRemoteVideo(user)
    }

    /**
     * Returns early if the animation is already running or the occupant's type is 1, so video
     * seats never show the wave.
     */
    private fun startSvgaVoice(voiceView: SVGAImageView) {
        if (voiceView.isAnimating()) {
            return
        }
        if (currentUser != null) {
            if (currentUser?.type == 1) {
                return
            }
        }
        val parseCompletion: SVGAParser.ParseCompletion = object : SVGAParser.ParseCompletion {
            override fun onComplete(v: SVGAVideoEntity) {
                voiceView.visibility = View.VISIBLE
                val drawable = SVGADrawable(v)
                voiceView.setImageDrawable(drawable)
                voiceView.startAnimation()
            }

            override fun onError() {

            }
        }
        // Constructing the parser, the URL or the decode can throw; the exception is only logged,
        // and the wave stays as it was.
        try {
            val parser = SVGAParser(voiceView.context)
            val waveUrl = currentUser?.waveUrl
            // 音波地址为空串时使用默认的音波动画
            if (currentUser != null && waveUrl.isNullOrEmpty()) {
                val fileName = EquityStyleConfig.of(seatCoverShown).voiceAnimSvgaFile()
                parser.decodeFromAssets(fileName, parseCompletion)
            } else {
                parser.decodeFromURL(URL(currentUser?.waveUrl), parseCompletion, null)
            }
        } catch (ignore: Exception) {
            L.info(TAG, "startSvgaVoice error: $ignore")
        }
    }

    /**
     * Stops and clears the animation, then hides the view, so a later start decodes the wave
     * again.
     */
    private fun stopSvgaVoice(voiceView: SVGAImageView) {
        voiceView.stopAnimation(true)
        voiceView.visibility = View.GONE
    }

    /**
     * The action runs only when every requested permission is granted. A denial marked permanent
     * opens a dialog whose OK button leads to the permission settings screen. Other denials and
     * partial grants do nothing.
     */
    private fun checkPermission(action: BaseAction) {
        XXPermissions.with(activity)
            .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, all: Boolean) {
                    if (all) {
                        action.call()
                    }
                }

                override fun onDenied(permissions: List<String?>, never: Boolean) {
                    if (never) {
                        val dialog = BaseDialog(activity, BaseApp.getContext().getResources().getString(com.jaldavia.app.R.string.y1), object : BaseDialog.OnDialogClickListener {
                            override fun onCancel() {
                            }

                            override fun onOk() {
                                XXPermissions.startPermissionActivity(activity, permissions)
                            }
                        })
                        dialog.setOkText(BaseApp.getContext().getResources().getString(com.jaldavia.app.R.string.D))
                        dialog.setCancelText(BaseApp.getContext().getResources().getString(com.jaldavia.app.R.string.x))
                        dialog.show()
                    }
                }
            })
    }

    /**
     * 设置连麦模式麦位大小样式
     */
    fun applyMicTypeLayout(micType: Int) {
        mBinding.roomViewLine.visibility = GONE
        when (micType) {
            5 -> {
                mBinding.roomIvAdd.dimens(ResUtils.getDimen(R.dimen.A))
                mBinding.roomViewRoot.dimens(ResUtils.getDimen(R.dimen.p1))
            }
            9 -> {
                mBinding.roomIvAdd.dimens(ResUtils.getDimen(R.dimen.X))
                mBinding.roomViewRoot.dimens(ResUtils.getDimen(R.dimen.k))
            }
            12 -> {
                mBinding.roomIvAdd.dimens(ResUtils.getDimen(R.dimen.H))
                mBinding.roomViewRoot.dimens(ResUtils.getDimen(R.dimen.t1))
            }
        }
    }

    /**
     * 魅力值默认样式
     */
    fun applyDefaultStyle() {
        // Uses the same charm text size and icon dimen as the type-12 layout in refreshLayout.
        mBinding.roomCharmView.setTextSize(10f)
        mBinding.roomCharmView.setIvSize(ResUtils.getDimen(R.dimen.p))
    }

    /**
     * Opens the guest dialog with type 3, the entry offered to mic managers.
     */
    private fun openGuestDialog() {
        showGuestDialog(3)
    }

    /**
     * 点击麦位
     */
    private fun onUserClicked(user: LianMaiUser) {
        // There are three paths: an occupied seat sends a profile request, an empty seat opens an
        // action popup for mic managers, and any other viewer either gets a toast or a join
        // dialog.
        if (user.uid > 0) {
            // 用户资料弹窗
            CoreUtils.send(RoomAction.OnShowUserInfo(user.uid))
        } else if (mViewModel.canManageMic()) {
            // 管理员
            buttonItems.add(ButtonItem(ResUtils.getText(R.string.q)) { openGuestDialog() })
            // In the popup, seat state 4 chooses the kickSeatUser entry over inviteUser, and mic
            // state 6 chooses muteSeatUser over lockSeatUser.
            if (user.seatStateType == 4) {
                buttonItems.add(ButtonItem(ResUtils.getText(R.string.t)) { kickSeatUser(user) })
            } else {
                buttonItems.add(ButtonItem(ResUtils.getText(R.string.k)) { inviteUser(user) })
            }
            if (user.micStateType == 6) {
                buttonItems.add(ButtonItem(ResUtils.getText(R.string.s)) { muteSeatUser(user) })
            } else {
                buttonItems.add(ButtonItem(ResUtils.getText(R.string.f)) { lockSeatUser(user) })
            }
            showButtonPopup(buttonItems)
        } else {
            // 用户
            if (user.seatStateType == 4) {
                BellToast.showToast(ResUtils.getText(R.string.Q3))
            } else {
                // When autoUpMic is 1, the interactive type dialog opens with empty arguments
                // instead of the guest dialog.
                if (mViewModel.roomVideoInfo2.autoUpMic == 1) {
                    val fragment = LiveInteractiveTypeDialogFragment()
                    val args = Bundle()
                    fragment.arguments = args
                    fragment.show(activity.supportFragmentManager, "LiveInteractiveTypeDialogFragment1")
                } else {
                    // The guest dialog gets type 2 when the viewer is already a live guest or has
                    // a co-host request waiting, and type 1 otherwise.
                    val type = when {
                        mViewModel.isSelfLiveGuest() || mViewModel.hasWaitingLianMaiRequest() -> 2
                        else -> 1
                    }
                    showGuestDialog(type)
                }
            }
        }
    }

    /**
     * Each of these four helpers passes the seat's index to one view-model seat call and does
     * nothing else.
     */
    private fun inviteUser(user: LianMaiUser) {
        mViewModel.lockSeat(user.index)
    }

    private fun muteSeatUser(user: LianMaiUser) {
        mViewModel.unlockSeatSilently(user.index)
    }

    private fun lockSeatUser(user: LianMaiUser) {
        mViewModel.lockSeatSilently(user.index)
    }

    private fun kickSeatUser(user: LianMaiUser) {
        mViewModel.unlockSeat(user.index)
    }

    /**
     * The popup has an empty title and a cancel label, and it can be dismissed by back press or by
     * touching outside it.
     */
    private fun showButtonPopup(items: ArrayList<ButtonItem>) {
        val dialog = CommonPopupDialog(context, "", items, ResUtils.getText(R.string.w0))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

    }

    /**
     * LiveModeGuestDialog reads the mode from the "type" argument.
     */
    private fun showGuestDialog(type: Int) {
        val dialog = LiveModeGuestDialog()
        val bundle = Bundle()
        bundle.putInt("type", type)
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, "LiveModeGuestDialog")
    }

    /**
     * 更新麦克风状态
     */
    private fun updateMicIcon() {
        // Each icon helper picks between two drawables according to isGoldMicSeat, so
        // refreshIconSizes calls them again when that state may have changed.
        mBinding.roomIvAdd.setImageResource(if (mViewModel.isGoldMicSeat()) R.drawable.l4 else R.drawable.k4)
    }

    private fun updateBottomIcon() {
        mBinding.roomIvScreen.setImageResource(if (mViewModel.isGoldMicSeat()) R.drawable.j4 else R.drawable.i4)
    }

    private fun updateHandIcon() {
        mBinding.roomIvAdd.setImageResource(if (mViewModel.isGoldMicSeat()) R.drawable.f4 else R.drawable.e4)
    }

    /**
     * 更新摄像状态
     */
    private fun updateCameraIcon() {
        mBinding.roomIvCamera.setImageResource(if (mViewModel.isGoldMicSeat()) R.drawable.h4 else R.drawable.g4)
    }

    /**
     * Recomputed on every read from canManageMic, so it reflects the current role.
     */
    private val isAdminMode: Boolean
        get() = mViewModel.canManageMic()

    private fun isOnMic(uid: Long): Boolean {
        return mViewModel.isUidOnMic(uid)
    }

    private fun isSelf(uid: Long): Boolean {
        return uid == mViewModel.selfUid
    }

    private fun inflateBinding(context: Context?) {
        mBinding = RoomViewLiveLianModeMicBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Does nothing unless the cover is visible; the image is cleared before the hide animation,
     * which gets 200 as its duration argument.
     */
    fun hideCover() {
        L.info(TAG, "hideCover")
        if (mBinding.roomIvCover.visibility == VISIBLE) {
            mBinding.roomIvCover.setImageResource(0)
            AnimationUtils.animate(mBinding.roomIvCover, AnimationUtils.AnimationState.STATE_HIDDEN, 200)
        }
    }

    /**
     * The uid is narrowed with toInt for the video call, so a uid outside the Int range wraps
     * around.
     */
    private fun attachLiveVideo(user: LianMaiUser) {
        mViewModel.setupLocalVideoView(mBinding.roomFlLive, user.uid.toInt())
    }
    private fun attachRemoteVideo(user: LianMaiUser) {
        mViewModel.setupRemoteVideoView(mBinding.roomFlLive, user.uid.toInt(), true)
    }

    /**
     * The old remote view is removed and the container emptied before the attach is posted to the
     * handler, so the new view is added in a later message, after the removal.
     */
    fun setupRemoteVideo(user: LianMaiUser) {
        L.info("dev", "setupRemoteVideo user: $user")
        stopSvgaVoice(mBinding.roomSvgaAudioVoice)
        mBinding.roomFlLive.removeAllViews()
        mViewModel.removeRemoteVideo(user.uid)
        handler.post {
            attachRemoteVideo(user)
        }
    }
    /**
     * Face image and MP4 animation views, exposed to code outside this class.
     */
    val faceView: ImageView get() = mBinding.roomIvModeFace
    val mp4FaceView: AnimView get() = mBinding.roomLiveFaceMp4

    /**
     * With state true the local video is always cleared; with false it is cleared only when not
     * publishing, which keeps a live own stream running.
     */
    fun clearSeat(state: Boolean = false) {
        mBinding.roomFlLive.removeAllViews()
        if (state) {
            mViewModel.clearLocalVideo()
        } else {
            if (!mViewModel.isPublishing()) {
                mViewModel.clearLocalVideo()
            }
        }
    }

    /**
     * 重置位置用户UI
     */
    fun resetSeatView(user: LianMaiUser, position: Int) {
        handleUpdateType(user)
        currentUser = null
        mBinding.roomTvNick.run {
            resetEffect()
            text = ""
        }
        mBinding.roomIvNickBg.visibility = GONE
        mBinding.roomFlLive.removeAllViews()
        mBinding.roomFlLive.visibility = GONE
        mBinding.roomIvLiveAvatar.setImageResource(0)
        mBinding.roomIvLiveAvatar.visibility = GONE
        L.info(TAG, "hideCover5")
        hideCover()
        mBinding.roomTvListPos.setTextColor(BaseApp.gContext.resources.getColor(R.color.J))
        mBinding.roomIvFollow.visibility = GONE
        mBinding.roomIvScreen.visibility = GONE
        mBinding.roomIvAdd.visibility = VISIBLE
        if (user.seatStateType == 4) {
            seatClosed = true;
            updateHandIcon()
        } else {
            seatClosed = false;
            updateMicIcon()
        }
        mBinding.roomIvBg.setImageResource(R.drawable.u0)
        mBinding.roomSvgaAudioVoice.visibility = GONE
        if (position == 3) {
            mBinding.roomViewLine.visibility = GONE
        } else {
            mBinding.roomViewLine.visibility = VISIBLE
        }
        seatCoverShown = false
        mBinding.roomCharmView.visibility = GONE
        mBinding.roomTvListPos.visibility = VISIBLE
        mBinding.ivMedal.clearMedal()
    }

    /**
     * A seat whose occupant has type 1 goes through resetUserView, which also nulls currentUser.
     * Otherwise managers clear non-publishing local video and the view is emptied but currentUser
     * is kept. The nickname is cleared on both paths.
     */
    fun resetView() {
        if (currentUser != null && currentUser?.type == 1) {
            resetUserView(currentUser!!.uid)
        } else {
            if (mViewModel.canManageMic()) {
                clearSeat(false)
            }
            mBinding.roomFlLive.removeAllViews()
            stopSvgaVoice(mBinding.roomSvgaAudioVoice)
            mBinding.ivMedal.clearMedal()
        }
        mBinding.roomTvNick.run {
            resetEffect()
            text = ""
        }
        mBinding.roomIvNickBg.visibility = GONE
    }

    /**
     * For the viewer's own uid, clearSeat(false) keeps the local video if publishing; for anyone
     * else, the remote video is removed.
     */
    fun resetUserView(uid: Long) {
        if (mViewModel.isSelf(uid)) {
            clearSeat(false)
        } else {
            mViewModel.removeRemoteVideo(uid)
        }
        mBinding.roomFlLive.removeAllViews()
        stopSvgaVoice(mBinding.roomSvgaAudioVoice)
        mBinding.roomTvNick.run {
            resetEffect()
            text = ""
        }
        mBinding.roomIvNickBg.visibility = GONE
        mBinding.ivMedal.clearMedal()
        currentUser = null
    }

    /**
     * Both the action and the video attach are deferred until all camera and microphone
     * permissions are granted.
     */
    fun requestMicAndEnter(user: LianMaiUser, action: BaseAction? = null) {
        checkPermission {
            runActionAndShowVideo(action, user)
        }
    }

    /**
     * The action runs first, and the local video is attached on the handler 20 ms later instead of
     * in the same call.
     */
    private fun runActionAndShowVideo(action: BaseAction?, user: LianMaiUser) {
        action?.call()
        handler.postDelayed({
            attachLiveVideo(user)
        }, 20)
    }

    /**
     * 根据模式更新麦位布局
     */
    fun refreshLayout(type: Int, position: Int) {
        L.info("dev", "refreshView type: $type")
        micType = type
        val isMoon = mViewModel.isGoldMicSeat()
        when (type) {
            5 -> {
                mBinding.roomViewRoot.dimens(ResUtils.getDimen(R.dimen.p1))
                mBinding.roomIvAdd.dimens(if (!isMoon) ResUtils.getDimen(R.dimen.A) else -1)
                mBinding.roomSvgaAudioVoice.dimens(ResUtils.getDimen(R.dimen.j1))
                mBinding.roomIvLiveAvatar.dimens(ResUtils.getDimen(R.dimen.w0))
                mBinding.roomIvNickBg.dimen(ResUtils.getDimen(R.dimen.p1), ResUtils.getDimen(R.dimen.N))
                mBinding.roomIvNickBg.setBackgroundResource(R.drawable.O0)
                mBinding.roomTvListPos.setTextSize(12f)
                mBinding.roomCharmView.setTextSize(14f)
                mBinding.roomCharmView.setIvSize(ResUtils.getDimen(R.dimen.A))
            }
            9 -> {
                mBinding.roomViewRoot.dimens(ResUtils.getDimen(R.dimen.k))
                mBinding.roomIvAdd.dimens(if (!isMoon) ResUtils.getDimen(R.dimen.X) else -1)
                mBinding.roomSvgaAudioVoice.dimens(ResUtils.getDimen(R.dimen.e))
                mBinding.roomIvLiveAvatar.dimens(ResUtils.getDimen(R.dimen.d1))
                mBinding.roomIvNickBg.dimen(ResUtils.getDimen(R.dimen.k), ResUtils.getDimen(R.dimen.H0))
                mBinding.roomIvNickBg.setBackgroundResource(R.drawable.P0)
                mBinding.roomTvListPos.setTextSize(14f)
                mBinding.roomCharmView.setTextSize(12f)
                mBinding.roomCharmView.setIvSize(ResUtils.getDimen(R.dimen.t))
            }
            12 -> {
                mBinding.roomViewRoot.dimens(ResUtils.getDimen(R.dimen.t1))
                mBinding.roomIvAdd.dimens(if (!isMoon) ResUtils.getDimen(R.dimen.H) else -1)
                mBinding.roomSvgaAudioVoice.dimens(ResUtils.getDimen(R.dimen.s1))
                mBinding.roomIvLiveAvatar.dimens(ResUtils.getDimen(R.dimen.W0))
                mBinding.roomIvNickBg.dimen(ResUtils.getDimen(R.dimen.t1), ResUtils.getDimen(R.dimen.N))
                mBinding.roomIvNickBg.setBackgroundResource(R.drawable.N0)
                mBinding.roomTvListPos.setTextSize(12f)
                mBinding.roomCharmView.setTextSize(10f)
                mBinding.roomCharmView.setIvSize(ResUtils.getDimen(R.dimen.p))
            }
        }
    }

}
