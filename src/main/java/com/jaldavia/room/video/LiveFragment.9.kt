package com.jaldavia.room.video

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.common.dialog.OnDialogListener
import com.jaldavia.mobile.gift.api.GiftOptions
import com.jaldavia.mobile.gift.api.IGiftModuleSvr
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.audio.chair.FrameAnimation
import com.jaldavia.room.boss.RoomBossView
import com.jaldavia.room.databinding.RoomFragmentLiveBinding
import com.jaldavia.room.video.dialog.LivePayDialog
import com.jaldavia.room.video.pk.LivePkView
import com.jaldavia.room.video.pk.invite.LivePkInvitingDialogFragment
import com.jaldavia.room.video.quality.LiveVideoQualityDialog
import com.jaldavia.room.widget.RoomWarningDialog
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.LiveFinishInfo
import com.jaldavia.service.api.room.bean.LiveItemBean
import com.jaldavia.service.api.room.bean.LivePkUser
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.bumptech.glide.request.target.CustomTarget
import com.dalvenix.core.log.L
import com.dalvenix.core.util.AnimationUtils
import com.dalvenix.core.util.LimitClickUtils
import com.pelridor.erban.libcommon.widget.ButtonItem

class LiveFragment: MVPBaseFragment<ILiveView, LivePresenter>(), ILiveView {
    private var bitmapTarget: CustomTarget<Bitmap>? = null
    private var bossView: RoomBossView? = null
    private var bossViewAdded = false
    private var dialogManager: DialogManager? = null
    private var initialized = false
    private var liveItem: LiveItemBean? = null
    private var cachedView: View? = null
    private var frameAnimation: FrameAnimation? = null
    private var payDialog: LivePayDialog? = null
    private var activeDialog: AppCompatDialog? = null
    private var hasLoaded = false
    private var lastUid: Long = 0
    private var started = false
    private var hintShown = false
    private var pkView: LivePkView? = null
    private lateinit var mBinding: RoomFragmentLiveBinding
    private var paused = false
    private val guestUids = LinkedHashSet<Int>()
    private val buttonItems = ArrayList<ButtonItem>()
    private val clickLimiter = LimitClickUtils()

    override fun liveNoticeSuccess(data: RoomEvent.OnLiveNoticeSuccess) {
        // Both buttons only dismiss; the cancel button is hidden below, so OK is the only choice.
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

    override fun showUserInfo(userId: Long) {
        if (!this.logActionState("showUserInfoDialog")) {
            return
        }
        val activity = this.activity ?: return
        // The user dialog needs a live activity, so nothing is shown while it is finishing or
        // destroyed.
        if (!activity.isDestroyed) {
            if (!activity.isFinishing) {
                SC.get(IUserModuleSvr::class.java).showUserInfoDialog(
                    this.requireContext(),
                    userId
                )
            }
        }
    }

    override fun showRegulationDialog(regulationType: String) {
        try {
            // The warning dialog is shown only while attached; any exception from showing it is
            // printed and swallowed.
            if (this.isAttached) {
                RoomWarningDialog.show(this.childFragmentManager, regulationType)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun showPkInvite(livePkUser: LivePkUser) {
        if (!this.logActionState("showPkInvite")) {
            return
        }
        val livePkInvitingDialogFragment = LivePkInvitingDialogFragment()
        val arguments = Bundle()
        // The dialog fragment must read this Bundle entry back under the same "livePkUser" key.
        arguments.putSerializable("livePkUser", livePkUser)
        livePkInvitingDialogFragment.setArguments(arguments)
        livePkInvitingDialogFragment.show(
            this.childFragmentManager,
            "LivePkInvitingDialogFragment"
        )
    }

    override fun downLianMai(user: LianMaiUser) {
        L.info("chen", "downLianMai")
        // Posting defers the UI update to the handler instead of running it inside this callback.
        mHandler.post { showLianMaiUser(user) }
    }

    override fun showLiveGuestView(uid: Long, avatar: String, type: Int, state: Boolean) {
        L.debug("LiveFragment", "showLiveGuestView uid: " + uid + ", LianMicUid: " + mPresenter.lianMicUid)
        // Type 2 binds the audio medal and charm views; any other type binds the video ones.
        if (uid > 0L && this.mPresenter.lianMicUid == uid) {
            if (type == 2) {
                this.bindUserMedals(uid, this.mBinding.ivMedalAudio)
                this.updateCharmView(uid, this.mBinding.roomCharmViewAudio)
            } else {
                this.bindUserMedals(uid, this.mBinding.ivMedalVideo)
                this.updateCharmView(uid, this.mBinding.roomCharmViewVideo)
            }
        }
        // The guest view is shown only for the current lian-mic guest, and never when that guest
        // is the presenter's own uid.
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
                // Once the guest has been set up, later calls return here, so the avatar,
                // nickname, unmute and video binding run once. frameSlot10 and imageSlot11 are
                // still updated above on every call.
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
                if (state) {
                    // The set and setupRemoteVideo take an Int, so the Long uid is narrowed with
                    // toInt, which keeps only the low 32 bits.
                    val number = uid.toInt()
                    this.guestUids.remove(number)
                    this.mPresenter.removeRemoteVideo(uid)
                    this.mPresenter.setupRemoteVideo(this.mBinding.roomFlLiveGuest, number, true)
                } else {
                    // This loop variable shadows the uid parameter and is the Int stored in the
                    // set, so it is widened with toLong before comparing with lianMicUid.
                    for (uid in guestUids) {
                        if (uid.toLong() == this.mPresenter.lianMicUid) {
                            // Removing from the set inside the for-each is only allowed because
                            // the loop breaks right after; advancing the iterator after a removal
                            // would throw ConcurrentModificationException.
                            this.guestUids.remove(uid)
                            this.mPresenter.removeRemoteVideo(this.mPresenter.lianMicUid)
                            this.mPresenter.setupRemoteVideo(this.mBinding.roomFlLiveGuest, uid, true)
                            // The set holds each uid once, so stop after the match
                            break
                        }
                    }
                }
            }
        }
    }

    override fun clearVideoViews() {
        // The room owner's video is rebuilt only for mic types up to 2, outside 1v4 lian-mai and
        // with no PK running. The rebind is posted so it runs after removeAllViews has taken
        // effect.
        if (mPresenter.micType <= 2 && !this.mPresenter.isLianMai1v4 && !this.mPresenter.videoPkInfo.isPkRunning) {
            this.mPresenter.removeRemoteVideo(mPresenter.roomUid)
            this.mBinding.roomFlLiveVideo.removeAllViews()
            this.mHandler.post { bindRemoteVideo() }
        }
    }

    override fun showInfoViewUnderGift(event: RoomEvent.ShowInfoViewUnderGiftEffectLayerInRoom) {
        // mBinding is lateinit, and this event can arrive before the binding is assigned; reading
        // it then would throw UninitializedPropertyAccessException.
        if (!this::mBinding.isInitialized) {
            return
        }
        updateRouteView(event.data)
    }

    override fun openRouteDelayed(route: String?, time: Int) {
        if (route != null) {
            // time is in seconds, for example 3 gives a 3000 ms delay. A null route schedules
            // nothing.
            mHandler.postDelayed({ openRouterUrl(route) }, time * 1000L)
        }
    }



    override fun onAttentionChanged(uid: Long, attention: Boolean) {
        // lastUid is checked first, so a uid equal to both lastUid and roomUid only updates the
        // attention view.
        if (uid == lastUid) {
            updateAttentionView(attention)
        }
        else if(uid == mPresenter.roomUid) {
            // textView1 is hidden once the room owner is followed and shown again when not.
            if (attention) {
                mBinding.textView1.visibility = View.GONE
            } else {
                mBinding.textView1.visibility = View.VISIBLE
            }
        }
    }

    override fun showVideoTip(type: Int) {
        L.info(
            "chen",
            "showVideoTipView" + " type: " + type + ", isEnterRoom: " + this.mPresenter.isEnterRoom + ", roomPkState: " + this.mPresenter.videoPkInfo.roomPkState + ", isPkRunning: " + this.mPresenter.videoPkInfo.isPkRunning + ", afterState: " + this.mPresenter.roomInfo.afterState

        )
        // No tip is shown before the room is entered; the state update waits 600 ms.
        if (!mPresenter.isEnterRoom) {
            return;
        }
        mHandler.postDelayed({ updateLiveState(type) }, 600)
    }

    override fun onFirstRemoteVideo(uid: Int) {
        L.info("chen", "onFirstRemoteVideo uid: $uid")
        showPkViews()
        this.checkRoomEntry()
        this.refreshVideoByUid(uid.toLong())
        this.mBinding.liveModeView.onFirstRemoteVideo(uid)
    }

    override fun refreshModeView() {
        if (this.mPresenter.isDefaultMode) {
            this.showDefaultModeView()
            return
        }
        this.showMoreModeView()
    }

    override fun onLiveFinish(info: LiveFinishInfo) {
        closeLiveUI()
    }

    override fun refreshVideoOnResume() {
        // The resume refresh is consumed once: the flag is cleared so a later resume does nothing
        // until it is set again. showPkViews below still runs every time.
        if (this.hasLoaded) {
            this.hasLoaded = false
            if (mPresenter.videoPkInfo.isPkRunning) {
                pkView?.refreshPkData(this.mPresenter.videoPkInfo.livePkData)
                updateMicIcon(this.mPresenter.videoPkInfo.livePkData.silenceState)
            } else {
                this.mPresenter.removeRemoteVideo(mPresenter.roomUid)
                // Remote video is set up with true unless screen capture is open in the room
                // config.
                mPresenter.setupRemoteVideo(this.mBinding.roomFlLiveVideo, mPresenter.roomUid.toInt(), !SC.get(IRoomService::class.java).roomSession.roomConfig.isOpenScreenCap)
            }
        }
        showPkViews()
    }

    override fun showVersionNotice(versionNotice: String?) {

        // TextUtils.isEmpty treats both null and "" as empty, so either hides the tip.
        val isEmpty = TextUtils.isEmpty(versionNotice)
        if(isEmpty){
            mBinding.playTipBinding.tipContainer.visibility = View.GONE
        }else{
            mBinding.playTipBinding.tipContainer.visibility = View.VISIBLE
            mBinding.playTipBinding.versionText.text = versionNotice
        }
    }

    override fun findView() {

    }

    override fun createPresenter(): LivePresenter {
        return LivePresenter()
    }

    override fun handleErrorCode(msg: String, code: Int, schemeRoute: String?) {
        // Each known code gets its own dialog and anything else falls back to a toast;
        // dismissDialog2 runs after every branch.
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

    override fun updateBossView() {
        L.debug("chen", "updateBossView: " + bossView + ", isBossSeatOpen: " + mPresenter.isBossSeatOpen)
        if (mPresenter.isBossSeatOpen) {
            // bossViewAdded stops a second RoomBossView from being added while the seat stays
            // open. Closing the seat removes the view and nulls it, so reopening builds a fresh
            // one.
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

    override fun hideAnimationView() {
        AnimationUtils.animate(mBinding.imageSlot9, AnimationUtils.AnimationState.STATE_HIDDEN, 300)
    }

    override fun showGiftDialog2(playerId: Long, tab: Int, type: Int, needNotify: Boolean, defaultGiftId: Int) {
        val activity = this.activity ?: return
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        // Calls within 800 ms of the last accepted one under the same key are dropped, so rapid
        // taps open one dialog.
        if (this.clickLimiter.isLimited("showGiftView", 800)) {
            return
        }

        val giftOptions = GiftOptions()
        giftOptions.defaultTab = tab
        // The gift goes to the given player in more mode or when that player is the boss;
        // otherwise it always goes to the room owner.
        if (mPresenter.isLiveMoreMode || this.mPresenter.bossUid == playerId) {
            giftOptions.playerId = playerId
        } else {
            giftOptions.playerId = mPresenter.roomUid
        }
        giftOptions.type = type
        giftOptions.needNotify = needNotify
        giftOptions.defaultGiftId = defaultGiftId

        SC.get(IGiftModuleSvr::class.java).showGiftDialog(
            this.childFragmentManager,
            giftOptions
        )
    }

    override fun showVideoQualityDialog() {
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
}
