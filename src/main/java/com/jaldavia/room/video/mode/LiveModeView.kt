/*
 * Shows a live room's seats in one of two layouts, chosen by mViewModel.micType: type 5 uses a
 * single LiveLianmaiView5, and every other type uses a RecyclerView grid backed by
 * LiveModeItemAdapter, both placed in binding.container. updateView tears down whatever layout
 * exists and builds the one that matches the current micType, creating the grid's adapter in a
 * later handler message and then queuing hideCover for each video-frame uid. Most per-user calls
 * (seat updates, sound, speaking, local and remote video, face animations) branch on micType the
 * same way, targeting either lianmaiView or the grid item at position seat index + 1. guideState
 * is cached so that layouts built later pick up the last state. Lifecycle callbacks subscribe to
 * LiveDataBus charm and skin events, and start or stop the adapter's medal animations.
 */
package com.jaldavia.room.video.mode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.base.core.base.LiveDataBus
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.gift.VapManage
import com.jaldavia.mobile.room.RoomEffectSwitchHelper
import com.jaldavia.mobile.room.face.anim.AnimFaceFactory
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomViewLiveModeBinding
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.face.FaceReceiveInfo
import com.jaldavia.ui.baseview.BaseFrameLayout
import com.jaldavia.ui.mvvm.MVVMBaseFrameLayout
import com.dalvenix.core.log.L
import com.tencent.qgame.animplayer.AnimView
import java.io.File

class LiveModeView : MVVMBaseFrameLayout<LiveModeVM> {

    /**
     * Inflated and attached to this view by every constructor, so it is set before any other
     * method runs; its container holds whichever layout is active.
     */
    private lateinit var binding: RoomViewLiveModeBinding

    /**
     * After updateView, exactly one of recyclerView and lianmaiView is non-null, depending on
     * micType.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: LiveModeItemAdapter? = null
    private var lianmaiView: LiveLianmaiView5? = null

    /**
     * Kept so that a LiveLianmaiView5 or adapter created later starts with the most recent guide
     * state.
     */
    private var guideState = 0
    /**
     * The 200 ms delay queues the hideCover pass after the handler.post in updateView, so for grid
     * types the adapter and its data already exist when hideCover searches them.
     */
    private fun scheduleUpdateView() {
        handler.postDelayed({
            for (viewItem in mViewModel.videoFrameUids) {
                // hideCover takes an Int and widens it back to Long when it compares against user
                // uids.
                hideCover(viewItem.toLong().toInt())
            }
        }, 200)
    }


    private fun initBinding(context: Context?) {
        binding = RoomViewLiveModeBinding.inflate(LayoutInflater.from(context), this, true)

    }

    constructor(context: Context?) : super(context) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }


    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initBinding(context)
    }

    /**
     * Does nothing if a grid already exists. The height is picked from micType: 12, 9 and 5 use
     * their own dimens, and any other value, for example 8, keeps WRAP_CONTENT.
     */
    private fun initRecyclerView() {
        if (recyclerView == null) {
            recyclerView = RecyclerView(context)
            var height = ViewGroup.LayoutParams.WRAP_CONTENT
            val modeType = mViewModel.micType
            when (modeType) {
                12 -> {
                    height = ResUtils.getDimen(R.dimen.live_mode_12_height)
                }
                9 -> {
                    height = ResUtils.getDimen(R.dimen.live_mode_9_height)
                }
                5 -> {
                    height = ResUtils.getDimen(R.dimen.live_mode_5_height)
                }
            }
            L.info("LiveModeView", "initMicView height: $height, mRecyclerView: $recyclerView")
            // The grid fills the container's width; its layout manager, decoration and adapter are
            // attached later, in updateView's posted block.
            binding.container.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, height)
        }


    }

    private fun showCountView5() {
        L.info("LiveModeView", "showCount5View")
        if (lianmaiView == null) {
            lianmaiView = LiveLianmaiView5(context)
            // The guide state is applied before the view is added, and updateView runs only after
            // it is in the container.
            lianmaiView?.setGuideState(guideState)
            binding.container.addView(
                lianmaiView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResUtils.getDimen(R.dimen.live_mode_5_height)
            )
            lianmaiView?.updateView()

        }
    }

    /**
     * The drawable is sized from the ImageView's current width and height; when the factory
     * returns null, nothing is shown.
     */
    private fun playFaceAnim(info: FaceReceiveInfo, imageView: ImageView) {
        val faceAnimDrawable =
            AnimFaceFactory.createAnimation(info, context, imageView.width, imageView.height)
        faceAnimDrawable?.let {
            imageView.setImageDrawable(it)
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // One-shot, so the frame animation plays once and stops instead of looping.
            it.isOneShot = true
            it.start()
        }

    }

    fun updateView() {
        L.info("LiveModeView", "updateView LiveModeView mRecyclerView: $recyclerView")
        // Dropping the adapter's data before removing the grid clears its items, so no stale rows
        // survive into the rebuilt layout.
        if (recyclerView != null) {
            // Both layouts are torn down first, so only the one matching the current micType is
            // rebuilt.
            adapter?.setNewData(null)
            adapter = null
            recyclerView?.removeAllViews()
            binding.container.removeView(recyclerView)
            recyclerView = null
        }

        lianmaiView?.apply {
            releaseItems()
            removeAllViews()
            binding.container.removeView(this)
        }
        // Set to null even when there was no lianmaiView, so showCountView5 below always builds a
        // fresh one.
        lianmaiView = null
        val modeType = mViewModel.micType
        L.info("LiveModeView", "updateView modeType: $modeType")
        if (modeType == 5) {//创建5人模式
            showCountView5()
        } else {
            initRecyclerView()
            // Deferred to a later message, so the seat list and column count are read when the
            // block runs, not when updateView is called.
            handler.post {
                val liveLianMaiList = mViewModel.getLiveLianMaiList()
                val count = mViewModel.micColumnCount
                L.info("LiveModeView", "updateView size: ${liveLianMaiList.size}, count: $count")
                // The else branch covers two quick updateView calls: the first posted block
                // creates and binds an adapter to the newer grid, and the second only replaces its
                // data.
                if (adapter == null) {
                    adapter = LiveModeItemAdapter(liveLianMaiList).apply {
                        setMicMode(guideState)
                        // The guide chair index is taken from micType, not from a seat index.
                        setGuideChairIndex(mViewModel.micType)
                    }
                    // The column count from the view model sets the grid's width in items.
                    recyclerView?.layoutManager = GridWrapContentLLManager(context, count)
                    val dimen = ResUtils.getDimen(R.dimen.live_mode_item_spacing)
                    recyclerView?.addItemDecoration(GridSpacingItemDecoration(dimen, true))
                    recyclerView?.let { adapter!!.bindToRecyclerView(it) }

                } else {
                    adapter!!.setNewData(liveLianMaiList)
                }

            }

        }
        scheduleUpdateView()


    }

    /**
     * Turns off the current user's seat video. In the grid it acts only when the user's item at
     * index + 1 is laid out; findViewByPosition returns null otherwise, and then the local video
     * state stays unchanged.
     */
    fun resetCurrentUserState() {
        if (mViewModel.micType == 5) {
            lianmaiView?.stopLocalVideo()
        } else {
            val selfLianMaiUser: LianMaiUser? = mViewModel.selfLianMaiUser
            if (selfLianMaiUser != null) {
                val view: View? =
                    recyclerView?.layoutManager?.findViewByPosition(selfLianMaiUser.index + 1)
                if (view is LiveLianMaiModeItemView) {
                    mViewModel.enableLocalVideoState(false)
                    view.clearSeat(true)
                }
            }
        }
    }

    /**
     * Type 5 passes the raw seat index to lianmaiView; the grid uses position index + 1, so seat 0
     * maps to position 1.
     */
    fun updateMicUser(lianMaiUser: LianMaiUser) {
        if (mViewModel.micType == 5) {
            lianmaiView?.updateItem(lianMaiUser, lianMaiUser.index)
        } else {
            val view: View? =
                recyclerView?.layoutManager?.findViewByPosition(lianMaiUser.index + 1)
            if (view is LiveLianMaiModeItemView) {
                view.resetSeatView(lianMaiUser, lianMaiUser.index + 1)
            }
        }
    }


    /**
     * 隐藏头像
     */
    fun hideCover(uid: Int) {
        // For type 5 the call goes to lianmaiView. In the grid, the position is the user's place
        // in the adapter's data rather than index + 1, and only a type 1 entry is hidden. The
        // search stops at the first matching uid even when its type is not 1.
        L.info("LiveModeView", "hideCover 0 uid: $uid")
        if (mViewModel.micType == 5) {
            lianmaiView?.hideCover(uid)
        } else {
            adapter?.apply {
                var index = 0
                for (liveLianMaiUser in data) {
                    if (liveLianMaiUser.uid == uid.toLong()) {
                        if (liveLianMaiUser.type == 1) {
                            val itemView =
                                recyclerView?.layoutManager?.findViewByPosition(index)
                            if (itemView is LiveLianMaiModeItemView) {
                                itemView.hideCover()
                            }

                        }
                        break
                    }
                    index++
                }
            }

        }

    }

    /**
     * First resets each occupied (uid > 0), type 1 seat's item view, then discards the grid and
     * adapter, and finally lianmaiView.
     */
    fun release() {
        L.info(BaseFrameLayout.TAG, "release")
        if (recyclerView != null && adapter != null) {
            // Runs only while both the grid and its adapter exist, since the item views are found
            // through the grid's layout manager.
            val it = adapter!!.data.iterator()
            while (it.hasNext()) {
                val liveLianMaiUser = it.next()
                if (liveLianMaiUser.uid > 0) {
                    if (liveLianMaiUser.type == 1) {
                        val itemView =
                            recyclerView!!.layoutManager?.findViewByPosition(liveLianMaiUser.index + 1)
                        if (itemView is LiveLianMaiModeItemView) {
                            itemView.resetUserView(liveLianMaiUser.uid)
                        }
                    }
                }
            }
        }

        adapter?.setNewData(null)
        adapter = null
        recyclerView?.removeAllViews()
        binding.container.removeView(recyclerView)
        recyclerView = null
        itemViews.clear()


        lianmaiView?.releaseItems()
        binding.container.removeView(lianmaiView)
        lianmaiView = null
    }

    /*显示本地头像*/
    fun showCurrentUserCover() {
        // Type 5 starts local video on lianmaiView. In the grid, the local video state is enabled
        // only when the current user's item view is found.
        if (mViewModel.micType == 5) {
            lianmaiView?.startLocalVideo()
        } else {
            val user: LianMaiUser? = mViewModel.selfLianMaiUser
            user?.let {
                val view: View? = recyclerView?.layoutManager?.findViewByPosition(user.index + 1)
                if (view is LiveLianMaiModeItemView) {
                    mViewModel.enableLocalVideoState(true)
                    view.requestMicAndEnter(user)
                }
            }

        }
    }

    /**
     * 播放表情动画
     */

    fun playFaceAnims(data: List<FaceReceiveInfo>?) {
        // A non-null list must hold at least one entry, since its first element's type decides
        // which branch runs; a null list does nothing.
        if (data != null) {
            val firstMode = data.get(0).type
            // 类型1只播放第一个表情的mp4动画，其余类型逐个播放帧动画
            if (firstMode == 1) {
                // In this branch only the first entry plays, whatever the list holds after it.
                var faceInfo = data.get(0)
                if (mViewModel.micType == 5) {
                    lianmaiView?.let {
                        // The room owner's MP4 goes to lianmaiView's owner view. Other senders are
                        // matched by uid among occupied seats, and the seat index selects the
                        // AnimView.
                        if (mViewModel.isRoomOwner(faceInfo.uid)) {
                            it.roomOwnerViewMp4?.let { ownerView -> playFaceMp4(faceInfo, ownerView) }
                        } else {
                            for (liveLianMaiUser in mViewModel.getLiveLianMaiList()) {
                                if (liveLianMaiUser.uid > 0) {
                                    if (liveLianMaiUser.uid == faceInfo.uid) {
                                        val viewHolder: AnimView? =
                                            it.getMp4FaceView2(liveLianMaiUser.index)

                                        if (viewHolder != null) {
                                            playFaceMp4(faceInfo, viewHolder)
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // In the grid, the sender's seat item sits at index + 1, and its mp4FaceView
                    // plays the animation.
                    recyclerView?.let {
                        for (liveLianMaiUser in mViewModel.getLiveLianMaiList()) {
                            if (liveLianMaiUser.uid > 0) {
                                if (liveLianMaiUser.uid == faceInfo.uid) {
                                    val itemView =
                                        it.layoutManager?.findViewByPosition(liveLianMaiUser.index + 1)
                                    if (itemView is LiveLianMaiModeItemView) {
                                        playFaceMp4(faceInfo, itemView.mp4FaceView)
                                    }
                                    break
                                }
                            }
                        }

                    }

                }

            } else {
                // Each entry is matched and played on its own. In type 5, entries are skipped
                // while lianmaiView is null.
                for (faceInfo in data) {
                    if (mViewModel.micType == 5) {
                        if (lianmaiView == null) continue
                        else {
                            if (mViewModel.isRoomOwner(faceInfo.uid)) {
                                // The room owner's frame animation goes to the owner view; other
                                // senders go to their seat's face view, found by uid.
                                lianmaiView?.roomOwnerView?.let { playFaceAnim(faceInfo, it) }
                            } else {
                                for (liveLianMaiUser in mViewModel.getLiveLianMaiList()) {
                                    if (liveLianMaiUser.uid > 0) {
                                        if (liveLianMaiUser.uid == faceInfo.uid) {
                                            lianmaiView?.getFaceView2(liveLianMaiUser.index)
                                                ?.let { playFaceAnim(faceInfo, it) }
                                            break
                                        }
                                    }
                                }

                            }
                        }

                    } else {
                        recyclerView?.let {
                            for (liveLianMaiUser in mViewModel.getLiveLianMaiList()) {
                                if (liveLianMaiUser.uid > 0) {
                                    if (liveLianMaiUser.uid == faceInfo.uid) {
                                        val itemView =
                                            it.layoutManager?.findViewByPosition(liveLianMaiUser.index + 1)
                                        if (itemView is LiveLianMaiModeItemView) {
                                            playFaceAnim(faceInfo, itemView.faceView)
                                        }
                                        break
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }

    }

    /**
     * The MP4 path is found by faceId through the room service's face controller.
     */
    fun playFaceMp4(faceReceiveInfo: FaceReceiveInfo, roomLiveFaceMp4: AnimView) {
        try {
            val faceMp4Path =
                SC.get(IRoomService::class.java).roomBasicMgr.getFaceCtrl2()
                    .getFaceInfo(faceReceiveInfo.faceId)
                    .faceMp4Path
            val file: File = File(faceMp4Path)
            // A null setting counts as enabled: null gives b = true, so setMute(false) leaves the
            // sound on.
            val b = RoomEffectSwitchHelper.getGiftEmojiEnable() ?: true
            roomLiveFaceMp4.setMute(!b)
            // A face that is still playing is not restarted, so a second face sent during playback
            // is dropped for that seat.
            if (!roomLiveFaceMp4.isRunning()) {
                VapManage.instance.playFile(roomLiveFaceMp4, file, null, false, false)
            }
        } catch (e: Exception) {
            // Any failure in the lookup or playback is logged and swallowed, so one bad face never
            // breaks the caller.
            L.error(BaseFrameLayout.TAG, e)
        }

    }

    override fun onCreate() {
        super.onCreate()
        // Without a view-tree lifecycle owner, none of the three subscriptions is made; with one,
        // each observer follows the owner's lifecycle.
        val owner: LifecycleOwner? = this.findViewTreeLifecycleOwner();
        if (owner != null) {
            // The mic-list and room charm events both refresh charm values in whichever layout
            // exists.
            LiveDataBus.with("ROOM_MIC_LIST_USER_CHARM_CHANGE")
                .observe(owner, Observer { u ->
                    lianmaiView?.refreshItems()
                    adapter?.notifyMicCharmChanged()
                })

            LiveDataBus.with("ROOM_CHARM_CHANGE_EVENT")
                .observe(
                    owner, Observer { u ->
                        lianmaiView?.refreshItems()
                        adapter?.notifyMicCharmChanged()
                    }
                )
            // Gold skin changes reuse refreshAdapters, so both layouts redraw.
            LiveDataBus.with("ROOM_MIC_GOLD_SKIN_CHANGE")
                .observe(owner, Observer {
                    refreshAdapters()
                })
        }
    }

    override fun onResume() {
        super.onResume()
        // Started here and stopped in onStop, so medal animations run only while the view is
        // resumed.
        adapter?.startMedalAnimations()
    }

    override fun onStop() {
        super.onStop()
        adapter?.stopMedalAnimations()
    }

    /**
     * Rebinds one seat to the given user; in the grid this acts only when the item at index + 1 is
     * laid out.
     */
    fun onMicUserUpdated(user: LianMaiUser) {
        if (mViewModel.micType == 5) {
            lianmaiView?.updatePosition(user, user.index)
        } else {
            val view: View? =
                recyclerView?.layoutManager?.findViewByPosition(user.index + 1)
            if (view is LiveLianMaiModeItemView) {
                view.bindUser(user, user.index + 1)
            }
        }
    }

    /**
     * Either reference may be null, so this only touches the layout that exists.
     */
    fun refreshAdapters() {
        adapter?.notifyGoldSkinChanged()
        lianmaiView?.refreshItemSizes()
    }


    /**
     * itemIndex is a seat index: type 5 uses it directly, and the grid adds 1, so seat 2 is
     * position 3.
     */
    fun setMicSound(itemIndex: Int, hasSound: Boolean) {
        if (mViewModel.micType == 5) {
            lianmaiView?.updateSound(itemIndex, hasSound)
        } else {
            val view: View? =
                recyclerView?.layoutManager?.findViewByPosition(itemIndex + 1)
            if (view is LiveLianMaiModeItemView) {
                view.setVoiceActive(hasSound)
            }
        }
    }

    /**
     * Passes the user to the seat view so it can update speaking state; this does nothing when the
     * seat is not laid out.
     */
    fun updateMicSpeaking(user: LianMaiUser) {
        if (mViewModel.micType == 5) {
            lianmaiView?.updateUserInfo(user)
        } else {
            val view: View? =
                recyclerView?.layoutManager?.findViewByPosition(user.index + 1)
            if (view is LiveLianMaiModeItemView) {
                view.handleUpdateType(user)
            }
        }
    }

    private val itemViews: ArrayList<LiveLianMaiModeItemView> = ArrayList()

    /**
     * Forwarded to whichever layout exists, then cached so later layouts start in the same state.
     */
    fun setGuideState(state: Int) {
        adapter?.setMicMode(state)
        lianmaiView?.setGuideState(state)
        guideState = state
    }

    /**
     * Attaches the remote user's video to their seat, at grid position index + 1 outside type 5.
     */
    fun setupRemoteVideo(user: LianMaiUser) {
        if (mViewModel.micType == 5) {
            lianmaiView?.setupRemoteVideo(user);
        } else {
            val view = recyclerView?.layoutManager?.findViewByPosition(user.index + 1)
            if (view is LiveLianMaiModeItemView) {
                view.setupRemoteVideo(user)
            }

        }
    }

}
