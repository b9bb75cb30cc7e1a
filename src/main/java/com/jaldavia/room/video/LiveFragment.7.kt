package com.jaldavia.room.video

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.gift.VapManage
import com.jaldavia.mobile.room.RoomEffectSwitchHelper
import com.jaldavia.mobile.room.face.anim.AnimFaceFactory
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomFragmentLiveBinding
import com.jaldavia.room.function.RoomShareDialog
import com.jaldavia.room.video.pk.LivePkView
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.LiveItemBean
import com.jaldavia.service.api.room.bean.RoomBossBullet
import com.jaldavia.service.api.room.face.FaceReceiveInfo
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.bumptech.glide.request.target.CustomTarget
import com.dalvenix.core.log.L
import java.io.File
import kotlinx.coroutines.Job

class LiveFragment : MVPBaseFragment<ILiveView, LivePresenter>(), ILiveView {

    private var mRoomId: Long = 0
    private lateinit var mBinding: RoomFragmentLiveBinding
    private var liveItem: LiveItemBean? = null
    private var contentView: View? = null
    private var compatDialog: AppCompatDialog? = null
    private var job: Job? = null

    private var initialized: Boolean = false
    private var isMicOpen: Boolean = false
    private var isAudioMuted: Boolean = false
    private var hasLoaded = false
    private var hintShown = false
    private var isPlaying: Boolean = false

    // Uids of remote users whose video has not been placed into a dedicated view
    private val mRemoteUids = LinkedHashSet<Int>()
    private val delayedRunnable: Runnable

    private var baseDialog: BaseDialog? = null

    override fun showBossBullet(bullet: RoomBossBullet?) {
        // A null bullet is ignored.
        bullet?.let {
            mBinding.bulletScreenView.addBossBullet(it.message, it.title)
        }
    }

    override fun showShareDialog() {
        // The share dialog is not shown when logActionState returns false.
        if (!logActionState("showShareDialog")) {
            return
        }
        RoomShareDialog(presenter.getRoomUid()).apply {
            arguments = Bundle()
            show(childFragmentManager, "RoomShareDialog")
        }
    }

    override fun stopScreenShare() {
        // Capture is stopped and the external source restored before the local video is set up
        // again on a later handler pass.
        presenter.stopScreenCapture()
        presenter.setExternalVideoSource(true, true, true)
        mHandler.post { setupLocalVideo(this) }
    }

    override fun onRemoteUserJoined(uid: Int) {
        if (!presenter.isRoomOwner(uid.toLong())) {
            for (user in presenter.lianMaiUser) {
                if (user.uid == uid.toLong()) {
                    // For a non-owner uid, the first matching lianMaiUser entry decides: type 2
                    // drops the join entirely, without adding the uid to mRemoteUids, and type 1
                    // stops the scan and continues.
                    if (user.type == 2) return
                    if (user.type == 1) break
                }
            }
        }
        // Added before any branching. Only the branches that give the uid a dedicated view remove
        // it again, so uids that match no branch stay in the set.
        mRemoteUids.add(uid)

        L.m("chen", "onUserJoined uid: $uid, mPresenter.uid: ${presenter.uid}")
        if (uid.toLong() != presenter.uid) {
            L.m("chen", "onUserJoined isLianMai1v4: ${presenter.isLianMai1v4}, isPkRunning: ${presenter.videoPkInfo.isPkRunning}")
            // With micType above 2, every linked user with a positive uid other than self is set
            // up against the joined uid. This returns before the 1v4, PK and owner checks.
            if (presenter.micType > 2) {
                for (user in presenter.lianMaiUser) {
                    L.m("chen", "onUserJoined user.uid: ${user.uid}, user.type: ${user.type}, user.index${user.index}")
                    if (user.uid != presenter.uid && user.uid > 0) {
                        setupUserRemoteVideo(user, uid)
                    }
                }
                return
            }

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

            if (presenter.videoPkInfo.isPkRunning) {
                val info = presenter.videoPkInfo.livePkData ?: return
                val appUid = SC.get(IRoomService::class.java).roomSession.getRoomOwnerInfo().uid
                val otherUid = if (appUid == info.acceptUid) info.acceptUid else info.originateUid

                if (presenter.isRoomOwner(uid.toLong())) {
                    // isAudioMuted acts as a once-only guard shared by the owner and otherUid. The
                    // left PK view is bound on the first of these joins, and later ones are
                    // ignored until the flag is cleared.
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
                // Returns even when the uid matches no PK role, so that uid stays in mRemoteUids.
                return
            }

            if (presenter.isRoomOwner(uid.toLong())) {
                mRemoteUids.remove(uid)
                presenter.removeRemoteVideo(uid.toLong())
                presenter.muteRemoteVideoStream(uid, false)
                // The last argument is false while screen capture is open in the live settings.
                presenter.setupRemoteVideo(
                    mBinding.roomFlLiveVideo,
                    uid,
                    !SC.get(IRoomService::class.java).roomSession.getLiveSetting().isOpenScreenCap
                )
                return
            }

            // Only the current lianMicUid gets the guest view. Any other uid stays in mRemoteUids.
            if (presenter.isLianMic1v1 || presenter.micType == 2) {
                if (presenter.lianMicUid == uid.toLong()) {
                    mRemoteUids.remove(uid)
                    presenter.removeRemoteVideo(uid.toLong())
                    mBinding.roomFlLiveGuest.removeAllViews()
                    bindUserMedals(uid.toLong(), mBinding.ivMedalVideo)
                    updateCharmView(uid.toLong(), mBinding.roomCharmViewVideo)
                    // Deferred to the handler, so the guest video is set up after this callback
                    // returns and after the guest container was cleared.
                    mHandler.post { setupGuestVideo(this, uid) }
                }
            }
        }
    }

    override fun showFans(uid: Long) {
        if (!logActionState("showFansView")) {
            return
        }
        SC.get(IUserModuleSvr::class.java).showFansView(childFragmentManager, uid)
    }

    override fun confirmKickOut(uid: Long, nickName: String, kickAndBlock: Boolean) {
        val message = BaseApp.getContext().resources.getString(R.string.O1, nickName)
        DialogManager(requireContext()).showConfirmDialog(message, object : DialogManager.OnDialogClickListener {
            override fun onCancel() {
            }

            override fun onOk() {
                presenter.kickOutPlayer(uid, kickAndBlock)
            }
        })
    }

    override fun showLoadingDialog() {
        // A single dialog with its cancel control hidden is built once and reused by later calls.
        if (baseDialog == null) {
            baseDialog = BaseDialog(requireContext(), getString(R.string.F6), null).apply {
                setCancelHidden(true)
            }
        }
        baseDialog?.show()
    }

    override fun updateLianMaiUser(user: LianMaiUser) {
        // lianMaiState 1 shows frameSlot12 and any other value hides it. Update types other than
        // 110 and 111 change only this.
        when (user.lianMaiState) {
            1 -> mBinding.frameSlot12.visibility = View.VISIBLE
            else -> mBinding.frameSlot12.visibility = View.GONE
        }
        if (user.updateType == 110) {
            mBinding.roomFlLiveGuest.removeAllViews()
            mBinding.frameSlot6.visibility = View.VISIBLE
            mBinding.liveGuideView.setStyle(2, 0, 0, 0, 0)
            mBinding.frameSlot7.visibility = View.GONE
            mBinding.frameSlot10.visibility = View.GONE
            mBinding.multiTextView2.setText(presenter.videoInfo.lianMicNick)
            val colorTextVo = presenter.videoInfo.colorTextVo
            mBinding.multiTextView2.clearEffect()
            colorTextVo?.let {
                mBinding.multiTextView2.setEffect(colorTextVo!!.colorNick)
            } ?: run {
                mBinding.multiTextView2.setTextColor(ResUtils.getColor(R.color.H))
            }
            if (user.uid == presenter.uid) {
                isMicOpen = false
                showAvatarView(user.avatar)
                presenter.removeLocalVideo()
            } else {
                presenter.removeRemoteVideo(user.uid)
                ImageLoadUtils.loadDefaultImage(requireContext(), user.avatar, mBinding.imageSlot8)
                ImageLoadUtils.loadAvatarSmall(requireContext(), user.avatar, mBinding.imageSlot6)
                // For a remote user, type 110 hides frameSlot12 whatever lianMaiState set above.
                mBinding.frameSlot12.visibility = View.GONE
            }
            stopSvgaVoice()
        } else if (user.updateType == 111) {
            mBinding.frameSlot6.visibility = View.GONE
            mBinding.frameSlot7.visibility = View.GONE
            mBinding.frameSlot10.visibility = View.VISIBLE
            mBinding.multiTextView1.clearEffect()
            mBinding.multiTextView1.setText(presenter.videoInfo.lianMicNick)
            val colorTextVo = presenter.videoInfo.colorTextVo
            // Falls back to colour H when either colorTextVo or its colorNick is null.
            colorTextVo?.colorNick?.let {
                mBinding.multiTextView1.setEffect(it)
            } ?: run {
                mBinding.multiTextView1.setTextColor(ResUtils.getColor(R.color.H))
            }

            if (user.uid == presenter.uid) {
                showSelfVideo(user.uid)
            } else {
                stopSvgaVoice()
                if (presenter.isRoomOwner) {
                    mBinding.imageSlot11.visibility = View.VISIBLE
                } else {
                    mBinding.imageSlot11.visibility = View.GONE
                }
                // State 0 hides the mic icon. Any other state shows the gold or the normal skin.
                if (user.lianMaiState == 0) {
                    mBinding.imageSlot18.visibility = View.GONE
                } else {
                    mBinding.imageSlot18.setImageResource(if (presenter.isGoldMicSkin) R.drawable.h4 else R.drawable.g4)
                    mBinding.imageSlot18.visibility = View.VISIBLE
                }
                presenter.muteRemoteVideoStream(user.uid.toInt(), false)
                presenter.setupRemoteVideo(mBinding.roomFlLiveGuest, user.uid.toInt(), true)
            }
        }
    }

    private var coverTarget: CustomTarget<Bitmap>? = null

    /**
     * The dialog is dismissed for the owner, for a room whose ticket is zero or less, or once
     * payment is made. Otherwise nothing is done here.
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

    private var pkView: LivePkView? = null

    override fun showFaceEffects(receiveInfos: List<FaceReceiveInfo>?) {
        // Handed off before the null check, so a null list also reaches liveModeView.
        if (presenter.micType > 2) {
            mBinding.liveModeView.showFaceEffects(receiveInfos)
            return
        }
        if (receiveInfos == null) return
        // When the first entry has type 1, only that entry plays, as an MP4 on animView. The rest
        // of the list is ignored.
        if (receiveInfos.get(0).type == 1) {
            val info = receiveInfos.get(0)
            val view = mBinding.animView
            try {
                val face = SC.get(IRoomService::class.java).roomBasicMgr.getFaceMgr().getFace(info.faceId)
                val file = File(face.faceMp4Path)
                // The sound is muted only when the gift-emoji switch is off. A null switch value
                // counts as enabled.
                mBinding.animView.setMute(!(RoomEffectSwitchHelper.getGiftEmojiEnable() ?: true))
                // A new MP4 face is dropped, not queued, while one is still running.
                if (!mBinding.animView.isRunning) {
                    VapManage.getInstance().playFile(mBinding.animView, file, null, false, false)
                }
            } catch (e: Exception) {
                L.i("LiveFragment", e)
            }
            return
        }
        for (info in receiveInfos) {
            if (presenter.isRoomOwner(info.uid) && !presenter.isVideoPkRunning && presenter.micType <= 2) {
                // Sized to the target view's current size, which is zero before that view has been
                // laid out.
                val animation = AnimFaceFactory.createAnimation(
                    info,
                    getContext(),
                    mBinding.imageSlot10.width,
                    mBinding.imageSlot10.height
                )
                // An entry with no animation is skipped, and the remaining entries are still
                // shown.
                if (animation == null) continue
                mBinding.imageSlot10.setImageDrawable(animation)
                mBinding.imageSlot10.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                animation.setOneShot(true)
                animation.start()
            } else if (presenter.lianMicUid == info.uid) {
                // lianMicType 1 shows the face on imageSlot17, any other type on imageSlot1.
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
}
