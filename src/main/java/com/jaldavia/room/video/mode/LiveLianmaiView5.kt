/*
 * Lays out a live room with the room owner's video in one large container and four seat views,
 * where a LianMaiUser's index picks the seat. updateView is the main pass: it sets up the owner's
 * video (local if the viewer is the owner, remote otherwise), binds each non-owner user to their
 * seat, refreshes charm and icon sizes, and may report the fourth seat's screen position. The
 * other public methods pass one user's change to items[user.index] and skip negative indexes.
 * localVideoSetUp stops the local video from being bound twice until resetView clears it.
 */
package com.jaldavia.room.video.mode

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.databinding.RoomViewLianmai5Binding
import com.jaldavia.room.widget.RoomCharmView
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseFrameLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.AnimationUtils
import com.tencent.qgame.animplayer.AnimView

class LiveLianmaiView5 : MVVMBaseFrameLayout<LiveModeVM> {

    /**
     * Set by setupLocalVideoView and cleared only by resetView, so repeated updateView calls on
     * the owner's side bind the local video once.
     */
    private var localVideoSetUp = false


    private lateinit var mBinding: RoomViewLianmai5Binding
    /**
     * Written by setGuideState; updateView reports the fourth seat's position only while this is 0
     * or 1.
     */
    private var guideState = 0
    /**
     * Filled in seat order item1 to item4, so index 0 maps to item1 and 3 to item4; releaseItems
     * empties it.
     */
    private val items = ArrayList<LiveLianMaiModeItemView>()

    constructor(context: Context?) : super(context) {
        initViews(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context)
    }

    private fun initViews(context: Context?) {
        mBinding = RoomViewLianmai5Binding.inflate(LayoutInflater.from(context), this, true)
        // Clearing first keeps exactly four entries, so indexes stay aligned with the seats.
        items.clear()
        items.add(mBinding.roomLianmaiItem1)
        items.add(mBinding.roomLianmaiItem2)
        items.add(mBinding.roomLianmaiItem3)
        items.add(mBinding.roomLianmaiItem4)
        mBinding.roomOwnerInfoView.setOnClickListener { v: View ->
            SC.get(IUserModuleSvr::class.java).showUserInfoDialog(v.context, mViewModel.roomOwnerUid)
        }
    }

    private fun setupOwnerVideo() {
        // Removing the owner's earlier remote view first stops repeated updateView calls from
        // stacking streams; the cover stays up until hideCover gets the owner's uid.
        mViewModel.removeRemoteVideo(mViewModel.roomOwnerUid)
        showOwnerCover()
        mViewModel.setupRemoteVideoView(mBinding.roomFlLive1V4, mViewModel.roomOwnerUid.toInt(), true)
    }

    private fun setupLocalVideoView() {
        if (localVideoSetUp) {
            // 已经设置 不需重新设置
            return
        }
        localVideoSetUp = true
        mBinding.roomFlLive1V4.removeAllViews()
        // On this RTC type the local view is bound at once; on the other, the cover is shown,
        // local video enabled and the old local view removed before the delayed bind.
        if(mViewModel.isRtcTypeTwo()) {
            mViewModel.setupLocalVideoView(mBinding.roomFlLive1V4, SC.get(IUserService::class.java).getProfile().getUserInfo().uid.toInt());
        } else {
            showOwnerCover()
            mViewModel.enableLocalVideoState(true)
            mViewModel.removeLocalVideoView()
            // 下一帧再绑定本地视频
            handler.post {
                mViewModel.setupLocalVideoView(mBinding.roomFlLive1V4, SC.get(IUserService::class.java).getProfile().getUserInfo().uid.toInt())
            }
        }
        L.info("mira", "setupLocalVideoView")
    }

    fun stopLocalVideo() {
        // The owner's stop also runs resetView, so the next setupLocalVideoView binds again; a
        // guest clears only their own seat, and only when its index is 0 or more.
        if (mViewModel.isSelfRoomOwner()) {
            mViewModel.enableLocalVideoState(false)
            resetView()
        } else {
            val selfUserInfo = mViewModel.selfLianMaiUser
            if(selfUserInfo != null) {
                mViewModel.enableLocalVideoState(false)
                if (selfUserInfo.index >= 0) {
                    items[selfUserInfo.index].clearSeat(true)
                }
            }
        }
    }

    private fun resetView() {
        localVideoSetUp = false
        mBinding.roomFlLive1V4.removeAllViews()
        mViewModel.clearLocalVideo()
    }

    /********************** 更新View状态********************** */

    private fun hideViewWithAnimation(view: View) {
        // Only a visible view is animated, so hiding an already hidden cover does nothing.
        if (view.visibility == VISIBLE) {
            AnimationUtils.startAnimation(view, AnimationUtils.AnimationState.STATE_HIDDEN, 200L)
        }
    }

    private fun hideOwnerCover() {
        L.info("mira", "hideOwnerCoverView")
        hideViewWithAnimation(mBinding.roomIvLive1V4Cover)
    }

    fun updateItem(liveLianMaiUser: LianMaiUser, index: Int) {
        if (liveLianMaiUser.index >= 0) {
            items[liveLianMaiUser.index].resetSeatView(liveLianMaiUser, liveLianMaiUser.index)
        }
    }

    fun updateView() {
        L.info("mira", "LiveLianmaiView5 updateView")
        // 更新位置
        val lianMaiUsers: List<LianMaiUser> = mViewModel.getLiveLianMaiList()

        // 房主：未开启录屏时设置本地视频
        if (mViewModel.isSelfRoomOwner()) {
            // While screen capture is open the owner's camera is not bound and the cover is hidden
            // instead.
            if (!mViewModel.roomVideoInfo2.isOpenScreenCap) {
                setupLocalVideoView()
            } else {
                hideOwnerCover()
            }
        } else {
            // 如果自己不是房主，则设置房主video
            setupOwnerVideo()
        }

        // 非房主麦上成员视频流
        for (u in lianMaiUsers) {
            // The owner is skipped because they fill the large container; an index outside 0 to 3,
            // such as -1 or 4, leaves the user unbound.
            if (u.uid != mViewModel.roomOwnerUid && items.size > u.index && u.index >= 0) {
                val item = items[u.index]
                item.bindUser(u, u.index)
                item.applyDefaultStyle()
            }
        }

        // 更新魅力位
        updateCharmView()
        refreshItemSizes(true)

        // 房主回调位置
        if (guideState == 0 || guideState == 1) {
            // Posting waits until the seat has been laid out, so the location and size sent are
            // measured values rather than pre-layout zeros.
            mBinding.roomLianmaiItem4.post(Runnable {
                val xy = IntArray(2)
                mBinding.roomLianmaiItem4.getLocationOnScreen(xy)

                val viewRect = Rect()
                mBinding.roomLianmaiItem4.getGlobalVisibleRect(viewRect)
                val x = xy[0]
                val y = xy[1]
                val width: Int = mBinding.roomLianmaiItem4.getWidth()
                val height = mBinding.roomLianmaiItem4.height
                CoreUtils.send(RoomEvent.OnLiveGuideChairChange(5, x, y, width, height))
            })
        }
    }

    private fun updateCharmView() {
        // Charm is looked up by the uid from roomInfo2 and drawn with the view model's charm
        // switch state.
        val charm: Long = mViewModel.getMicCharm(mViewModel.roomInfo2.getUid())
        mBinding.roomCharmView.setData(charm, null, mViewModel.isCharmSwitchOn())
    }

    private fun showOwnerCover() {
        L.info("mira", "showOwnerCoverView")

        // Visibility is set before the image loads, so the cover shows at once and stays until
        // hideOwnerCover fades it out.
        mBinding.roomIvLive1V4Cover.visibility = VISIBLE
        ImageLoadUtils.loadDefaultImage(context, mViewModel.roomInfo2.getCover(), mBinding.roomIvLive1V4Cover)
    }

    val roomOwnerView: ImageView
        get() = mBinding.roomIv1v4Face;
    val roomOwnerViewMp4: AnimView
        get() = mBinding.roomLiveFace1v4Mp4;

    fun getFaceView2(index: Int): ImageView {
        // index must be from 0 to 3, since it goes straight into items.
        return items[index].faceView
    }

    fun getMp4FaceView2(index: Int): AnimView {
        return items[index].mp4FaceView
    }

    fun hideCover(uid: Int) {
        L.info("mira", "hideCover uid: $uid")
        // For a guest uid, the first matching entry in the list decides; no match or an index
        // outside the seats changes nothing, and only the owner's uid reaches hideOwnerCover.
        if (!mViewModel.isRoomOwner(uid.toLong())) {
            for (user in mViewModel.getLiveLianMaiList()) {
                if (user.uid == uid.toLong()) {
                    if (items.size > user.index && user.index >= 0) {
                        items[user.index].hideCover()
                    }
                    return
                }
            }
            return
        }
        hideOwnerCover()
    }

    fun releaseItems() {
        // Each seat is reset and then the list is emptied; only an owner on a non type-two RTC
        // also drops the local video through resetView.
        for (item in items) {
            item.resetView()
        }
        items.clear()
        if (mViewModel.isSelfRoomOwner() && !mViewModel.isRtcTypeTwo()) resetView()
    }

    fun setupRemoteVideo(fiveLianMaiUser: LianMaiUser) {
        if (fiveLianMaiUser.index >= 0) {
            items[fiveLianMaiUser.index].setupRemoteVideo(fiveLianMaiUser)
        }
    }

    fun updatePosition(fiveLianMaiUser: LianMaiUser, index: Int) {
        if (fiveLianMaiUser.index >= 0) {
            items[fiveLianMaiUser.index].bindUserView(fiveLianMaiUser, index, true)
        }
    }

    fun startLocalVideo() {
        // Mirrors stopLocalVideo: the owner binds the large container, while a seated guest
        // enables local video and hands their LianMaiUser to their own seat's requestMicAndEnter.
        if (mViewModel.isSelfRoomOwner()) {
            setupLocalVideoView()
        } else {
            val selfUserInfo = mViewModel.selfLianMaiUser
            if(selfUserInfo != null) {
                mViewModel.enableLocalVideoState(true)
                if (selfUserInfo.index >= 0) {
                    items[selfUserInfo.index].requestMicAndEnter(selfUserInfo)
                }
            }
        }
    }

    fun refreshItemSizes(onlySize: Boolean = false) {
        for (item in items) {
            item.refreshIconSizes(onlySize)
        }
    }

    fun updateSound(index: Int, isSpeaking: Boolean) {
        if (index >= 0) {
            //不能设置负数即-1的索引，会崩溃
            items[index].setVoiceActive(isSpeaking)
        }
    }

    fun updateUserInfo(liveLianMaiUser: LianMaiUser) {
        if (liveLianMaiUser.index >= 0) {
            items[liveLianMaiUser.index].handleUpdateType(liveLianMaiUser)
        }
    }

    /**
     * 更新麦位魅力值
     */
    fun refreshItems() {
        // The owner's charm view is refreshed first, then each seat's.
        updateCharmView()
        for (item in items) {
            item.updateCharm()
        }
    }

    fun setGuideState(state: Int) {
        guideState = state
    }
}
