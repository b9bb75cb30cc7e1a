package com.jaldavia.room.video

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.BaseFragmentPageAdapter
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.audio.chair.FrameAnimation
import com.jaldavia.room.databinding.RoomFragmentLiveBinding
import com.jaldavia.room.video.blank.LiveBlankFragment
import com.jaldavia.room.video.dialog.LivePayDialog
import com.jaldavia.room.video.home.LiveHomeFragment
import com.jaldavia.room.video.pk.LivePkView
import com.jaldavia.room.widget.RoomLayerUnderGiftContainer
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.LiveItemBean
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.AnimationUtils
import com.pelridor.xchat_framework.util.ListUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

class LiveFragment : MVPBaseFragment<ILiveView, LivePresenter>(), ILiveView {

    private lateinit var mBinding: RoomFragmentLiveBinding
    private var mDialogManager: DialogManager? = null
    /**
     * Created on first access and then reused. requireContext() throws if this runs while the
     * fragment is not attached.
     */
    private val dialogManager: DialogManager
        get() = mDialogManager ?: DialogManager(requireContext()).also { mDialogManager = it }

    private var isPageStarted: Boolean = false
    private var giftContainer: View? = null
    private var pkView: LivePkView? = null
    private var pkState = 0
    private var isRemoteVideoRemoved: Boolean = false
    private var isPkStarted: Boolean = false
    private var pkOpponentUid: Long = 0
    private var isLianMaiVideoSetup: Boolean = false
    private val remoteVideoUids = LinkedHashSet<Int>()

    private var isInitialized: Boolean = false
    private var liveItem: LiveItemBean? = null
    private var contentView: View? = null
    private var pageMode = 0
    private var frameAnimation: FrameAnimation? = null
    private var payDialog: LivePayDialog? = null
    private var loadingDialog: AppCompatDialog? = null
    private var isLeaving: Boolean = false

    private fun attachLiveVideo(fragment: LiveFragment) {
        fragment.setupLocalVideoWhenReady(fragment.mBinding.roomFlLiveVideo)
    }

    private fun onCloseClick(fragment: LiveFragment, view: View) {
        fragment.pkView?.hidePkTips()
    }

    private fun updateLianMaiVisibility() {
        val lianMaiUser = mPresenter.lianMaiUser
        // An empty list hides the slot. Otherwise only the first user's lianMaiState decides, and
        // 0 means hidden.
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

    private fun setupRemoteVideoView(fragment: LiveFragment) {
        fragment.mPresenter.setupRemoteVideo(
            fragment.mBinding.roomFlLiveVideo,
            fragment.mPresenter.roomUid.toInt(),
            !SC.get(IRoomService::class.java).roomSession.getLiveConfig().isOpenScreenCap
        )
        fragment.prepareLiveCover()
    }

    private fun hideGuestTip(fragment: LiveFragment, view: View) {
        fragment.mBinding.playTipBinding.tipContainer.visibility = View.GONE
    }

    private fun dispatchLianMaiUsers(users: List<LianMaiUser>, fragment: LiveFragment) {
        try {
            for (user in users) {
                // The remote video of each user is set up once for every uid in remoteVideoUids,
                // and only while the first setup has not yet happened.
                if (!fragment.isLianMaiVideoSetup) {
                    for (o in fragment.remoteVideoUids) {
                        fragment.setupUserRemoteVideo(user, o)
                    }
                }
            }
            // The flag is set after the loop so that every user in this batch is set up. Later
            // calls skip the setup.
            if (!fragment.isLianMaiVideoSetup) {
                fragment.isLianMaiVideoSetup = true
            }
        } catch (e: Exception) {
        }

        // Runs even when the setup above threw, because the exception is swallowed.
        fragment.postUiTask()
    }

    private fun hideGuestCover() {
        mBinding.imageSlot13.visibility = View.GONE
        resetAnimationView()
    }

    private fun onOwnerActionClick(fragment: LiveFragment, view: View) {
        if (SC.get(IRoomService::class.java).roomSession.getCurrentUserInfo().isRoomOwner) {
            // Only the room owner reacts here. pkState 2 shows the process dialog, 3 handles
            // punishment, and other states do nothing.
            when (fragment.pkState) {
                2 -> {
                    fragment.showPkProcessDialog()
                }
                3 -> {
                    // When cancelPkPunishCount is above zero, a toast is shown instead of the
                    // end-punishment dialog.
                    if (fragment.mPresenter.videoPkInfo.cancelPkPunishCount > 0) {
                        BellToast.showToast(ResUtils.getString(R.string.y6))
                    } else {
                        fragment.showEndPunishmentDialog()
                    }
                }
            }
        }
    }

    private fun showPkViews() {
        if (mPresenter.videoPkInfo.isPkRunning) {
            applyRoomBackground()
            mBinding.linearLayout2.visibility = View.VISIBLE
            mBinding.divider4.visibility = View.VISIBLE
            mBinding.linearLayout3.visibility = View.VISIBLE
        }
    }

    private fun onAttentionClick2(fragment: LiveFragment, view: View) {
        fragment.mPresenter.doAttention(fragment.mPresenter.roomUid, fragment.mPresenter.roomInfo.nick)
    }

    private fun showLianMaiUser(fragment: LiveFragment, user: LianMaiUser) {
        fragment.mBinding.liveModeView.bindLianMaiUser(user)
    }

    private fun onBackClick(fragment: LiveFragment, view: View) {
        fragment.showLianMicUserInfo()
    }

    private fun ensureGiftContainer() {
        val ctx = context
        // The container is created once and reused. No context exists while the fragment is
        // detached, so nothing is built then.
        if (ctx != null && giftContainer == null) {
            giftContainer = RoomLayerUnderGiftContainer(ctx)
            mBinding.viewStub.setStubView(giftContainer)
        }
    }

    private fun onExitClick(fragment: LiveFragment, view: View) {
        fragment.showLianMicUserInfo()
    }

    private fun enterRoomWithTicket(ticket: String?) {
        L.info("mira", "enterRoom ticket: " + ticket + ", isEnterRoom: " + mPresenter.roomEnterInfo.isEnterRoom)
        // Enters at once when there is no ticket to charge (empty or "0"), the room is already
        // paid, a password is already held, or the room has a password but is unpaid. liveItem
        // must be set before this runs, or the !! throws.
        if (TextUtils.isEmpty(ticket) || "0" == ticket || liveItem!!.isPay || !TextUtils.isEmpty(liveItem!!.password)
            || (liveItem!!.hasPwd && !liveItem!!.isPay)
        ) {
            val enterScene = arguments?.getString("enter_scene")
            val extra = HashMap<String, Any?>()
            if (enterScene != null) {
                extra["enter_scene"] = enterScene
            }
            mPresenter.enterVideoRoom(liveItem!!.roomId, liveItem!!.password, liveItem!!.cover, extra)
            // The enter animation plays only on a first entry, not when the room is being
            // re-entered.
            if (!mPresenter.roomEnterInfo.isEnterRoom) {
                startEnterAnimation()
            }
        } else if (mPresenter.roomEnterInfo.isEnterRoom) {
            val enterScene = arguments?.getString("enter_scene")
            val extra = HashMap<String, Any?>()
            if (enterScene != null) {
                extra["enter_scene"] = enterScene
            }
            mPresenter.enterVideoRoom(liveItem!!.roomId, liveItem!!.password, liveItem!!.cover, extra)
        } else if (!TextUtils.isEmpty(liveItem!!.password)) {
            showPwdDialog(ticket!!)
        } else {
            // Paid room that has not been entered yet: ask the user to pay the ticket first
            payDialog = LivePayDialog(requireContext(), ticket!!, liveItem!!.roomId, liveItem?.password).apply { show() }
            showRoomCover2()
        }
    }

    private fun updateCharmViews(fragment: LiveFragment, it: Any) {
        // A lianMicUid of 0 or less means there is no guest, so the charm views are left as they
        // are.
        if (fragment.mPresenter.lianMicUid > 0) {
            fragment.updateCharmView(fragment.mPresenter.lianMicUid, fragment.mBinding.roomCharmViewVideo)
            fragment.updateCharmView(fragment.mPresenter.lianMicUid, fragment.mBinding.roomCharmViewAudio)
        }
    }

    private fun stopLianMicIfOwner() {
        // Only the room owner stops the guest's mic. For other users this does nothing.
        if (mPresenter.lianMicUid > 0 && mPresenter.isRoomOwner) {
            mPresenter.stopLianMic(mPresenter.lianMicUid)
        }
    }

    private fun onSilenceClick(fragment: LiveFragment, view: View) {
        if (fragment.mPresenter.isRoomOwner) {
            // Silencing asks for confirmation first, while lifting silence (state back to 0)
            // happens at once.
            if (fragment.mPresenter.silenceState == 0) {
                BaseDialog(fragment.context, ResUtils.getText(R.string.n2), SilenceDialogListener(fragment)).show()
            } else {
                fragment.mPresenter.setSilence(0)
            }
        } else {
            BellToast.showToast(ResUtils.getText(R.string.o2))
        }
    }

    private fun loadAnimResIds(): IntArray {
        return resources.obtainTypedArray(R.array.a).let {
            // Entries that are not resource references come back as -1.
            val length = it.length()
            val array = IntArray(length) { index ->
                it.getResourceId(index, -1)
            }
            // The TypedArray must be recycled after it is read.
            it.recycle()
            return@let array
        }
    }

    private fun showErrorToast(it: Any) {
        BellToast.showToast(ResUtils.getText(R.string.L1))
    }

    private fun refreshGuestView() {
        if (mPresenter.videoPkInfo.isPkRunning) {
            pkView?.hideLeftCover()
        } else if (mBinding.imageSlot9 != null && mBinding.imageSlot9.visibility == View.VISIBLE) {
            // The hide animation (300 ms) runs only while the cover is visible, so a hidden view
            // is not animated again.
            AnimationUtils.animate(mBinding.imageSlot9, AnimationUtils.AnimationState.STATE_HIDDEN, 300L)
        }
    }

    private fun onStopLianMicClick(fragment: LiveFragment, view: View) {
        fragment.closeLianMicView()
        fragment.mPresenter.stopLianMic(fragment.mPresenter.lianMicUid)
    }

    private fun refreshVideoByUid(uid: Long) {
        // Only the first matching branch runs. If lianMicUid or pkOpponentUid equals roomUid, the
        // roomUid branch is never reached.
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
        fragment.closeLianMicView()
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

    private fun hideMaskLayer() {
        if (mBinding.imageSlot15.visibility != View.GONE) {
            mBinding.imageSlot15.visibility = View.GONE
        }
    }

    private fun setupPager(ticket: String) {
        // Page 0 is blank and page 1 is the home page, which receives the ticket. currentItem = 1
        // opens on the home page. An offscreen limit equal to the page count keeps both pages
        // alive.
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

    private fun removeRemoteVideoOnce2() {
        // This guard makes the host's remote video move into the PK left slot only once. Repeated
        // calls do nothing until the flag is cleared.
        if (!isRemoteVideoRemoved) {
            mPresenter.removeRemoteVideo(mPresenter.roomUid)
            isRemoteVideoRemoved = true
            pkView?.setLeftVideoView(mPresenter.roomUid)
            refreshGuestView()
        }
    }

    private fun setupRemoteVideoDelayed(fragment: LiveFragment) {
        fragment.mPresenter.setupRemoteVideo(
            fragment.mBinding.roomFlLiveVideo,
            fragment.mPresenter.roomUid.toInt(),
            !SC.get(IRoomService::class.java).roomSession.getLiveConfig().isOpenScreenCap
        )
        fragment.prepareLiveCover()
    }

    private fun updatePkVideoViews() {
        if (mPresenter.videoPkInfo.livePkData == null) {
            return
        }
        val pkData = mPresenter.videoPkInfo.livePkData
        val leftUid: Long
        val rightUid: Long
        // The room owner's side always goes on the left. For example, with owner uid 100,
        // acceptUid 100 and originateUid 200, the left is 100 and the right is 200. If the owner
        // is not the accepting side, the left is originateUid.
        if (SC.get(IRoomService::class.java).roomSession.getOwnerInfo().uid == pkData.acceptUid) {
            leftUid = pkData.acceptUid
            rightUid = pkData.originateUid
        } else {
            leftUid = pkData.originateUid
            rightUid = pkData.acceptUid
        }
        // When the current user is the left-side uid, the left slot is not assigned here. The
        // right slot is always set.
        if (SC.get(IUserService::class.java).profile.userInfo.uid != leftUid) {
            pkView?.setLeftVideoView(leftUid)
            refreshGuestView()
        }
        pkView?.setRightVideoView(rightUid)
    }
}
