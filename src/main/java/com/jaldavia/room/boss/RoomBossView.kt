/*
 * Renders a room's boss seat as a frame layout that switches between an audio layout and a video
 * layout. The audio layout shows an avatar and a voice-wave animation. The video layout shows a
 * local or remote video surface behind a cover image that hides once frames arrive. All state is
 * read from the RoomBossVM. initView registers the view on the event bus, and each room, live or
 * face event re-reads mViewModel.bossInfo and re-renders through updateView or a narrower updater
 * such as updateMicState, setBossPriceView or refreshCharm. Taps open either the rule page or a
 * menu built into the shared buttonItems list. onDestroyView resets the views, removes video and
 * unregisters from the bus.
 */
package com.jaldavia.room.boss

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.dimens
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.gift.api.IGiftModuleSvr
import com.jaldavia.mobile.room.event.RoomInfoCardAction
import com.jaldavia.mobile.room.face.anim.AnimFaceFactory
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog
import com.jaldavia.mobile.ui.style.EquityStyleConfig
import com.jaldavia.mobile.utils.FileUtil
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SVGAQueueLoader
import com.jaldavia.mobile.utils.SvgaHelper
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.boss.invite.RoomBossInviteActivity
import com.jaldavia.room.databinding.RoomViewBossBinding
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.momo.RoomConf
import com.jaldavia.service.api.gift.DownloadCallback
import com.jaldavia.service.api.gift.IGiftService
import com.jaldavia.service.api.live.LiveEvent
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomBossInfo
import com.jaldavia.service.api.room.face.FaceReceiveInfo
import com.jaldavia.service.api.room.face.RoomFaceEvent
import com.jaldavia.ui.baseview.BaseFrameLayout
import com.jaldavia.ui.mvvm.MVVMBaseFrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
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
import com.dalvenix.core.util.Config
import com.pelridor.erban.libcommon.widget.ButtonItem
import jp.wasabeef.blurry.Blurry
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Extends MVVMBaseFrameLayout typed to RoomBossVM and inherits the mViewModel, handler, activity
 * and TAG members used throughout. None of them are declared in this class.
 */
class RoomBossView : MVVMBaseFrameLayout<RoomBossVM> {
    /**
     * Assigned in initView, which every constructor calls, so it is set before any click or event
     * handler can run.
     */
    private lateinit var mBinding: RoomViewBossBinding

    /**
     * Set by updateView from whether info.waveUrl is non-empty. showVoiceAnim then passes it to
     * EquityStyleConfig.of to choose which voice-wave SVGA asset to load.
     */
    private var hasWave = false

    /**
     * Shared across taps: onRootClick clears it and showBossMenu refills it, so items from an
     * earlier tap do not pile up. The popup dialog is given this same list instance. Menu type 135
     * also appends to it, and that item lasts until the next tap clears the list.
     */
    private val buttonItems = arrayListOf<ButtonItem>()

    /**
     * All three constructors call super first and then initView, so the binding and the bus
     * registration happen however the view is created.
     */
    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context?) {
        // Passing true as attachToParent adds the inflated layout as a child of this view, so
        // nothing else has to add it.
        mBinding = RoomViewBossBinding.inflate(LayoutInflater.from(context), this, true)

        // Enables every @Subscribe handler below. It is paired with CoreUtils.unregister in
        // onDestroyView.
        CoreUtils.register(this)

        mBinding.frameRoot.onSingleClick {
            onRootClick()
        }
    }

    /**
     * Picks between the rule page and the menu. The room owner always gets the menu. Anyone else
     * gets the rule page until the BOSS_FIRST_RULE flag is stored, and the menu afterwards.
     * Example: a guest's first tap shows the rule view and their second tap calls showBossMenu.
     */
    private fun onRootClick() {
        buttonItems.clear()
        val isFirstRule: Boolean = Config.getInstance(BaseApp.getContext()).getBoolean(
            "BOSS_FIRST_RULE",
            false
        )
        if (mViewModel.isSelfRoomOwner() || isFirstRule) {
            showBossMenu()
        } else {
            // This action is logged only when the seat is empty, meaning the boss uid is zero or
            // negative.
            if (mViewModel.getBossUid() <= 0) {
                SC.get(IAppSvr::class.java).logCtrl.logAction("100006", 115)
            }
            // The flag is written before the rule view is requested, so the next tap reaches the
            // menu whether or not the rule view is ever closed.
            Config.getInstance(BaseApp.getContext()).setBoolean(
                "BOSS_FIRST_RULE",
                true
            )
            // The height is read from the boss_rule_view_height dimension in pixels and truncated
            // to an Int by toInt.
            CoreUtils.send(
                CommonAction.OnShowGameView(
                    WebUrl.getBossRuleUrl(),
                    BaseApp.gContext.resources.getDimension(R.dimen.boss_rule_view_height).toInt()
                )
            )
        }
    }

    /**
     * Plays the local SVGA file at drawPath in svgaView through SVGAQueueLoader.
     */
    private fun loadSvga(drawPath: String, svgaView: SVGAImageView, url: String) {
        SVGAQueueLoader.loadFile(svgaView, drawPath, true)
    }

    /**
     * Handles three cases. If the seat is occupied, it opens that user's info card. If the seat is
     * empty and the caller is neither the room owner nor passes isSelfNotQueued, it shows a short
     * menu with price and rule. Otherwise it shows the full management menu.
     */
    private fun showBossMenu() {
        if (mViewModel.getBossUid() > 0) {
            SC.get(IAppSvr::class.java).logCtrl.logAction("100006", 122)
            CoreUtils.send(RoomAction.OnShowUserInfo(mViewModel.getBossUid()))
        } else {
            SC.get(IAppSvr::class.java).logCtrl.logAction("100006", 115)
            if (!mViewModel.isSelfRoomOwner() && !mViewModel.isSelfNotQueued()) {
                // A locked seat (lock state 1) stops the short menu with a toast and no dialog.
                // The list cleared by onRootClick stays empty in this case.
                if (mViewModel.getBossLockState() == 1) {
                    BellToast.showToast(ResUtils.getText(R.string.boss_seat_locked_tip))
                    return
                }

                buttonItems.add(
                    ButtonItem(
                        ResUtils.getText(R.string.boss_set_price)
                    ) {
                        this@RoomBossView.onSetPriceClick()
                    })

                buttonItems.add(
                    ButtonItem(
                        ResUtils.getText(R.string.boss_rule)
                    ) {
                        this@RoomBossView.showRuleDialog()
                    })

                showButtonDialog(buttonItems)
            } else {
                // The full menu is built in this order: price, invite, start or stop, unlock or
                // lock, settings (owner only), rule. Example: an owner with mic state 0 and lock
                // state 1 gets price, invite, start, unlock, settings, rule.
                buttonItems.add(
                    ButtonItem(
                        ResUtils.getText(R.string.boss_set_price)
                    ) {
                        this@RoomBossView.onPriceItemClick()
                    })

                buttonItems.add(
                    ButtonItem(
                        ResUtils.getText(R.string.boss_invite)
                    ) {
                        this@RoomBossView.onInviteClick()
                    })

                // Mic state 0 offers the start item; any other value offers the stop item.
                if (mViewModel.getBossMicState() == 0) {
                    buttonItems.add(
                        ButtonItem(
                            ResUtils.getText(R.string.boss_start)
                        ) {
                            this@RoomBossView.onFirstActionClick()
                        })
                } else {
                    buttonItems.add(
                        ButtonItem(
                            ResUtils.getText(R.string.boss_stop)
                        ) {
                            this@RoomBossView.onSecondActionClick()
                        })
                }

                // Lock state 1 offers unlock, which goes through onTypeSwitchClick; any other
                // value offers lock, which goes through onLeaveClick.
                if (mViewModel.getBossLockState() == 1) {
                    buttonItems.add(
                        ButtonItem(
                            ResUtils.getText(R.string.boss_unlock_mic)
                        ) {
                            this@RoomBossView.onTypeSwitchClick()
                        })
                } else {
                    buttonItems.add(
                        ButtonItem(
                            ResUtils.getText(R.string.boss_lock_mic)
                        ) {
                            this@RoomBossView.onLeaveClick()
                        })
                }

                // Appends the settings item only for the room owner. Calling it here keeps that
                // item between the mic items and the rule item.
                setBossPriceItemDialog()

                buttonItems.add(
                    ButtonItem(
                        ResUtils.getText(R.string.boss_rule)
                    ) {
                        this@RoomBossView.showRuleDialog()
                    })

                showButtonDialog(buttonItems)
            }
        }
    }

    private fun onPriceItemClick(){
        showPriceDialog()
    }

    private fun onInviteClick() {
        SC.get(IAppSvr::class.java).logCtrl.logAction("100006", 123)
        // Opens the invite screen from the hosting activity.
        RoomBossInviteActivity.start(activity)
    }

    private fun onFirstActionClick(){
        mViewModel.startBoss()
    }

    private fun onSecondActionClick(){
        mViewModel.stopBoss()
    }

    private fun onLeaveClick(){
        SC.get(IAppSvr::class.java).logCtrl.logAction("100006", 124)
        mViewModel.lockMic()
    }

    private fun onTypeSwitchClick(){
        SC.get(IAppSvr::class.java).logCtrl.logAction("100006", 125)
        mViewModel.unlockMic()
    }

    private fun showRuleDialog(){
        SC.get(IAppSvr::class.java).logCtrl.logAction("100006", 131)
        CoreUtils.send(
            CommonAction.OnShowGameView(
                WebUrl.getBossRuleUrl(),
                BaseApp.gContext.resources.getDimension(R.dimen.boss_rule_view_height).toInt()
            )
        )
    }

    private fun onSetPriceClick(){
        showPriceDialog()
    }

    /**
     * Confirm action for menu type 133 when the current user is the boss. It asks bossCtrl on
     * roomBasicMgr2 to leave the boss seat.
     */
    private fun onConfirmCallback(){
        mViewModel.roomBasicMgr2.bossCtrl.leaveBossSeat()
    }

    /**
     * Confirm action for menu type 133 when someone else holds the seat. It logs the action and
     * then calls cancelBossInvite on the view model.
     */
    private fun onCancelCallback(){
        SC.get(IAppSvr::class.java).logCtrl.logAction("100006", 127)
        mViewModel.cancelBossInvite()
    }

    private fun onRetryClick(){
        mViewModel.sendBossInvite()
    }

    /**
     * Reports the window position of roundFrame's top-left corner to the gift module. Example: if
     * roundFrame sits at x 120 and y 340 in the window, setBossPoint receives Point(120, 340).
     */
    private fun reportBossPoint() {
        val location = IntArray(2)
        mBinding.roundFrame.getLocationInWindow(location)
        SC.get(IGiftModuleSvr::class.java).setBossPoint(Point(location[0], location[1]))
    }

    /**
     * isMicTypeTwo decides which image slot is used. The video case shows the video cover in
     * imageThird, and the other case shows the default avatar in imageFirst. setImageResource(0)
     * clears the drawable of whichever slot is hidden.
     */
    private fun updateAvatarVisibility() {
        val isVideo = mViewModel.isMicTypeTwo()
        if (isVideo) {
            mBinding.imageFirst.setImageResource(0)
            mBinding.imageFirst.visibility = GONE

            mBinding.imageThird.visibility = VISIBLE
            mBinding.imageThird.setImageResource(R.drawable.boss_video_cover)
        } else {
            mBinding.imageThird.visibility = GONE
            mBinding.imageThird.setImageResource(0)

            mBinding.imageFirst.visibility = VISIBLE
            mBinding.imageFirst.setImageResource(R.drawable.boss_avatar_default)
        }
    }

    /**
     * Teardown used by onDestroyView. With boss mic type 0, only the voice wave is hidden. For any
     * other mic type, the boss's video is removed if someone is seated: local video when that is
     * the current user, remote video otherwise. The container is emptied either way. The nickname
     * texts, the overlay and the head frame animation are then cleared.
     */
    private fun resetView() {
        L.info("dev", "resetView")
        val micType = mViewModel.getBossUserMicType()
        if (micType == 0) {
            //音频
            hideVoiceWave()
        } else {
            //视频
            if (mViewModel.getBossUid() > 0) {
                if (mViewModel.isSelf(mViewModel.getBossUid())) {
                    //本人
                    clearLocalVideo()
                } else {
                    mViewModel.removeRemoteVideo(mViewModel.getBossUid())
                }
            }
            mBinding.frameBottom.removeAllViews()
        }

        mBinding.textFirst.text = ""
        mBinding.textFourth.text = ""
        mBinding.frameOverlay.visibility = GONE
        mBinding.textFirst.visibility = GONE

        hideSvgaHead()
    }

    private fun setBossPriceItemDialog(){
        if (mViewModel.isSelfRoomOwner()) {
            buttonItems.add(
                ButtonItem(
                    ResUtils.getText(R.string.boss_setting)
                ) {
                    SC.get(IAppSvr::class.java).logCtrl.logAction("100006", 128)
                    showSetDialog()
                })
        }
    }

    /**
     * Runs only after both camera and record-audio permissions are granted (see checkPermission).
     * The 20 ms delayed post then enables local video and attaches it to frameBottom. selfUid is
     * narrowed to Int by toInt, which keeps only its low 32 bits.
     */
    private fun setupLocalVideoView() {
        L.info("dev", "setupLocalVideoView")
        checkPermission(listOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
            handler.postDelayed({
                mViewModel.enableLocalVideoState(true)
                mViewModel.setupLocalVideoView(mBinding.frameBottom,
                    mViewModel.selfUid.toInt()
                )
            }, 20)
        }
    }

    /**
     * The uid is narrowed to Int in the same way as the local uid before it is handed to
     * setupRemoteVideoView along with frameBottom.
     */
    private fun startRemoteVideo(uid: Long) {
        mViewModel.setupRemoteVideoView(
            mBinding.frameBottom,
            uid.toInt(),
            true
        )
    }

    /**
     * Shows the seated boss as an avatar rather than a video surface and hides frameBottom. In mic
     * type two mode, a blurred 200-size thumbnail of the avatar also fills imageThird. When the
     * current user is the boss, it then decides whether their microphone goes live. When someone
     * else is the boss, it unmutes that user's remote audio.
     */
    private fun showLiveAvatar(info: RoomBossInfo) {
        mBinding.frameBottom.visibility = GONE

        mBinding.imageFirst.visibility = VISIBLE
        ImageLoadUtils.loadAvatar(context, info.avatar, mBinding.imageFirst)

        if (mViewModel.isMicTypeTwo()) {
            mBinding.imageThird.visibility = VISIBLE
            // Glide decodes a bitmap that is center-cropped with rounded corners, showing the
            // placeholder while it loads. Blurry then blurs the result into imageThird once it is
            // ready.
            Glide.with(mBinding.imageThird.context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(
                    ImageLoadUtils.getThumbUrl200(
                        info.avatar
                    )
                )
                .placeholder(
                    R.drawable.boss_cover_placeholder
                ).transform(
                    CenterCrop(), RoundedCorners(
                        ResUtils.getDimen(
                        R.dimen.boss_cover_radius
                    )
                    )
                )
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        val composer = Blurry.with(BaseApp.gContext).from(resource)
                        composer.into(mBinding.imageThird)
                    }

                    // Because onLoadCleared does nothing, the blurred image stays in imageThird
                    // when the Glide request is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        //do nothing
                    }
                })
        } else {
            mBinding.imageThird.visibility = GONE
        }

        if (mViewModel.isSelf(mViewModel.getBossUid())) {
            // The seated self stays silent in any of these cases: userMicType is 6, mic type two
            // mode with the mic off, any other mode with speaking off, or isBanMic set on the room
            // video info. Only when none apply does the role switch on, the microphone get enabled
            // and the wave play.
            if (info.userMicType == 6
                || (mViewModel.isMicTypeTwo() && !mViewModel.isMicOn())
                || (!mViewModel.isMicTypeTwo() && !mViewModel.isSpeakOn())
                || mViewModel.roomVideoInfo2.isBanMic){
                mViewModel.switchRoleState(false)
                hideVoiceWave()
            } else {
                mViewModel.switchRoleState(true)
                mViewModel.enableMicrophone()
                showVoiceAnim()
                mBinding.svgaSecond.visibility = VISIBLE
            }
        } else {
            mViewModel.muteRemoteAudio(
                mViewModel.getBossUid(),
                false
            ) //取消禁止播放对方音频流
        }
    }

    private fun showCover(url: String) {
        L.debug("dev", "showCoverView")
        mBinding.imageThird.visibility = VISIBLE
        ImageLoadUtils.loadImage(context, url, mBinding.imageThird)
    }

    /**
     * The popup has an empty title and the boss_menu_cancel text. Its show is logged only after
     * the dialog is displayed.
     */
    private fun showButtonDialog(items: ArrayList<ButtonItem>) {
        val commonPopupDialog =
            CommonPopupDialog(context, "", items, ResUtils.getText(R.string.boss_menu_cancel))
        // Because the dialog is cancelable and cancels on outside touch, back presses and outside
        // taps reach onDialogCancel, which logs the dismissal.
        commonPopupDialog.setOnCancelListener { dialog: DialogInterface? -> onDialogCancel(dialog) }
        commonPopupDialog.setCancelable(true)
        commonPopupDialog.setCanceledOnTouchOutside(true)
        commonPopupDialog.show()
        SC.get(IAppSvr::class.java).logCtrl.logAction(
            "100006",
            121
        )
    }

    private fun onDialogCancel(di: DialogInterface?){
        SC.get(IAppSvr::class.java).logCtrl.logAction(
            "100006",
            132
        )
    }

    /**
     * Hands the message to RoomBossTipDialog under the "content" argument. The callback is stored
     * as the dialog's confirm action and runs only if the user confirms. The dialog is shown
     * through the activity's support fragment manager.
     */
    private fun showTipDialog(content: String, callback: () -> Unit) {
        val dialog = RoomBossTipDialog()
        dialog.setConfirmCallback(callback)
        val arguments = Bundle()
        arguments.putString("content", content)
        dialog.setArguments(arguments)
        dialog.show(
            activity.supportFragmentManager,
            "RoomBossTipDialog"
        )
    }

    /**
     * Public entry point, reached from the owner's settings menu item and from info-card menu type
     * 131. It always passes an empty argument bundle.
     */
    fun showSetDialog() {
        val dialog = RoomBossSetDialog()
        dialog.setArguments(Bundle())
        dialog.show(
            activity.supportFragmentManager,
            "RoomBossSetDialog"
        )
    }

    /**
     * Passes the current boss price ("boss_price") and whether the seat is in mic type two mode
     * ("is_video") to the price dialog. It is shown under the tag "RoomBossGoldDialog".
     */
    private fun showPriceDialog() {
        SC.get(IAppSvr::class.java).logCtrl.logAction(
            "100006",
            119
        )
        val dialog = RoomBossPriceDialog()
        val arguments = Bundle()
        arguments.putLong("boss_price", mViewModel.getBossPrice())
        arguments.putBoolean(
            "is_video",
            mViewModel.isMicTypeTwo()
        )
        dialog.setArguments(arguments)
        dialog.show(
            activity.supportFragmentManager,
            "RoomBossGoldDialog"
        )
    }

    /**
     * Switches to the video layout. It shows frameBottom, hides the avatar slot and drops any
     * previous local view when the current user is the boss. After emptying the container, it puts
     * the avatar in imageThird as a cover over the video. The current user then gets a role switch
     * and local video; anyone else gets unmuted audio and a remote video view.
     */
    private fun showVideoView(info: RoomBossInfo) {
        mBinding.frameBottom.visibility = VISIBLE
        mBinding.imageFirst.setImageResource(0)
        mBinding.imageFirst.visibility = GONE

        if (info.uid == mViewModel.selfUid) {
            mViewModel.removeLocalVideoView()
        }
        mBinding.frameBottom.removeAllViews()
        showCover(info.avatar)
        L.info("dev", "showVideoView uid: ${info.uid}")
        if (mViewModel.isSelf(info.uid)) {
            mViewModel.switchRoleState(true)
            setupLocalVideoView()
        } else {
            mViewModel.muteRemoteAudio(
                mViewModel.getBossUid(),
                false
            )
            setupRemoteVideo(info.uid)
        }
        // A 200 ms later check also hides the cover when the boss uid already appears in
        // videoFrameUids, without waiting for a first-frame event.
        postCheckBossOnMic()
    }

    /**
     * Returns early while svgaSecond is already animating, so repeated volume events do not
     * restart the wave. It also returns when the boss mic type is 1. Otherwise it loads the asset
     * chosen by hasWave and starts it once parsing completes.
     */
    private fun showVoiceAnim(){
        mBinding.svgaSecond.apply {
            if (isAnimating) return
        }

        if (mViewModel.getBossUserMicType() == 1) return

        SvgaHelper.loadAssetSvga(
            EquityStyleConfig.of(hasWave)
                .voiceAnimSvgaFile(), true,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    mBinding.svgaSecond.visibility = VISIBLE
                    val drawable = SVGADrawable(videoItem)
                    mBinding.svgaSecond.setImageDrawable(drawable)
                    mBinding.svgaSecond.startAnimation()
                }

                // A parse error leaves svgaSecond in whatever state it already had.
                override fun onError() {
                    //do nothing
                }
            })
    }

    /**
     * svgaFirst carries the seat frame effect drawn by drawSvgaEffect. Pausing it, clearing it and
     * setting it to GONE removes it until updateView shows it again.
     */
    private fun hideSvgaHead() {
        mBinding.svgaFirst.pauseAnimation()
        mBinding.svgaFirst.clearAnimation()
        mBinding.svgaFirst.visibility = GONE
    }

    /**
     * Passing true to stopAnimation also clears the last drawn frame, so no frozen wave remains
     * visible.
     */
    private fun hideVoiceWave() {
        mBinding.svgaSecond.stopAnimation(true)
        mBinding.svgaSecond.visibility = GONE
    }

    /**
     * In mic type two mode the charm view is shown only when the charm switch is on and a boss is
     * seated (uid greater than 0). In any other mode the switch alone decides.
     */
    private fun updateCharmView() {
        L.info(
            "dev",
            "updateCharmView: ${mViewModel.isCharmSwitchOn()}, bossUid: ${mViewModel.getBossUid()}"
        )

        val isVideo = mViewModel.isMicTypeTwo()
        if (isVideo) {
            mBinding.charmView.vg(mViewModel.isCharmSwitchOn() && mViewModel.getBossUid() > 0)
        } else {
            mBinding.charmView.vg(mViewModel.isCharmSwitchOn())
        }
    }

    /**
     * Chooses the seat status icons. In mic type two mode, imageFifth shows locked or open only
     * for an empty seat, and imageFourth is visible only when micState is 1. In any other mode
     * imageFourth is hidden. Examples for the other mode: locked and empty shows seat_locked;
     * locked with a boss and micState 1 shows mic_banned; unlocked with micState 1 shows
     * mic_banned even on an empty seat; unlocked, micState 0 and empty shows seat_open.
     */
    private fun updateMicState(info: RoomBossInfo) {
        val isVideo = mViewModel.isMicTypeTwo()
        if (isVideo) {
            if (info.uid > 0) {
                mBinding.imageFifth.visibility = GONE
            } else {
                mBinding.imageFifth.visibility = VISIBLE
                if (info.lockState == 1) {
                    mBinding.imageFifth.setImageResource(R.drawable.boss_seat_locked)
                } else {
                    mBinding.imageFifth.setImageResource(R.drawable.boss_seat_open)
                }
            }


            if (info.micState == 1) {
                mBinding.imageFourth.visibility = VISIBLE

            } else {
                mBinding.imageFourth.visibility = GONE

            }
        } else {
            mBinding.imageFourth.visibility = GONE
            if (info.lockState == 1) {
                mBinding.imageFifth.visibility = VISIBLE
                if (info.uid > 0) {
                    if (info.micState == 1) {
                        mBinding.imageFifth.setImageResource(R.drawable.boss_mic_banned)
                    } else {
                        mBinding.imageFifth.setImageResource(R.drawable.boss_seat_open)
                        mBinding.imageFifth.visibility = GONE
                    }
                } else {
                    mBinding.imageFifth.setImageResource(R.drawable.boss_seat_locked)
                }
            } else {
                if (info.micState == 1) {
                    mBinding.imageFifth.visibility = VISIBLE
                    mBinding.imageFifth.setImageResource(R.drawable.boss_mic_banned)
                } else {
                    if (info.uid > 0) {
                        mBinding.imageFifth.visibility = GONE
                    } else {
                        mBinding.imageFifth.visibility = VISIBLE
                        mBinding.imageFifth.setImageResource(R.drawable.boss_seat_open)
                    }
                }
            }
        }
    }

    /**
     * Called only for the boss's volume events (see onPlayerSpeak). With sound the wave starts or
     * keeps playing; silence hides it.
     */
    private fun updateSpeakAnim(hasSound: Boolean) {
        if (hasSound) {
            showVoiceAnim()
        } else {
            hideVoiceWave()
        }
    }

    /**
     * Recomputes charm visibility first and then pushes info.charm into the charm view with the
     * same visibility rule as updateCharmView. The second value passed is always 0L.
     */
    private fun refreshCharm(info: RoomBossInfo) {
        updateCharmView()
        val isVideo = mViewModel.isMicTypeTwo()
        if (isVideo) {
            mBinding.charmView.setData(
                info.charm,
                0L,
                mViewModel.isCharmSwitchOn() && mViewModel.getBossUid() > 0,
                R.drawable.boss_charm_icon
            )
        } else {
            mBinding.charmView.setData(
                info.charm,
                0L,
                mViewModel.isCharmSwitchOn(),
                R.drawable.boss_charm_icon
            )
        }
    }

    /**
     * The charm view always uses 10f text and the boss_charm_icon_size icon, whatever the mode.
     */
    private fun updateCharmSize(){
        mBinding.charmView.setTextSize(10f)
        mBinding.charmView.setIvSize(ResUtils.getDimen(R.dimen.boss_charm_icon_size))
    }

    /**
     * Formats the price with integer division, so fractions are dropped and a trailing "+" marks a
     * remainder. Examples: 2,000,000 gives "2M", 2,500,000 gives "2M+", 15,000 gives "15k", 15,500
     * gives "15k+", and 9,999 gives "9999". Prices from 10,000 up to 999,999 use the k form.
     */
    private fun setBossPriceView(info: RoomBossInfo) {
        mBinding.textSecond.text = if (info.price >= 1000000) {
            if (info.price % 1000000 == 0L) {
                "${info.price / 1000000}M"
            } else {
                "${info.price / 1000000}M+"
            }
        } else if (info.price >= 10000) {
            if (info.price % 1000 == 0L) {
                "${info.price / 1000}k"
            } else {
                "${info.price / 1000}k+"
            }
        } else {
            info.price.toString()
        }
        mBinding.roundLinear.visibility = VISIBLE
        // lp() may return null; the safe calls then skip both margin updates. The top and start
        // margins differ between mic type two mode and the other mode.
        val mLinearLayout = mBinding.roundLinear.lp()

        if (mViewModel.isMicTypeTwo()) {
            mLinearLayout?.topMargin = ResUtils.getDimen(R.dimen.boss_gold_top_video)
            mLinearLayout?.marginStart = ResUtils.getDimen(R.dimen.boss_gold_start_video)
        } else {
            mLinearLayout?.topMargin = ResUtils.getDimen(R.dimen.boss_gold_top_audio)
            mLinearLayout?.marginStart = ResUtils.getDimen(R.dimen.boss_gold_start_audio)
        }
    }

    /**
     * Removes any existing remote view for this uid and empties the container before posting the
     * attach. This way the new view is set up in a later message-loop pass after the removal. The
     * voice wave is hidden because the seat now shows video.
     */
    private fun setupRemoteVideo(uid: Long) {
        L.info("dev", "setupRemoteVideo uid: $uid")
        hideVoiceWave()
        mViewModel.removeRemoteVideo(uid)
        mBinding.frameBottom.removeAllViews()
        handler.post { startRemoteVideo(uid) }
    }

    private fun postCheckBossOnMic() {
        handler.postDelayed({ checkBossOnMic() }, 200)
    }

    // Hides the boss cover when the boss uid is also in the view model's video list
    private fun checkBossOnMic() {
        for (mic in mViewModel.videoFrameUids) {
            if (mic.toLong() == mViewModel.getBossUid()) {
                hideCover()
                break
            }
        }
    }

    /**
     * The action runs only when every requested permission is granted; a partial grant does
     * nothing. On denial, the settings dialog appears only when the never flag is set. An ordinary
     * denial is silently ignored.
     */
    private fun checkPermission(list: List<String>, action: BaseAction) {
        XXPermissions.with(activity)
            .permission(list)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        action.call()
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        showOpenPermissionDialog(permissions)
                    }
                }
            })
    }

    /**
     * Confirming opens the system permission settings for exactly the denied permissions;
     * cancelling does nothing.
     */
    private fun showOpenPermissionDialog(permissions: List<String>) {
        val dialog = BaseDialog(
            activity,
            BaseApp.getContext().resources.getString(com.jaldavia.app.R.string.permission_denied_tip),
            object : BaseDialog.OnDialogClickListener {
                override fun onOk() {
                    XXPermissions.startPermissionActivity(activity, permissions)
                }

                override fun onCancel() {
                    //do nothing
                }
            })
        dialog.setOkText(
            BaseApp.getContext().resources.getString(com.jaldavia.app.R.string.permission_go_setting)
        )
        dialog.setCancelText(
            BaseApp.getContext().resources.getString(com.jaldavia.app.R.string.permission_cancel)
        )
        dialog.show()
    }

    private fun clearLocalVideo() {
        mBinding.frameBottom.removeAllViews()
        mViewModel.clearLocalVideo()
    }

    /**
     * Returns while the target view is already animating. FileUtil.getLocalPath(0, url) decides
     * the source: an empty result triggers a download through the gift manager with type "svga",
     * playing the file on success and only logging on failure. A non-empty result plays the local
     * file directly.
     */
    private fun drawSvgaEffect(url: String, svgaImageView: SVGAImageView) {
        if (svgaImageView.isAnimating()) return
        L.info(TAG, "drawSvgaEffect url: $url")
        if (svgaImageView.isAnimating()) return
        val path = FileUtil.getLocalPath(0, url)
        if (TextUtils.isEmpty(path)) {
            SC.get(IGiftService::class.java).giftManager.download(url, "svga", object : DownloadCallback {
                override fun onDownloadSuccess(path: String) {
                    L.debug(BaseFrameLayout.TAG, "drawSvgaEffect onDownloadSuccess: $url")
                    loadSvga(path, svgaImageView, url)
                }

                override fun onDownloadFail() {
                    L.debug(BaseFrameLayout.TAG, "drawSvgaEffect onDownloadFail: $url")
                }
            })
        } else {
            loadSvga(path, svgaImageView, url)
        }
    }

    /**
     * Public toggle for the user's own video. true goes through the permission request and local
     * setup. false removes the local view, clears local video and then disables the local video
     * state.
     */
    fun setVideoActive(active: Boolean) {
        if (active) {
            setupLocalVideoView()
        } else {
            mBinding.frameBottom.removeAllViews()
            mViewModel.clearLocalVideo()
            mViewModel.enableLocalVideoState(false)
        }
    }

    /**
     * Sets the sizes of the root, the avatar and the avatar frame for the current mode. Mic type
     * two mode hides the nickname text and sets the charm bottom margin. The other mode hides the
     * overlay and imageSixth, shows the nickname, and posts reportBossPoint so the position is
     * read after the new sizes are laid out. It ends by refreshing the avatar slot and the charm
     * size.
     */
    fun refreshView(){
        L.info("dev", "refreshView")
        val isVideo = mViewModel.isMicTypeTwo()
        if (isVideo) {
            mBinding.frameRoot.dimens(ResUtils.getDimen(R.dimen.boss_root_size_video))
            mBinding.imageFirst.dimens(ResUtils.getDimen(R.dimen.boss_avatar_size_video))
            mBinding.roundFrame.dimens(ResUtils.getDimen(R.dimen.boss_avatar_frame_size_video))
            mBinding.textFirst.visibility = GONE
            val charmLP = mBinding.charmView.lp()
            charmLP?.bottomMargin = ResUtils.getDimen(R.dimen.boss_charm_bottom_video)
        } else {
            mBinding.frameRoot.dimens(ResUtils.getDimen(R.dimen.boss_root_size_audio))
            mBinding.imageFirst.dimens(ResUtils.getDimen(R.dimen.boss_avatar_size_audio))
            mBinding.roundFrame.dimens(ResUtils.getDimen(R.dimen.boss_avatar_frame_size_audio))
            mBinding.frameOverlay.visibility = GONE
            mBinding.imageSixth.visibility = GONE
            mBinding.textFirst.visibility = VISIBLE
            mBinding.roundFrame.post { reportBossPoint() }
        }
        updateAvatarVisibility()
        updateCharmSize()
    }

    /**
     * Main renderer, run on up, down, kick, insufficient-balance and info-update events. It first
     * refreshes the mic icons, the price and the charm visibility. It then draws the seated boss
     * as video (userMicType 1) or as an avatar (any other value), or clears everything for an
     * empty seat. refreshCharm runs last in both cases.
     */
    fun updateView(info: RoomBossInfo) {
        L.info("dev", "updateView")
        // Set before anything in this pass can call showVoiceAnim, so the wave asset matches the
        // current info.
        hasWave = !TextUtils.isEmpty(info.waveUrl)
        mBinding.svgaSecond.clearsAfterDetached = true
        updateMicState(info)
        setBossPriceView(info)
        updateCharmView()
        if (mViewModel.getBossUid() > 0) {
            if (info.userMicType == 1) {
                showVideoView(info)
                mBinding.textFourth.text = info.nick
                mBinding.textFirst.visibility = GONE
                // In the video layout the nickname moves into textFourth on the overlay.
                // imageSeventh is shown only when userOfflineState is 1.
                mBinding.frameOverlay.visibility = VISIBLE
                if (info.userOfflineState == 1) {
                    mBinding.imageSeventh.visibility = VISIBLE
                } else {
                    mBinding.imageSeventh.visibility = GONE
                }
            } else {
                showLiveAvatar(info)
                updateMicState(info)
                mBinding.imageSeventh.visibility = GONE
                mBinding.textFirst.text = info.nick
                mBinding.textFirst.visibility = VISIBLE
                mBinding.frameOverlay.visibility = GONE
            }
            // The frame effect URL comes from the room config: the video URL in mic type two mode
            // and the audio URL otherwise. An empty URL hides svgaFirst. A null config leaves
            // svgaFirst untouched.
            val conf: RoomConf? = SC.get(IAppSvr::class.java).configCtrl.getRoomConf()
            if (conf != null) {
                val bossVideoFrameUrl = if (mViewModel.isMicTypeTwo()) {
                    conf.bossVideoFrameUrl
                } else {
                    conf.bossAudioFrameUrl
                }
                if (TextUtils.isEmpty(bossVideoFrameUrl)) {
                    mBinding.svgaFirst.visibility = GONE
                } else {
                    mBinding.svgaFirst.visibility = VISIBLE
                    drawSvgaEffect(bossVideoFrameUrl, mBinding.svgaFirst)
                }
            }
            mBinding.imageSixth.visibility = GONE
        } else {
            // Empty seat: clears both nickname texts, removes and hides the video container, and
            // stops the head and wave animations. imageSixth is shown only in mic type two mode.
            mBinding.textFourth.text = ""
            mBinding.textFirst.text = ""
            mBinding.textFirst.visibility = GONE
            mBinding.frameOverlay.visibility = GONE
            mBinding.frameBottom.removeAllViews()
            mBinding.frameBottom.visibility = GONE
            mBinding.imageSixth.vg(mViewModel.isMicTypeTwo())
            hideSvgaHead()
            updateAvatarVisibility()
            hideVoiceWave()
            mBinding.imageThird.visibility = VISIBLE
            mBinding.imageSeventh.visibility = GONE
            mBinding.svgaSecond.visibility = GONE
        }
        refreshCharm(info)
    }


    /**
     * Toggles the offline marker from the cached bossInfo; the event's own contents are not read.
     * A null bossInfo leaves the view unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBossBackground(success: RoomEvent.OnBossBackground) {
        val info = mViewModel.bossInfo
        if (info != null) {
            if (info.userOfflineState == 1) {
                //主播账号切后台
                mBinding.imageSeventh.visibility = VISIBLE
            } else {
                mBinding.imageSeventh.visibility = GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBossCharmUpdate(event: RoomEvent.OnBossCharmUpdate) {
        val info = mViewModel.bossInfo
        if (info != null) {
            refreshCharm(info)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBossDownEvent(event: RoomEvent.OnBossDownEvent) {
        val info = mViewModel.bossInfo
        if (info != null) updateView(info)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBossInsufficientDown(event: RoomEvent.OnBossInsufficientDown) {
        val info = mViewModel.bossInfo
        if (info != null) updateView(info)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBossKickEvent(event: RoomEvent.OnBossKickEvent) {
        val info = mViewModel.bossInfo
        if (info != null) updateView(info)
    }

    /**
     * Mic state changes update only the status icons, not the full view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBossMicStateUpdate(event: RoomEvent.OnBossMicStateUpdate) {
        val info = mViewModel.bossInfo
        if (info != null) updateMicState(info)
    }

    /**
     * Mic type 0 tears down the boss's video, local for the current user or remote plus the wave
     * for anyone else, and then shows the avatar layout. Any other mic type rebuilds the video
     * layout and hides the wave.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBossMicTypeUpdate(event: RoomEvent.OnBossMicTypeUpdate) {
        val info = mViewModel.bossInfo
        if (info != null) {
            if (info.userMicType == 0) {
                if (info.uid == mViewModel.selfUid) {
                    mViewModel.removeLocalVideoView()
                    mBinding.frameBottom.removeAllViews()
                } else {
                    hideVoiceWave()
                    mViewModel.removeRemoteVideo(info.uid)
                    mBinding.frameBottom.removeAllViews()
                }
                showLiveAvatar(info)
            } else {
                showVideoView(info)
                hideVoiceWave()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBossPriceUpdate(event: RoomEvent.OnBossPriceUpdate) {
        val info = mViewModel.bossInfo
        if (info != null) setBossPriceView(info)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBossSeatStateUpdate(event: RoomEvent.OnBossSeatStateUpdate) {
        val info = mViewModel.bossInfo
        if (info != null) {
            updateMicState(info)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBossUpEvent(event: RoomEvent.OnBossUpEvent) {
        val info = mViewModel.bossInfo
        if (info != null) updateView(info)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChairCharmChangeEvent(event: RoomEvent.OnChairCharmChange) {
        //图标刷新
        updateCharmView()
    }

    /**
     * Runs resetView first, while the view model can still remove video. It then stops event
     * delivery before the base class tears down.
     */
    override fun onDestroyView() {
        resetView()
        CoreUtils.unregister(this)
        super.onDestroyView()
    }

    /**
     * Any first local frame hides the cover, as long as isBossAvailable is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirstLocalVideo(success: LiveEvent.OnFirstLocalVideo) {
        if (mViewModel.isBossAvailable()) {
            hideCover()
        }
    }

    /**
     * Only a positive uid matching the boss uid, compared as a Long, hides the cover; all other
     * streams are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirstRemoteVideo(success: LiveEvent.OnFirstRemoteVideo) {
        if (success.uid <= 0 || success.uid.toLong() != mViewModel.getBossUid()) return

        hideCover()
    }

    /**
     * Acts only while the cover is visible. It clears the image and then animates imageThird to
     * hidden over 200 ms.
     */
    private fun hideCover() {
        L.debug(TAG, "hideCover")
        if (mBinding.imageThird.visibility == VISIBLE) {
            mBinding.imageThird.setImageResource(0)
            AnimationUtils.animate(
                mBinding.imageThird,
                AnimationUtils.AnimationState.STATE_HIDDEN,
                200L
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerSpeak(speakerVolume: LiveEvent.OnSpeakerVolume) {
        // Volume events for any other player are ignored, so only the boss drives the wave.
        if (speakerVolume.playerId == mViewModel.getBossUid()) {
            updateSpeakAnim(speakerVolume.hasSound())
        }
    }

    /**
     * Plays each received face animation addressed to the boss, sized to imageSecond's current
     * width and height. Entries whose animation cannot be built are skipped. Each animation runs
     * once, and a later matching entry replaces the earlier drawable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFace(face: RoomFaceEvent.OnReceiveFace) {
        for (info: FaceReceiveInfo in face.faceList) {
            if (mViewModel.getBossUid() == info.uid) {
                val drawable = AnimFaceFactory.createAnimation(
                    info, context,
                    mBinding.imageSecond.width, mBinding.imageSecond.height
                ) ?: continue

                mBinding.imageSecond.setImageDrawable(drawable)
                mBinding.imageSecond.scaleType = ImageView.ScaleType.CENTER_INSIDE
                drawable.isOneShot = true
                drawable.start()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBossInfo(event: RoomEvent.OnUpdateBossInfo) {
        val info = mViewModel.bossInfo
        if (info != null) updateView(info)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoDialogMenuClick(event: RoomInfoCardAction) {
        // Handles menu choices from the info card. 131 opens settings, 132 opens the rule page,
        // 133 asks to quit or remove the boss, 134 starts and 136 stops through the view model,
        // and 135 appends a retry item to buttonItems.
        when (event.menuType) {
            131 -> {
                SC.get(IAppSvr::class.java).logCtrl.logAction(
                    "100006",
                    128
                )
                showSetDialog()
            }
            132 -> {
                SC.get(IAppSvr::class.java).logCtrl.logAction(
                    "100006",
                    131
                )
                CoreUtils.send(
                    CommonAction.OnShowGameView(
                        WebUrl.getBossRuleUrl(),
                        BaseApp.gContext.resources.getDimension(R.dimen.boss_rule_view_height).toInt()
                    )
                )
            }
            133 -> {
                // When the boss is this user, confirming quits the seat. Otherwise confirming
                // kicks the seated boss off it.
                if (mViewModel.isSelf(mViewModel.getBossUid())) {
                    val msg = ResUtils.getText(
                        R.string.boss_quit_tip
                    )
                    showTipDialog(msg) { onConfirmCallback() }
                } else {
                    SC.get(IAppSvr::class.java).logCtrl.logAction(
                        "100006",
                        126
                    )
                    val msg = ResUtils.getText(
                        R.string.boss_remove_tip
                    )
                    showTipDialog(msg) { onCancelCallback() }
                }
            }
            134 -> {
                mViewModel.startBoss()
            }
            135 -> {
                buttonItems.add(
                    ButtonItem(
                        ResUtils.getText(R.string.boss_invite_again),
                ) { onRetryClick()
                })
            }
            136 -> {
                mViewModel.stopBoss()
            }
        }
    }

}
