/*
 * Draws the two-sided PK battle overlay of a live room: the local room's side is on the left and
 * the opposing room on the right. Each side has a video frame, a cover image, a row of five ranked
 * seats and a share of the red/blue score bar. Data comes in through updatePkData for the full
 * battle state, updateGiftData and updateSeatsFromData for score and seat refreshes,
 * updateCountdown for timer ticks and updatePkResult for the final outcome. Each of these except
 * updateCountdown first compares ids with the current room session to decide which side is local.
 * The pkActive and localVideoReady flags stop setup from repeating until a reset clears them.
 * Banners, result panels and overlays are hidden again by delayed posts on the shared handler.
 */
package com.jaldavia.room.video.pk

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomViewLivePkBinding
import com.jaldavia.room.video.pk.award.LivePkAwardDialogFragment
import com.jaldavia.service.api.live.ILiveManager
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.LiveMulti
import com.jaldavia.service.api.room.bean.LivePkData
import com.jaldavia.service.api.room.bean.LivePkFinishData
import com.jaldavia.service.api.room.bean.LivePkGiftData
import com.jaldavia.service.api.room.bean.LivePkLocalTycoon
import com.jaldavia.service.api.room.bean.LivePkSeatUser
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseFrameLayout
import com.bumptech.glide.Glide
import com.dalvenix.core.log.L
import com.dalvenix.core.util.AnimationUtils
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.TimeUtil

class LivePkView : MVVMBaseFrameLayout<LivePkVM> {
    /**
     * Both seat adapters are created lazily by the first setLeftSeatAdapter or setRightSeatAdapter
     * call. Later calls only swap their data. onDestroyView nulls them so that a rebuilt view
     * attaches fresh ones.
     */
    private var leftSeatAdapter: LivePkSeatAdapter? = null
    private var rightSeatAdapter: LivePkSeatAdapter? = null

    /**
     * Opponent room id taken from the last applied updatePkData. showRightAwardDialog passes it so
     * the award list opens for the other room.
     */
    private var destRoomId: Long = 0
    private lateinit var mBinding: RoomViewLivePkBinding
    /**
     * Set by the first non-null updatePkData and checked at its top, so repeated pushes of battle
     * data do not rebuild video and seats. It is cleared by resetPkView, refreshPkData and
     * onDestroyView.
     */
    private var pkActive: Boolean = false
    /**
     * Guards setupLocalVideoView so the local preview is attached once. resetLocalVideo and
     * finishPk clear it so the next battle can attach it again.
     */
    private var localVideoReady: Boolean = false

    /**
     * Every constructor inflates the binding through setupViews, so mBinding is ready before any
     * public method runs.
     */
    constructor(context: Context?) : super(context) {
        setupViews(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupViews(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupViews(context)
    }

    /**
     * roomClLivePkResult is set INVISIBLE rather than GONE, so the result container keeps its
     * layout space. The win, fail and icon views are removed from layout entirely.
     */
    private fun hideResultViews() {
        mBinding.roomViewLivePkResultBg.visibility = View.GONE
        mBinding.roomLlLivePkWinLeft.visibility = View.GONE
        mBinding.roomLlLivePkFailLeft.visibility = View.GONE
        mBinding.roomLlLivePkFailRight.visibility = View.GONE
        mBinding.roomLlLivePkWinRight.visibility = View.GONE
        mBinding.roomClLivePkResult.visibility = View.INVISIBLE
        mBinding.roomIvLivePkLeftResult.visibility = View.GONE
        mBinding.roomIvLivePkRightResult.visibility = View.GONE
    }

    /**
     * Detaching the children of both video frames drops any rendered video surfaces before the
     * frames are hidden. The banners are cleared last so no tip outlives the battle panel.
     */
    private fun hidePkView() {
        L.info(TAG, "hidePkView")
        mBinding.roomLlLivePkTycoon?.visibility = View.GONE
        mBinding.roomFlLiveLeftVideo?.removeAllViews()
        mBinding.roomFlLiveRightVideo?.removeAllViews()

        mBinding.roomIvLiveLeftCover?.visibility = View.GONE
        mBinding.roomIvLiveRightCover?.visibility = View.GONE
        mBinding.roomFlLiveLeftVideo?.visibility = View.GONE
        mBinding.roomFlLiveRightVideo?.visibility = View.GONE

        mBinding.roomLlLivePkContent?.visibility = View.GONE

        hideBanner()
        hideLowerBanner()
    }


    /**
     * Puts the local room's entry in the main win slot and the opponent in the "Other" slot. The
     * local side is decided by whether acceptRoomId equals the current room id. For example, if
     * the current room is the acceptor, the acceptor's avatar, nick and total fill the main slot.
     */
    private fun bindWinData(data: LivePkData) {
        val acceptRoomId = data.acceptRoomId
        val currentRoomId =
            SC.get(IRoomService::class.java).roomSession.roomInfo.roomId
        if (acceptRoomId == currentRoomId){
            ImageLoadUtils.loadDefaultImage(
                context,
                data.acceptAvatar,
                mBinding.roomIvLivePkWinAvatar
            )
            mBinding.roomTvLivePkWinNick.text = data.acceptNick
            mBinding.roomTvLivePkWinTotal.text = "${data.acceptTotal}"
            ImageLoadUtils.loadDefaultImage(
                context,
                data.originateAvatar,
                mBinding.roomIvLivePkWinOtherAvatar
            )

            mBinding.roomTvLivePkWinOtherNick.text = data.originateNick
            mBinding.roomTvLivePkWinOtherTotal.text = "${data.originateTotal}"
        }else {
            ImageLoadUtils.loadDefaultImage(
                context,
                data.originateAvatar,
                mBinding.roomIvLivePkWinAvatar
            )
            mBinding.roomTvLivePkWinNick.text = data.originateNick
            mBinding.roomTvLivePkWinTotal.text = "${data.originateTotal}"
            ImageLoadUtils.loadDefaultImage(
                context,
                data.acceptAvatar,
                mBinding.roomIvLivePkWinOtherAvatar
            )

            mBinding.roomTvLivePkWinOtherNick.text = data.acceptNick
            mBinding.roomTvLivePkWinOtherTotal.text = "${data.acceptTotal}"
        }
    }

    /**
     * Hides only the background and the two win panels. The result container and result icons stay
     * as they are until hideResultViews runs.
     */
    private fun hideWinViews() {
        mBinding.roomViewLivePkResultBg.visibility = View.GONE
        mBinding.roomLlLivePkWinLeft.visibility = View.GONE
        mBinding.roomLlLivePkWinRight.visibility = View.GONE
    }
    /**
     * Called only when the current room won, so the winner fills the main slot and the loser the
     * "Other" slot. No room-id check is needed here.
     */
    private fun updateWinData(data: LivePkFinishData) {

        L.info(TAG, "updatePkWinData")
        ImageLoadUtils.loadDefaultImage(
            context,
            data.winAvatar,
            mBinding.roomIvLivePkWinAvatar
        )
        mBinding.roomTvLivePkWinNick.text = data.winNick
        mBinding.roomTvLivePkWinTotal.text = "${data.winRewardTotal}"
        ImageLoadUtils.loadDefaultImage(
            context,
            data.loseAvatar,
            mBinding.roomIvLivePkWinOtherAvatar
        )

        mBinding.roomTvLivePkWinOtherNick.text = data.loseNick
        mBinding.roomTvLivePkWinOtherTotal.text = "${data.loseRewardTotal}"
    }

 private fun setCountdownText(time: String){
        mBinding.roomTvLivePkCountdown.text = time
    }

    /**
     * Rebuilds the panel from the session's stored battle state, but only while the battle is
     * running. Seats are reset first. updatePkData then restores video and scores. Stored gift
     * data is applied last, so its totals and seat lists override those from the battle data.
     */
    private fun resumePkState() {
        val livePkInfo =
            SC.get(IRoomService::class.java).roomSession.videoPkInfo
        if (livePkInfo != null && SC.get(IRoomService::class.java).roomSession.videoPkInfo
                .isPkRunning
        ) {
            resetSeatAdapters()
            updatePkData(
                SC.get(IRoomService::class.java).roomSession.videoPkInfo
                    .livePkData
            )
         if(   SC.get(IRoomService::class.java).roomSession.videoPkInfo.livePkGiftData != null){
             val livePkGiftData =SC.get(IRoomService::class.java).roomSession.videoPkInfo
                 .livePkGiftData
             updateGiftData(livePkGiftData)
         }
        }
    }

    /**
     * When the session has no battle info yet, both the seat reset and the state resume are
     * retried once, 200 ms later. If the info is still missing then, nothing is restored. When
     * info exists, seats are reset only if no battle is running, so a live battle keeps its seats
     * for resumePkState.
     */
    private fun setupViews(context: Context?) {
        mBinding = RoomViewLivePkBinding.inflate(LayoutInflater.from(context), this, true)
        if (SC.get(IRoomService::class.java).roomSession.videoPkInfo == null) {
            handler.postDelayed({
                if (SC.get(IRoomService::class.java).roomSession.videoPkInfo != null
                    && !SC.get(IRoomService::class.java).roomSession.videoPkInfo.isPkRunning
                ) {
                    resetSeatAdapters()
                }
            }, 200)
        } else {
            if (!SC.get(IRoomService::class.java).roomSession.videoPkInfo.isPkRunning) {
                resetSeatAdapters()
            }
        }
        if (SC.get(IRoomService::class.java).roomSession.videoPkInfo != null) {
            resumePkState()
        } else {
            handler.postDelayed({
                resumePkState()
            }, 200)
        }
    }


    override fun initListener() {
    }

    override fun initDataObserver() {
    }

    /**
     * Order matters here. Remote videos and views are cleared first. Then all pending delayed
     * hides are dropped so none fire on a torn-down view. The flags and adapters are cleared last,
     * so a new setup starts from scratch.
     */
    override fun onDestroyView() {
        clearViewModel()
        resetPkView()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        pkActive = false
        leftSeatAdapter = null
        rightSeatAdapter = null
    }

    /**
     * After the base handling, the message is also shown to the user as a toast.
     */
    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        L.debug(TAG, "onTip msg: $msg")
        BellToast.showToast(msg)
    }

    private fun clearViewModel() {
        mViewModel.removeRemoteVideos()
    }

    /**
     * Does nothing unless both sides are present. If the current user owns the room and is the
     * left-side user, the local preview is attached, unless screen capture is active. Any other
     * viewer instead asks the live service not to mute the left user's remote stream and shows the
     * room cover over it. The right user's stream is always requested unmuted.
     */
    private fun showMultiVideo(liveMulti1: LiveMulti?, liveMulti2: LiveMulti?) {
        if (liveMulti1 != null && liveMulti2 != null) {
            mBinding.roomFlLiveLeftVideo.visibility = View.VISIBLE
            mBinding.roomFlLiveRightVideo.visibility = View.VISIBLE
            if (SC.get(IRoomService::class.java).roomSession.masterInfo
                    .isRoomOwner &&
                SC.get(IUserService::class.java).profile.userInfo.uid == liveMulti1.uid
            ) {
                if (!SC.get(IRoomService::class.java).roomSession.roomVideoInfo
                        .isOpenScreenCap
                ) {
                    mViewModel.switchRole(true)
                    setupLocalVideoView(liveMulti1.uid)
                }
            } else {
                SC.get(ILiveService::class.java)
                    .muteRemoteVideoStream(liveMulti1.uid.toInt(), false)
                showMultiPlayerCover()
            }
            SC.get(ILiveService::class.java)
                .muteRemoteVideoStream(liveMulti2.uid.toInt(), false)
        }
    }

    /**
     * Fills both sides with five placeholder seats and resets the score to 0:0. updateProgress
     * turns that score into a red bar of half the screen width.
     */
    private fun resetSeatAdapters() {
        setLeftSeatAdapter(padSeatList(mutableListOf()))
        setRightSeatAdapter(padSeatList(mutableListOf()))
        updateProgress(0, 0)
    }

    /**
     * The start overlay removes itself after 2 s, unless toggleStartOverlay(false) hides it
     * sooner.
     */
    private fun showStartOverlay() {
        mBinding.roomIvLivePkStart.visibility = View.VISIBLE
        handler.postDelayed({ hideStartOverlay() }, 2000)
    }


    /**
     * Shows the current room's cover over the left video frame, with the default cover drawable as
     * placeholder. hideLeftCover fades it out later.
     */
    fun showMultiPlayerCover() {
        mBinding.roomIvLiveLeftCover.visibility = View.VISIBLE
        L.debug(
            TAG, "setMultiPlayer cover: " +
                    SC.get(IRoomService::class.java).roomSession.roomInfo.cover
        )
        val cover =
            SC.get(IRoomService::class.java).roomSession.roomInfo.cover
        ImageLoadUtils.loadImageWithPlaceholder(context, cover, mBinding.roomIvLiveLeftCover, R.drawable.room_default_cover)

    }

    /**
     * Opens the award list for the current room, under its own fragment tag. Without an attached
     * activity the call is ignored.
     */
    fun showLeftAwardDialog() {
        if (activity != null) {
            val dialogFragment = LivePkAwardDialogFragment()
            val bundle = Bundle()
            bundle.putLong(
                "roomId",
                SC.get(IRoomService::class.java).roomSession.roomInfo.roomId
            )
            dialogFragment.arguments = bundle
            dialogFragment.show(activity!!.getSupportFragmentManager(), "LeftLivePkAwardDialog")
        }
    }
    /**
     * Opens the award list for the opponent room. It uses destRoomId, which is only meaningful
     * after updatePkData has run.
     */
    fun showRightAwardDialog() {
        if (activity != null) {
            val dialogFragment = LivePkAwardDialogFragment()
            val bundle = Bundle()
            bundle.putLong(
                "roomId",
                destRoomId
            )
            dialogFragment.arguments = bundle
            dialogFragment.show(activity!!.getSupportFragmentManager(), "RightLivePkAwardDialog")
        }
    }

    /**
     * The persistent tip replaces any timed tip. While it is visible, showTopBanner ignores new
     * timed messages.
     */
    fun showBanner(msg: String) {
        mBinding.roomLlLivePkTip.visibility = View.VISIBLE
        mBinding.roomLlLivePkTimedTip.visibility = View.GONE
        mBinding.roomTvLivePkTip.text = msg
    }

    /**
     * Skipped while the persistent tip is up. Otherwise the timed tip shows for 3 s. Each call
     * posts its own hide, so an earlier call's post can hide a newer message early.
     */
    fun showTopBanner(msg: String) {
        if (mBinding.roomLlLivePkTip.visibility == View.VISIBLE) return
        mBinding.roomLlLivePkTimedTip.visibility = View.VISIBLE
        mBinding.roomTvLivePkTimedTip.text = msg
        handler.postDelayed({ mBinding.roomLlLivePkTimedTip.visibility = View.GONE }, 3000)
    }

    /**
     * Lower-row counterpart of showBanner: the persistent lower tip hides the timed lower tip and
     * blocks showLowerBannerTimed.
     */
    fun showLowerBanner(msg: String) {
        mBinding.roomLlLivePkLowerTip.visibility = View.VISIBLE
        mBinding.roomLlLivePkLowerTimedTip.visibility = View.GONE
        mBinding.roomTvLivePkLowerTip.text = msg
    }
    /**
     * Lower-row counterpart of showTopBanner, also hidden after 3 s.
     */
    fun showLowerBannerTimed(msg: String) {
        if (mBinding.roomLlLivePkLowerTip.visibility == View.VISIBLE) return
        mBinding.roomLlLivePkLowerTimedTip.visibility = View.VISIBLE
        mBinding.roomTvLivePkLowerTimedTip.text = msg
        handler.postDelayed({ mBinding.roomLlLivePkLowerTimedTip.visibility = View.GONE }, 3000)
    }

    /**
     * Only the draw background and panels are hidden after 2 s. The result container stays visible
     * until hideResultViews runs.
     */
    private fun showDrawView() {
        L.info(TAG, "showPkDrawView")
        mBinding.roomClLivePkResult.visibility = View.VISIBLE
        mBinding.roomViewLivePkDrawBg.visibility = View.VISIBLE
        mBinding.roomLlLivePkDrawLeft.visibility = View.VISIBLE
        mBinding.roomLlLivePkDrawRight.visibility = View.VISIBLE
        handler.postDelayed({
            hideDrawView()
        }, 2000)
    }

    /**
     * Sets the left result icon to the lose image and the right one to the win image. After 2 s
     * only the background and fail panels are hidden; the icons stay.
     */
    private fun showFailView() {
        L.info(TAG, "showPkFailView")
        mBinding.roomClLivePkResult.visibility = View.VISIBLE
        mBinding.roomIvLivePkLeftResult.visibility = View.VISIBLE
        mBinding.roomIvLivePkRightResult.visibility = View.VISIBLE
        mBinding.roomViewLivePkResultBg.visibility = View.VISIBLE
        mBinding.roomLlLivePkFailRight.visibility = View.VISIBLE
        mBinding.roomLlLivePkFailLeft.visibility = View.VISIBLE
        mBinding.roomIvLivePkLeftResult.setImageResource(R.drawable.room_ic_live_pk_lose)
        mBinding.roomIvLivePkRightResult.setImageResource(R.drawable.room_ic_live_pk_win)
        mBinding.roomViewLivePkResultBg.setBackgroundResource(R.drawable.room_bg_live_pk_fail)
        handler.postDelayed({
            hideFailViewIcons()
        }, 2000)
    }

    /**
     * Runs at most once per battle, because it sets the session's isShowResultView flag before
     * showing anything. Repeated battle-data pushes after the end therefore do not replay the
     * result animation. The result code is read from the originate side, with different win values
     * depending on whether the current room originated the battle.
     */
    private fun handleFinishResult(livePkData: LivePkData) {
        if (!SC.get(IRoomService::class.java).roomSession.videoPkInfo.isShowResultView) {
            SC.get(IRoomService::class.java).roomSession.videoPkInfo
                .isShowResultView = true
            L.info(
                TAG, "showPkFinishView acceptResult: " + livePkData.acceptResult +
                        ", originateResult: " + livePkData.originateResult
            )
            if (livePkData.acceptResult == 2) { // draw
                showDrawView()
                bindDrawData(livePkData)
            } else {
                L.info(TAG, "showPkFinishView originateRoomId: " + livePkData.originateRoomId)
                if (livePkData.originateRoomId ==
                    SC.get(IRoomService::class.java).roomSession.roomInfo.roomId
                ) {
                    if (livePkData.originateResult == 1) {// win
                        showWinView()
                        bindWinData(livePkData)
                    } else { // fail
                        showFailView()
                        bindFailData(livePkData)
                    }
                } else {
                    if (livePkData.originateResult == 3) { // win
                        showWinView()
                        bindWinData(livePkData)
                    } else { // fail
                        showFailView()
                        bindFailData(livePkData)
                    }
                }
            }

        }

    }

    /**
     * A null tycoon shows nothing. Otherwise the tycoon's avatar and nick show for 2050 ms.
     */
    private fun showTycoon(tycoon: LivePkLocalTycoon?) {
        if (tycoon != null) {
            mBinding.roomLlLivePkTycoon.visibility = View.VISIBLE
            ImageLoadUtils.loadDefaultImage(context, tycoon.avatar, mBinding.roomIvLivePkTycoonAvatar)
            mBinding.roomTvLivePkTycoonNick.text = tycoon.nick
            handler.postDelayed({ mBinding.roomLlLivePkTycoon.visibility = View.GONE }, 2050)
        }
    }

    /**
     * Mirror of showFailView: the left icon shows the win image and the right one the lose image.
     * Only the background and win panels are hidden after 2 s.
     */
    private fun showWinView() {
        L.info(TAG, "showPkWinView")
        mBinding.roomClLivePkResult.visibility = View.VISIBLE
        mBinding.roomIvLivePkLeftResult.visibility = View.VISIBLE
        mBinding.roomIvLivePkRightResult.visibility = View.VISIBLE
        mBinding.roomViewLivePkResultBg.visibility = View.VISIBLE
        mBinding.roomLlLivePkWinLeft.visibility = View.VISIBLE
        mBinding.roomLlLivePkWinRight.visibility = View.VISIBLE
        mBinding.roomIvLivePkLeftResult.setImageResource(R.drawable.room_ic_live_pk_win)
        mBinding.roomIvLivePkRightResult.setImageResource(R.drawable.room_ic_live_pk_lose)
        mBinding.roomViewLivePkResultBg.setBackgroundResource(R.drawable.room_bg_live_pk_win)
        handler.postDelayed({
            hideWinViews()
        }, 2000)
    }

    /**
     * Drops the local preview and disables local video in the view model. Clearing localVideoReady
     * lets setupLocalVideoView attach again later.
     */
    fun resetLocalVideo() {
        localVideoReady = false
        mBinding.roomFlLiveLeftVideo.removeAllViews()
        mViewModel.removeLocalVideo()
        mViewModel.enableLocalVideo(false)
    }

    /**
     * Returns the whole panel to its idle state: timed result views, user card, countdown, result
     * container, seats and score, then the video frames and banners. pkActive is cleared first so
     * the next updatePkData is applied.
     */
    fun resetPkView() {
        L.debug(TAG, "resetPkView")
        pkActive = false
        hideWinViews()
        hideDrawView()
        hideFailViewIcons()
        hideUserCard()
        hideCountdown()
        hideResultViews()
        resetSeatAdapters()
        hidePkView()
    }

    /**
     * Acts only when the persistent tip is visible. A timed tip shown on its own is left to its 3
     * s auto-hide.
     */
    fun hideBanner() {
        if (mBinding.roomLlLivePkTip.visibility == View.VISIBLE) {
            mBinding.roomLlLivePkTip.visibility = View.GONE
            mBinding.roomLlLivePkTimedTip.visibility = View.GONE
        }
    }

    fun hideLowerBanner() {
        if (mBinding.roomLlLivePkLowerTip.visibility == View.VISIBLE) {
            mBinding.roomLlLivePkLowerTip.visibility = View.GONE
            mBinding.roomLlLivePkLowerTimedTip.visibility = View.GONE
        }
    }

    private fun hideDrawView() {
        mBinding.roomViewLivePkDrawBg.visibility = View.GONE
        mBinding.roomLlLivePkDrawLeft.visibility = View.GONE
        mBinding.roomLlLivePkDrawRight.visibility = View.GONE
    }

    private fun hideFailViewIcons() {
        mBinding.roomViewLivePkResultBg.visibility = View.GONE
        mBinding.roomLlLivePkFailRight.visibility = View.GONE
        mBinding.roomLlLivePkFailLeft.visibility = View.GONE
    }

    fun showUserCard(user: LivePkSeatUser, milli: Long) {
        mBinding.roomLlLivePkUserCard.visibility = View.VISIBLE
        ImageLoadUtils.loadDefaultImage(context, user.avatar, mBinding.roomIvLivePkUserCardAvatar)
        handler.postDelayed({ hideUserCard() }, milli)
    }

    private fun hideUserCard(){
        mBinding.roomLlLivePkUserCard.visibility = View.GONE
    }

    /**
     * Waits 100 ms, then fades the left cover out over 300 ms, but only if it is still visible at
     * that moment.
     */
    fun hideLeftCover() {
        L.info(TAG, "hideLeftCover")
        handler.postDelayed({
            if (mBinding.roomIvLiveLeftCover.visibility == View.VISIBLE) {
                AnimationUtils.animateVisibility(
                    mBinding.roomIvLiveLeftCover,
                    AnimationUtils.AnimationState.STATE_HIDDEN,
                    300L
                )
            }
        }, 100)
    }

    fun hideRightCover() {
        handler.postDelayed({
           if (mBinding.roomIvLiveRightCover.visibility == View.VISIBLE) {
                AnimationUtils.animateVisibility(
                    mBinding.roomIvLiveRightCover,
                    AnimationUtils.AnimationState.STATE_HIDDEN,
                    300L
                )
            }
        }, 100)
    }

    /**
     * The red team sits on the left only when redRoomId is the current room. For example, with red
     * = 300 and blue = 100 in the opponent's room, the left side shows 100 with the blue seats and
     * the right side shows 300 with the red seats.
     */
    fun updateGiftData(data: LivePkGiftData) {
        if (data.redRoomId ==
            SC.get(IRoomService::class.java).roomSession.roomInfo.roomId
        ) {
            updateProgress(data.redTotal, data.blueTotal)
            setLeftSeatAdapter(padSeatList(data.redUsersList))
            setRightSeatAdapter(padSeatList(data.blueUsersList))
        } else {
            updateProgress(data.blueTotal, data.redTotal)
            setLeftSeatAdapter(padSeatList(data.blueUsersList))
            setRightSeatAdapter(padSeatList(data.redUsersList))
        }
    }

    /**
     * Result code 2 is a draw. Otherwise the outcome depends on whether winRoomId is the current
     * room. Two seconds later, after the result panel's own 2 s hide, the local side's tycoon is
     * shown. The winner's tycoon is picked when winRoomId matches, even for a draw.
     */
    fun updatePkResult(data: LivePkFinishData) {
        L.info(TAG, "updatePkResultView result: " + data.result)
        if (data.result == 2) { // draw
            showDrawView()
            updateDrawData(data)
        } else if (data.winRoomId ==  //win
            SC.get(IRoomService::class.java).roomSession.roomInfo.roomId
        ) {
            showWinView()
            updateWinData(data)
        } else {    // fail
            showFailView()
            updateFailData(data)
        }
        handler.postDelayed({
            if (data.winRoomId == SC.get(IRoomService::class.java)
                    .roomSession.roomInfo.roomId
            ) {
                showTycoon(data.winLocalTycoon)
            } else {
                showTycoon(data.loseLocalTycoon)
            }
        }, 2000)
    }

    /**
     * Clears localVideoReady before the reset, so a later battle can attach the local preview
     * again.
     */
    fun finishPk() {
        L.debug(TAG, "finishPk")
        localVideoReady = false
        clearViewModel()
        resetPkView()
    }

    /**
     * Clears the guard and empties both video frames. The post on the right frame then defers
     * updatePkData to the main thread's queue, after the removals, so the new battle data is
     * applied to empty frames.
     */
    fun refreshPkData(livePkData: LivePkData?) {
        pkActive = false
        mBinding.roomFlLiveLeftVideo.removeAllViews()
        mBinding.roomFlLiveRightVideo.removeAllViews()
        mBinding.roomFlLiveRightVideo.post { updatePkData(livePkData) }
    }

    /**
     * liveMulti1 always describes the local room and liveMulti2 the opponent. The acceptor branch
     * is chosen when the room owner's uid equals acceptUid. Seat lists are replaced only when
     * non-empty, so an empty list keeps the current seats. A positive result code on the local
     * side means the battle already ended, and the finish view is shown.
     */
    fun updatePkData(livePkData: LivePkData?) {
        if (pkActive) return
        if (livePkData != null) {
            pkActive = true
            mBinding.roomLlLivePkContent.visibility = View.VISIBLE
            hideResultViews()
            val liveMulti1 = LiveMulti()
            val liveMulti2 = LiveMulti()

            if (SC.get(IRoomService::class.java).roomSession.roomInfo.uid ==
                livePkData.acceptUid
            ) { // local user is on the acceptor side
                liveMulti1.srcRoomId = livePkData.acceptRoomId
                liveMulti1.destRoomId = livePkData.originateRoomId
                liveMulti1.avatar = livePkData.acceptAvatar
                liveMulti1.cover = livePkData.acceptCover
                liveMulti1.agoraKey = livePkData.acceptAgoraKey
                liveMulti1.nick = livePkData.acceptNick
                liveMulti1.uid = livePkData.acceptUid
                liveMulti1.otherAgoraKey = livePkData.acceptOtherAgoraKey
                liveMulti1.userNo = livePkData.acceptUserNo
                liveMulti1.otherUid = livePkData.originateUid
                liveMulti2.srcRoomId = livePkData.originateRoomId
                liveMulti2.destRoomId = livePkData.acceptRoomId
                liveMulti2.avatar = livePkData.originateAvatar
                liveMulti2.cover = livePkData.originateCover
                liveMulti2.agoraKey = livePkData.originateAgoraKey
                liveMulti2.nick = livePkData.originateNick
                liveMulti2.uid = livePkData.originateUid
                liveMulti2.otherAgoraKey = livePkData.originateOtherAgoraKey
                liveMulti2.userNo = livePkData.originateUserNo
                if (livePkData.acceptUserRanks != null && livePkData.acceptUserRanks.size > 0) {
                    val seatDatas = padSeatList(livePkData.acceptUserRanks)
                    setLeftSeatAdapter(seatDatas)
                }
                if (livePkData.originateUserRanks != null && livePkData.originateUserRanks.size > 0) {
                    val seatDatas = padSeatList(livePkData.originateUserRanks)
                    setRightSeatAdapter(seatDatas)
                }
                updateProgress(livePkData.acceptTotal, livePkData.originateTotal)
                if (livePkData.acceptResult > 0) {
                    handleFinishResult(livePkData)
                }
            } else { // local user is on the originator side
                liveMulti1.srcRoomId = livePkData.originateRoomId
                liveMulti1.destRoomId = livePkData.acceptRoomId
                liveMulti1.avatar = livePkData.originateAvatar
                liveMulti1.cover = livePkData.originateCover
                liveMulti1.agoraKey = livePkData.originateAgoraKey
                liveMulti1.nick = livePkData.originateNick
                liveMulti1.uid = livePkData.originateUid
                liveMulti1.otherAgoraKey = livePkData.originateOtherAgoraKey
                liveMulti1.userNo = livePkData.originateUserNo
                liveMulti1.otherUid = livePkData.acceptUid
                liveMulti2.srcRoomId = livePkData.acceptRoomId
                liveMulti2.destRoomId = livePkData.originateRoomId
                liveMulti2.avatar = livePkData.acceptAvatar
                liveMulti2.cover = livePkData.acceptCover
                liveMulti2.agoraKey = livePkData.acceptAgoraKey
                liveMulti2.nick = livePkData.acceptNick
                liveMulti2.uid = livePkData.acceptUid
                liveMulti2.otherAgoraKey = livePkData.acceptOtherAgoraKey
                liveMulti2.userNo = livePkData.acceptUserNo
                if (livePkData.originateUserRanks != null && livePkData.originateUserRanks.size > 0) {
                    val seatDatas = padSeatList(livePkData.originateUserRanks)
                    setLeftSeatAdapter(seatDatas)
                }
                if (livePkData.acceptUserRanks != null && livePkData.acceptUserRanks.size > 0) {
                    val seatDatas = padSeatList(livePkData.acceptUserRanks)
                    setRightSeatAdapter(seatDatas)
                }
                updateProgress(livePkData.originateTotal, livePkData.acceptTotal)
                if (livePkData.originateResult > 0) {
                    handleFinishResult(livePkData)
                }
            }
            // Saved for showRightAwardDialog.
            destRoomId = liveMulti1.destRoomId

            L.info(TAG, "updateDataView")
            // Only the owner of the local room starts the cross-room link. In RTC mode the view
            // model connects to the other room by id and uid. Otherwise a channel media relay is
            // started with the room ids as strings and both keys.
            if (liveMulti1.uid ==
                SC.get(IRoomService::class.java).roomSession.roomInfo.uid &&
                SC.get(IRoomService::class.java).roomSession.masterInfo
                    .isRoomOwner
            ) {
                if (mViewModel.isRtcMode()) {
                    mViewModel.connectOtherRoom(liveMulti1.destRoomId, liveMulti1.otherUid)
                } else {
                    mViewModel.startChannelMediaRelay(
                        liveMulti1.srcRoomId.toString(),
                        liveMulti1.destRoomId.toString(),
                        liveMulti1.agoraKey,
                        liveMulti1.otherAgoraKey,
                        liveMulti1.uid.toInt()
                    )
                }
            }
            // The opponent's cover is shown over the right frame until hideRightCover fades it.
            // showMultiVideo then wires both video streams.
            val cover = liveMulti2.cover
            ImageLoadUtils.loadImageWithPlaceholder(context, cover, mBinding.roomIvLiveRightCover, R.drawable.room_default_cover)
            mBinding.roomIvLiveRightCover.visibility = View.VISIBLE
            showMultiVideo(liveMulti1, liveMulti2)
        }
    }

    /**
     * Fail counterpart of bindWinData: the local room's entry takes the main fail slot and the
     * opponent the "Other" slot, decided by comparing acceptRoomId with the current room id.
     */
    private fun bindFailData(data: LivePkData) {
        val acceptRoomId = data.acceptRoomId
        val currentRoomId =
            SC.get(IRoomService::class.java).roomSession.roomInfo.roomId
        if (acceptRoomId == currentRoomId){
            ImageLoadUtils.loadDefaultImage(
                context,
                data.originateAvatar,
                mBinding.roomIvLivePkFailOtherAvatar
            )
            mBinding.roomTvLivePkFailOtherNick.text = data.originateNick
            mBinding.roomTvLivePkFailOtherTotal.text = "${data.originateTotal}"
            ImageLoadUtils.loadDefaultImage(
                context,
                data.acceptAvatar,
                mBinding.roomIvLivePkFailAvatar
            )
            mBinding.roomTvLivePkFailNick.text = data.acceptNick
            mBinding.roomTvLivePkFailTotal.text = "${data.acceptTotal}"
        }else {
            ImageLoadUtils.loadDefaultImage(
                context,
                data.acceptAvatar,
                mBinding.roomIvLivePkFailOtherAvatar
            )
            mBinding.roomTvLivePkFailOtherNick.text = data.acceptNick
            mBinding.roomTvLivePkFailOtherTotal.text = "${data.acceptTotal}"
            ImageLoadUtils.loadDefaultImage(
                context,
                data.originateAvatar,
                mBinding.roomIvLivePkFailAvatar
            )
            mBinding.roomTvLivePkFailNick.text = data.originateNick
            mBinding.roomTvLivePkFailTotal.text = "${data.originateTotal}"
        }
    }

    /**
     * Called only when the current room lost, so the loser fills the main fail slot and the winner
     * the "Other" slot.
     */
    private fun updateFailData(data: LivePkFinishData) {
        L.info(
            TAG, "updatePkFailData win: "
                    + data.winRewardTotal + ", fail: " + data.loseRewardTotal
        )
        ImageLoadUtils.loadDefaultImage(
            context,
            data.winAvatar,
            mBinding.roomIvLivePkFailOtherAvatar
        )
        mBinding.roomTvLivePkFailOtherNick.text = data.winNick
        mBinding.roomTvLivePkFailOtherTotal.text = "${data.winRewardTotal}"
        ImageLoadUtils.loadDefaultImage(
            context,
            data.loseAvatar,
            mBinding.roomIvLivePkFailAvatar
        )
        mBinding.roomTvLivePkFailNick.text = data.loseNick
        mBinding.roomTvLivePkFailTotal.text = "${data.loseRewardTotal}"
    }

    /**
     * The local variable called uid holds the current room id. Whichever of the win and lose
     * entries belongs to the current room goes to the main draw slot, and the other entry fills
     * the "Other" slot.
     */
    private fun updateDrawData(data: LivePkFinishData) {
        val pkWinRoomId = data.winRoomId
        val uid =
            SC.get(IRoomService::class.java).roomSession.roomInfo.roomId
        if (uid == pkWinRoomId) {
            ImageLoadUtils.loadDefaultImage(
                context,
                data.winAvatar,
                mBinding.roomIvLivePkDrawAvatar
            )
            mBinding.roomTvLivePkDrawNick.text = data.winNick
            mBinding.roomTvLivePkDrawTotal.text = "${data.winRewardTotal}"
            ImageLoadUtils.loadDefaultImage(
                context,
                data.loseAvatar,
                mBinding.roomIvLivePkDrawOtherAvatar
            )
            mBinding.roomTvLivePkDrawOtherNick.text = data.loseNick
            mBinding.roomTvLivePkDrawOtherTotal.text = "${data.loseRewardTotal}"
        } else {
            ImageLoadUtils.loadDefaultImage(
                context,
                data.winAvatar,
                mBinding.roomIvLivePkDrawOtherAvatar
            )
            mBinding.roomTvLivePkDrawOtherNick.text = data.winNick
            mBinding.roomTvLivePkDrawOtherTotal.text = "${data.winRewardTotal}"
            ImageLoadUtils.loadDefaultImage(
                context,
                data.loseAvatar,
                mBinding.roomIvLivePkDrawAvatar
            )
            mBinding.roomTvLivePkDrawNick.text = data.loseNick
            mBinding.roomTvLivePkDrawTotal.text = "${data.loseRewardTotal}"
        }
    }

    /**
     * Unlike bindWinData and bindFailData, the local side is chosen by comparing the room owner's
     * uid with acceptUid, not by comparing room ids.
     */
    private fun bindDrawData(livePkData: LivePkData) {
        val selfUid =
            SC.get(IRoomService::class.java).roomSession.roomInfo.uid
        if (selfUid ==livePkData.acceptUid){
            ImageLoadUtils.loadDefaultImage(
                context,
                livePkData.acceptAvatar,
                mBinding.roomIvLivePkDrawAvatar
            )
            mBinding.roomTvLivePkDrawNick.text = livePkData.acceptNick
            mBinding.roomTvLivePkDrawTotal.text = "${livePkData.acceptTotal}"

             ImageLoadUtils.loadDefaultImage(
                context,
                livePkData.originateAvatar,
                mBinding.roomIvLivePkDrawOtherAvatar
            )
            mBinding.roomTvLivePkDrawOtherNick.text = livePkData.originateNick
            mBinding.roomTvLivePkDrawOtherTotal.text = "${livePkData.originateTotal}"
        }else{
            ImageLoadUtils.loadDefaultImage(
                context,
                livePkData.acceptAvatar,
                mBinding.roomIvLivePkDrawOtherAvatar
            )
            mBinding.roomTvLivePkDrawOtherNick.text = livePkData.acceptNick
            mBinding.roomTvLivePkDrawOtherTotal.text = "${livePkData.acceptTotal}"

            ImageLoadUtils.loadDefaultImage(
                context,
                livePkData.originateAvatar,
                mBinding.roomIvLivePkDrawAvatar
            )
            mBinding.roomTvLivePkDrawNick.text = livePkData.originateNick
            mBinding.roomTvLivePkDrawTotal.text = "${livePkData.originateTotal}"
        }
    }

    /**
     * Pads the list with empty seats up to five entries, or cuts it down to the first five.
     */
    private fun padSeatList(data: MutableList<LivePkSeatUser>): MutableList<LivePkSeatUser> {
        // The input list is changed in place when it is short. For example, two ranked users get
        // three placeholders appended, giving five. A list of seven returns a view of its first
        // five entries, not a copy.
        return when {
            data.size < 5 -> {
                for (i in 1..(5 - data.size)) {
                    data.add(getDefaultPkUser())
                }
                data
            }

            data.size > 5 -> data.subList(0, 5)
            else -> data
        }
    }

    /**
     * Placeholder seat with blank text and zero numbers, used to fill empty slots up to five.
     */
    private fun getDefaultPkUser(): LivePkSeatUser {
        return LivePkSeatUser(
            "",
            "",
            0,
            "",
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0
        )
    }

    /**
     * time is in seconds and is multiplied by 1000 before formatting. Stage 1 and stage 3 only
     * update the text, and stage 3 also hides the countdown images. In stage 2, 1 to 5 show a
     * shrinking digit image, 10, 20 and 30 show a tip image for 2 s, and any other value hides
     * both images. In every stage-2 case the countdown text is still updated.
     */
    fun updateCountdown(time: Int, type: Int) {
        when (type) {
            1 -> {
                val timeDesc =
                    TimeUtil.formatTime(time * 1000L)
                val countdown = context.getString(R.string.room_live_pk_countdown_first_stage, timeDesc)
                setCountdownText(countdown)
            }
            2 -> {
                if(time == 1){
                    mBinding.roomIvLivePkCountdown.visibility = View.VISIBLE
                    mBinding.roomIvLivePkCountdown.setImageResource(R.drawable.room_ic_live_pk_countdown_1)
                    animateScaleDown(mBinding.roomIvLivePkCountdown)
                }else if(time == 2){
                    mBinding.roomIvLivePkCountdown.visibility = View.VISIBLE
                    mBinding.roomIvLivePkCountdown.setImageResource(R.drawable.room_ic_live_pk_countdown_2)
                    animateScaleDown(mBinding.roomIvLivePkCountdown)
                }else if(time == 3){
                    mBinding.roomIvLivePkCountdown.visibility = View.VISIBLE
                    mBinding.roomIvLivePkCountdown.setImageResource(R.drawable.room_ic_live_pk_countdown_3)
                    animateScaleDown(mBinding.roomIvLivePkCountdown)
                }else if(time == 4){
                    mBinding.roomIvLivePkCountdown.visibility = View.VISIBLE
                    mBinding.roomIvLivePkCountdown.setImageResource(R.drawable.room_ic_live_pk_countdown_4)
                    animateScaleDown(mBinding.roomIvLivePkCountdown)
                }else if(time == 5){
                    mBinding.roomIvLivePkCountdown.visibility = View.VISIBLE
                    mBinding.roomIvLivePkCountdown.setImageResource(R.drawable.room_ic_live_pk_countdown_5)
                    animateScaleDown(mBinding.roomIvLivePkCountdown)
                }else if(time == 10){
                    mBinding.roomIvLivePkCountdownTip.visibility = View.VISIBLE
                    mBinding.roomIvLivePkCountdownTip.setImageResource(R.drawable.room_ic_live_pk_countdown_10)
                    handler.postDelayed({
                        mBinding.roomIvLivePkCountdownTip.visibility = View.GONE
                    },2000)
                }else if(time == 20){
                    mBinding.roomIvLivePkCountdownTip.visibility = View.VISIBLE
                    mBinding.roomIvLivePkCountdownTip.setImageResource(R.drawable.room_ic_live_pk_countdown_20)
                    handler.postDelayed({
                        mBinding.roomIvLivePkCountdownTip.visibility = View.GONE
                    },2000)
                }else if(time == 30){
                    mBinding.roomIvLivePkCountdownTip.visibility = View.VISIBLE
                    mBinding.roomIvLivePkCountdownTip.setImageResource(R.drawable.room_ic_live_pk_countdown_30)
                    handler.postDelayed({
                        mBinding.roomIvLivePkCountdownTip.visibility = View.GONE
                    },2000)
                }else{
                    hideCountdown()
                }
                val timeDesc =
                    TimeUtil.formatTime(time * 1000L)
                val countdown = context.getString(R.string.room_live_pk_countdown_second_stage, timeDesc)

                setCountdownText(countdown)


            }
            3 -> {
                val timeDesc =
                    TimeUtil.formatTime(time * 1000L)
                val countdown = context.getString(R.string.room_live_pk_countdown_third_stage, timeDesc)
                setCountdownText(countdown)
                hideCountdown()
            }
        }
    }
    /**
     * Shrinks the image from full size to one tenth on both axes together over 950 ms.
     */
    private fun animateScaleDown(view: ImageView){
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f)
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleXAnimator).with(scaleYAnimator)
        animatorSet.duration = 950
        animatorSet.start()
    }

    /**
     * Hides both the big digit image and the tip image.
     */
    private fun hideCountdown() {
        mBinding.roomIvLivePkCountdown.clearAnimation()
        mBinding.roomIvLivePkCountdownTip.visibility = View.GONE
        mBinding.roomIvLivePkCountdown.visibility = View.GONE
    }

    /**
     * Local side chosen by acceptRoomId against the current room id. Unlike updatePkData, both
     * seat lists are always replaced, so an empty rank list becomes five placeholders.
     */
    fun updateSeatsFromData(data: LivePkData) {
        if (data.acceptRoomId ==
            SC.get(IRoomService::class.java).roomSession.roomInfo.roomId
        ) {
            updateProgress(data.acceptTotal, data.originateTotal)
            val leftDatas = padSeatList(data.acceptUserRanks)
            setLeftSeatAdapter(leftDatas)
            val rightDatas = padSeatList(data.originateUserRanks)
            setRightSeatAdapter(rightDatas)
        } else {
            updateProgress(data.originateTotal, data.acceptTotal)
            val leftDatas = padSeatList(data.originateUserRanks)
            setLeftSeatAdapter(leftDatas)
            val rightDatas = padSeatList(data.acceptUserRanks)
            setRightSeatAdapter(rightDatas)
        }
    }

    /**
     * Attaches the remote user's video to the right frame. The uid is narrowed to Int for the live
     * service.
     */
    fun setRightVideoView(uid: Long) {
        val liveService: ILiveManager = SC.get(ILiveService::class.java)
        liveService.setupRemoteVideo(mBinding.roomFlLiveRightVideo, uid.toInt(), true)
    }
    /**
     * Same as setRightVideoView, but for the left frame.
     */
    fun setLeftVideoView(uid: Long) {
        val liveService: ILiveManager = SC.get(ILiveService::class.java)
        liveService.setupRemoteVideo(mBinding.roomFlLiveLeftVideo, uid.toInt(), true)
    }
    /**
     * In RTC mode the local video goes straight into the left frame. Otherwise the room cover is
     * shown first, any old local video is removed, the new one is attached after 200 ms, and the
     * cover fade is scheduled at 600 ms. Because hideLeftCover adds its own 100 ms delay, the fade
     * starts about 700 ms after the call.
     */
    fun setupLocalVideoView(uid: Long) {
        if (localVideoReady) return

        localVideoReady = true
        mBinding.roomFlLiveLeftVideo.removeAllViews()
        L.info(
            TAG,
            "roomFlLiveLeftVideo visibility is: " + (mBinding.roomFlLiveLeftVideo.visibility == View.VISIBLE)
        )
        if (mViewModel.isRtcMode()) {
            mViewModel.setupLocalVideo(mBinding.roomFlLiveLeftVideo, uid.toInt())
        } else {
            // 展示本地用户的头像
            mBinding.roomIvLiveLeftCover.visibility = View.VISIBLE
            val cover: String =
                SC.get(IRoomService::class.java).roomSession.roomInfo.cover
            ImageLoadUtils.loadImageWithPlaceholder(context, cover, mBinding.roomIvLiveLeftCover, R.drawable.room_default_cover)
            // 先移除。后添加
            mViewModel.removeLocalVideo()
            handler.postDelayed(
                {
                    mViewModel.setupLocalVideo(mBinding.roomFlLiveLeftVideo, uid.toInt())
                },
                200
            )
            handler.postDelayed(
                { hideLeftCover() },
                600
            )
        }
    }

    /**
     * The red bar's width is the red share of the screen width. For example, on a 1080 px screen
     * with red 300 and blue 100, the width is 300 / 400 × 1080 = 810. With both scores at 0 the
     * width is half the screen, with only red at 0 it is 0, and with only blue at 0 it is the full
     * width.
     */
    private fun updateProgress(redValue: Long, blueValue: Long) {
        L.info(TAG, "updatePkProcess redValue: $redValue, blueValue: $blueValue")
        mBinding.roomTvLivePkRedValue.text = redValue.toString()
        mBinding.roomTvLivePkBlueValue.text = blueValue.toString()

        val rightLLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (redValue == 0L && blueValue == 0L) {
            rightLLayoutParams.width = DensityUtil.getScreenWidth(context) / 2
        } else if (redValue == 0L) {
            rightLLayoutParams.width = 0
        } else if (blueValue == 0L) {
            rightLLayoutParams.width = DensityUtil.getScreenWidth(context)
        } else {
            val progress =
                redValue.toFloat() / (redValue + blueValue).toFloat() * DensityUtil.getScreenWidth(
                    context
                ).toFloat()
            rightLLayoutParams.width = progress.toInt()
        }
        rightLLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        mBinding.roomViewLivePkRedProgress.layoutParams = rightLLayoutParams

        val vsLayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        vsLayoutParams.width =
            BaseApp.gContext.getResources().getDimension(R.dimen.room_live_pk_vs_size).toInt()
        vsLayoutParams.height = BaseApp.gContext.getResources().getDimension(R.dimen.room_live_pk_vs_size).toInt()
        val vsWidth =
            BaseApp.gContext.getResources().getDimension(R.dimen.room_live_pk_vs_offset).toInt()
        // The VS marker sits near the bar's edge at start = width − offset. Suppose the offset is
        // 20 px and the marker is 40 px: 810 gives a margin of 790. If that would push the marker
        // past the screen's right edge, it is placed at width − size instead. If the width is not
        // larger than the offset, no margin is set.
        if (redValue > blueValue) {
            if (rightLLayoutParams.width > vsWidth) {
                val start = rightLLayoutParams.width - vsWidth
                val end = rightLLayoutParams.width -
                        BaseApp.gContext.getResources()
                            .getDimension(R.dimen.room_live_pk_vs_size).toInt()
                if (vsLayoutParams.width + start > DensityUtil.getScreenWidth(context)) {
                    vsLayoutParams.setMarginStart(end)
                } else {
                    vsLayoutParams.setMarginStart(start)
                }
            }
            mBinding.roomIvLivePkVs.setImageResource(R.drawable.room_ic_live_pk_vs_red)
        } else if (redValue < blueValue) {
            if (rightLLayoutParams.width > vsWidth) {
                val start = rightLLayoutParams.width - vsWidth
                val end = rightLLayoutParams.width -
                        BaseApp.gContext.getResources()
                            .getDimension(R.dimen.room_live_pk_vs_size).toInt()
                if (vsLayoutParams.width + start > DensityUtil.getScreenWidth(context)) {
                    vsLayoutParams.setMarginStart(end)
                } else {
                    vsLayoutParams.setMarginStart(start)
                }
            }
            mBinding.roomIvLivePkVs.setImageResource(R.drawable.room_ic_live_pk_vs_blue)
        } else {
            // On a tie the marker is centred and uses the red image.
            vsLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            mBinding.roomIvLivePkVs.setImageResource(R.drawable.room_ic_live_pk_vs_red)
        }
        vsLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.room_live_pk_progress_layout)
        vsLayoutParams.topMargin = BaseApp.gContext.getResources().getDimension(R.dimen.room_live_pk_vs_top_margin).toInt()
        mBinding.roomIvLivePkVs.layoutParams = vsLayoutParams
    }

    /**
     * A reversed copy is shown, so the caller's list is left unchanged. For example, [A, B, C, D,
     * E] is displayed as [E, D, C, B, A]. The layout manager and spacing decoration are added only
     * when the adapter is first created, so they are never stacked.
     */
    private fun setLeftSeatAdapter(data: List<LivePkSeatUser>) {
        val newData: MutableList<LivePkSeatUser> = ArrayList(data)
        newData.reverse()
        if (leftSeatAdapter == null) {
            leftSeatAdapter =
                LivePkSeatAdapter(newData).apply { setReversed(true) }
            mBinding.roomRvLivePkLeftSeat.setLayoutManager(GridWrapContentLLManager(context, 5))
            mBinding.roomRvLivePkLeftSeat.addItemDecoration(
                GridSpacingItemDecoration(
                    0,
                    BaseApp.gContext.getResources().getDimension(R.dimen.room_live_pk_seat_spacing).toInt(),
                    false
                )
            )
            mBinding.roomRvLivePkLeftSeat.setAdapter(leftSeatAdapter)
        } else {
            leftSeatAdapter!!.setNewData(newData)
        }
    }

    /**
     * Unlike the left side, the list is passed to the adapter as given, in original order and
     * without a copy.
     */
    private fun setRightSeatAdapter(data: MutableList<LivePkSeatUser>) {
        if (rightSeatAdapter == null) {
            rightSeatAdapter = LivePkSeatAdapter(data).apply { setReversed(false) }
            mBinding.roomRvLivePkRightSeat.setLayoutManager(GridWrapContentLLManager(context, 5))
            mBinding.roomRvLivePkRightSeat.addItemDecoration(
                GridSpacingItemDecoration(
                    0,
                    BaseApp.gContext.getResources().getDimension(R.dimen.room_live_pk_seat_spacing).toInt(),
                    false
                )
            )
            mBinding.roomRvLivePkRightSeat.setAdapter(rightSeatAdapter)
        } else {
            rightSeatAdapter!!.setNewData(data)
        }
    }

    /**
     * true shows the overlay with its 2 s auto-hide, and false hides it at once.
     */
    fun toggleStartOverlay(isShow: Boolean) {
        if (isShow) {
            showStartOverlay()
        } else {
            hideStartOverlay()
        }
    }

    private fun hideStartOverlay() {
        mBinding.roomIvLivePkStart.visibility = View.GONE
    }

    /**
     * Cancels any pending image load into the left cover before the base teardown.
     */
    override fun onDestroy() {
        Glide.with(BaseApp.gContext).clear(mBinding.roomIvLiveLeftCover)
        super.onDestroy()
    }
}
