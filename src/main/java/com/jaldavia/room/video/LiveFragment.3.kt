package com.jaldavia.room.video

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.base.core.BaseAction
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.ui.medal.widget.MedalImageView
import com.jaldavia.mobile.ui.style.EquityStyleConfig
import com.jaldavia.room.audio.chair.FrameAnimation
import com.jaldavia.room.create.video.LiveSettingFragment
import com.jaldavia.room.databinding.RoomFragmentLiveBinding
import com.jaldavia.room.video.home.LiveHomeFragment
import com.jaldavia.room.video.pk.LivePkView
import com.jaldavia.room.widget.RoomCharmView
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.LiveItemBean
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.log.L
import java.net.URL

class LiveFragment() : MVPBaseFragment<ILiveView, LivePresenter>(), ILiveView {

    private lateinit var mBinding: RoomFragmentLiveBinding

    private var liveItem: LiveItemBean? = null

    private var lastUid = 0L

    private var isAttention = false
    private var dialogManager: DialogManager? = null
    private var pkView: LivePkView? = null

    private var animating = false
    private var contentView: View? = null
    private var currentPage = 0
    private var frameAnimation: FrameAnimation? = null
    private var isMicOpen = false
    private var hintShown = false
    private var isVideoMuted = false

    private var needUpdateRemoteVideo = false

    private var requestType: Int = 0

    // Uids whose remote video is still waiting to be set up
    private val guestUids = LinkedHashSet<Int>()

    private fun startEnterAnimation() {
        L.a("LiveFragment", "startEnterAnimation")
        // Guarded on null so repeated calls do not stack a second frame animation on the same
        // view.
        if (frameAnimation == null) {
            mBinding.enterAnimView.setVisibility(View.VISIBLE)
            val view: ImageView = mBinding.enterAnimView
            val animResIds = loadAnimResIds()
            frameAnimation = FrameAnimation(view, animResIds, 50, true)
            frameAnimation!!.start()
        }
    }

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

    private fun startSvgaVoice() {
        // The view becomes visible only inside onComplete, so a call made while a parse is still
        // running passes this check and starts a second parse.
        if(mBinding.svgaImageView.getVisibility() == View.VISIBLE) {
            return
        }
        L.a("LiveFragment", "startSvgaVoice")

        val source = mPresenter.getLianMaiUser().firstOrNull()
        val wave = source?.getWaveUrl()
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
            // A missing or empty wave url on the first lian mai user falls back to the bundled
            // voice animation.
            if (wave.isNullOrEmpty()) {
                mSVGAParser.decodeFromAssets(EquityStyleConfig.getStyle(false).voiceAnimSvgaFile(), callback)
            } else {
                // URL() throws MalformedURLException for a bad wave string. The catch below
                // handles it, and no animation is shown.
                mSVGAParser.decodeFromURL(URL(wave), callback, null)
            }
        } catch (e: Exception) {
            L.f("LiveFragment", "startSvgaVoice parser error")
        }
    }

    private fun slideOutPanel() {
        val width = mBinding.joinView2.getWidth()
        // Slides left by the panel's full width. If the panel has not been laid out, the width is
        // 0 and it does not move.
        val animation = TranslateAnimation(0.0f, -width.toFloat(), 0.0f, 0.0f)
        animation.setDuration(300L)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mBinding.joinView2.setVisibility(View.VISIBLE)
            }

            override
            fun onAnimationEnd(animation: Animation) {
                mBinding.joinView2.setVisibility(View.INVISIBLE)
                // animating is cleared only when the slide finishes, just before the player is
                // shown.
                animating = false
                showPlayerIntoView()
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
        // GONE lets the visibility check in startSvgaVoice start a fresh animation next time.
        mBinding.svgaImageView.setVisibility(View.GONE)
    }

    private fun removeRemoteVideoOnce() {
        if(!isVideoMuted) {
            // Latched before the call, so the room owner's remote video is removed once. Later
            // calls do nothing while isVideoMuted stays true.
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

    private fun setupUserRemoteVideo(source: LianMaiUser, uid: Int) {
        if(source.getUid() == uid.toLong() && source.type == 1) {
            // Only a matching uid with type 1 is set up, and it leaves the pending set first. A
            // non-matching call keeps the uid pending.
            guestUids.remove(uid)
            mBinding.liveModeView.setupRemoteVideo(source)
        }
    }

    private fun postFirstJoinSetup() {
        // Posted to run after the current message finishes, not inline with the join callback.
        mHandler.post {
            setupRemoteVideosOnJoin(this)
        }
    }

    private fun switchFragment(pos: Int, roomId: Long) {
        currentPage = pos
        L.a("jordan", "switchFragment pos: $pos, roomId: $roomId")
        var liveSettingFragment: Fragment? = childFragmentManager.findFragmentByTag("LiveSettingFragment")
        var liveHomeFragment: Fragment? = childFragmentManager.findFragmentByTag("LiveHomeFragment")
        val fragmentTransaction = childFragmentManager.beginTransaction()
        liveSettingFragment?.let {
            fragmentTransaction.remove(it)
        }
        liveHomeFragment?.let {
            fragmentTransaction.remove(it)
        }
        // Both tagged children are removed first. A pos other than 0 or 1 leaves neither page
        // attached.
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

                val enterScene = arguments?.getString("enter_scene")
                val imProperties = HashMap<String, Any>()
                enterScene?.let {
                    imProperties["enter_scene"] = enterScene
                }
                // liveItem must be set before page 1 is shown; the !! throws otherwise.
                // enter_scene is sent only when the fragment arguments carry it.
                mPresenter.enterVideoRoom(roomId, liveItem!!.getPassword(), liveItem!!.getCover(), imProperties)
                L.a("jordan", "enterRoom roomId: $roomId")
            }
        }
        // The commit still goes through after state has been saved. That transaction can be lost
        // if the fragment is later restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun checkPermission(callback: BaseAction) {
        val source = liveItem
        // The encoder is configured before the permission request, and only when the current user
        // owns the live item.
        if (source != null && source.getUid() == mPresenter.getUid()) {
            L.m("jordan", "checkPermission initBeautyLoader")
            mPresenter.setVideoEncoderConfiguration()
        }
        XXPermissions.with(requireContext())
            .permission("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
            .request(CheckPermissionListener(callback, this))
    }

    private fun checkVideoPermission(callback: BaseAction) {
        XXPermissions.with(requireContext())
            .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
            .request(CheckVideoPermissionListener(callback, this))
    }

    private fun updateCharmView(uid: Long, roomMicView: RoomCharmView) {
        if(uid > 0) {
            val micUserCharm = mPresenter.getRoomMicUserCharm(uid)
            roomMicView.setData(micUserCharm, null, mPresenter.isCharmSwitchEnable())
        } else {
            roomMicView.setVisibility(View.GONE)
        }
    }

    private fun bindUserMedals(uid: Long, medalView: MedalImageView) {
        val fistUser = mPresenter.getLianMaiUser().find { it.uid == uid }
        // With no matching lian mai user the medal view keeps its previous state. It shows only
        // the first medal.
        if (fistUser != null) {
            medalView.setVisibility(if (fistUser.medals?.isNotEmpty() == true) View.VISIBLE else View.GONE)
            medalView.setMedal(fistUser.medals?.firstOrNull())
        }
    }

    private fun updateAttentionView(isAttention: Boolean) {
        L.a("LiveFragment", "updateAttentionView")
        // Cached so onAttentionClick can choose between cancel and follow.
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
        mBinding.backgroundView.b()
    }

    companion object {
        private fun hidePkView(block: LiveFragment) {
            block.pkView?.let {
                it.setVisibility(View.GONE)
            }
        }

        private fun resetEndAnimation(block: LiveFragment) {
            block.resetViews()
        }

        private fun resetViewsOnEvent(block: LiveFragment) {
            block.resetViews()
        }

        private fun setupRemoteVideosOnJoin(block: LiveFragment) {
            // Runs only on the first join. Only users of type 1 get a remote video.
            if(block.mPresenter.getRoomEnterInfo().isFirstJoin()) {
                block.mPresenter.getLianMaiUser().forEach {
                    if(it.type == 1) {
                        val roomLiveVideoNormal = block.mBinding.liveModeView
                        roomLiveVideoNormal.setupRemoteVideo(it)
                    }
                }
            }
        }

        private fun setupUserVideoOnUi(block: LiveFragment, thisUser: LianMaiUser) {
            val roomLiveVideoNormal = block.mBinding.liveModeView
            roomLiveVideoNormal.updateUserVideo(thisUser)
        }

        private fun applyLianMicAction(block: LiveFragment, uid: Int) {
            block.mPresenter.applyLianMic(uid)
        }

        private fun onAttentionClick(block: LiveFragment, view: View) {
            // Needs the feature enabled and a positive lastUid. An empty marquee text is sent as
            // "".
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

        private fun onTargetUserClick(block: LiveFragment, view: View) {
            // The room owner never gets these actions. Tapping the room's own uid shows a toast
            // instead of the dialog.
            if(block.mPresenter.isRoomOwner()) return
            if(block.lastUid > 0) {
                if(block.lastUid == block.mPresenter.getRoomUid()) {
                    BellToast.showToast(ResUtils.getText(com.jaldavia.room.R.string.K1))
                } else {
                    BaseDialog(view.context, ResUtils.getText(com.jaldavia.app.R.string.d0), OnTargetUserDialogListener(block)).show()
                }
            }
        }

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

        private fun checkFirstFrameRendered(block: LiveFragment) {
            // liveItem must be non-null here or the !! throws. Uids are narrowed with toInt(),
            // which keeps only the low 32 bits, so a uid above Int.MAX_VALUE (2147483647) reaches
            // onFirstRemoteVideo as a different, possibly negative, number.
            if (block.mPresenter.isFirstFrame(block.liveItem?.getUid()!!)) {
                block.onFirstRemoteVideo(block.liveItem?.getUid()!!.toInt())
            }
            // These branches are exclusive, in this order: a running PK checks only lastUid, 1v4
            // checks every lian mai user, and 1v1 or a mic type of 2 or less checks the single
            // lian mic uid.
            if(block.mPresenter.isVideoPkRunning()) {
                if(block.mPresenter.isFirstFrame(block.lastUid)) {
                    block.onFirstRemoteVideo(block.lastUid.toInt())
                }
            } else if(block.mPresenter.isLianMai1v4()) {
                block.mPresenter.getLianMaiUser().forEach {
                    if(block.mPresenter.isFirstFrame(it.getUid())) {
                        block.onFirstRemoteVideo(it.getUid().toInt())
                    }
                }
            } else if(block.mPresenter.isLianMic1v1() || block.mPresenter.getMicType() <= 2) {
                if(block.mPresenter.isFirstFrame(block.mPresenter.getLianMicUid())) {
                    block.onFirstRemoteVideo(block.mPresenter.getLianMicUid().toInt())
                }
            }
        }
    }
}
