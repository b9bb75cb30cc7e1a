/*
 * Shows the room PK panel and moves it through its stages. startPk fills both sides from the room
 * session and the view model, collapses the panel and schedules the score bar. When the state is 4
 * it also slides in the start panels. refreshPkData and updateCountdown update the bar, rank list,
 * countdown images and tip text as data arrives, and showPkResult slides in a draw, win or lose
 * pair. Each slide-in panel is held for two seconds by startDurationAnimation and then hidden.
 * Delayed steps are posted to the view's handler through companion helpers that take the view as
 * an argument.
 */
package com.jaldavia.room.audio.pk

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.language.LanguageHelper
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomViewAudioPkBinding
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomChairMode
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.AudioPkData
import com.jaldavia.service.api.room.bean.PkTycoon
import com.jaldavia.ui.mvvm.MVVMBaseFrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil

/**
 * Room PK panel. The left side always shows this room, using the cover and title from the room
 * session. The right side shows the opponent from mViewModel.getPkInfo(). The panel also holds a score
 * bar, the countdown images, the result panels and the tycoon card.
 */
class RoomPkView : MVVMBaseFrameLayout<RoomPkVM> {
    /**
     * Created on the first setRankAdapter call; later calls reuse it and only swap its data.
     */
    private var rankAdapter: PkRankAdapter? = null
    /**
     * Tracks the toggle's state. startPk forces it to false and collapses the layout, so the first
     * tap after startPk expands the panel.
     */
    private var expanded = true
    /**
     * Assigned in initView, which every constructor calls. It is inflated with attachToRoot true,
     * so the layout becomes a child of this view.
     */
    private lateinit var mBinding: RoomViewAudioPkBinding

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }


    /**
     * Shows both start panels and slides them in from opposite sides. 500 ms later it scales up
     * the PK icon. When each slide ends, the panel is held for 2 s and then hidden, together with
     * the PK and draw icons.
     */
    private fun showPkPlayAnimation() {
        mBinding.roomFlPkLeft.visibility = VISIBLE
        startLeftAnim(mBinding.roomFlPkLeft)

        mBinding.roomFlPkRight.visibility = VISIBLE
        startRightAnim(mBinding.roomFlPkRight)

        //触发pk 特效
        handler.postDelayed({ animatePkIcon(this@RoomPkView) }, 500)

    }

    /**
     * Uses the slide-in-from-right animation, or slide-in-from-left when LanguageHelper.isAr is
     * true, so the right panel enters from the mirrored side. startLeftAnim makes the opposite
     * choice.
     */
    private fun startRightAnim(view: View) {
        val label_anim: Animation = if (LanguageHelper.isAr) {
            AnimationUtils.loadAnimation(context, R.anim.room_pk_slide_in_left)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.room_pk_slide_in_right)
        }
        // Keeps the view at the animation's end position instead of snapping back to where it
        // started.
        label_anim.fillAfter = true
        label_anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                // Starts the 2-second hold, after which the panel goes GONE.
                continueDurationAnim(this@RoomPkView, view)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(label_anim)
    }

    /**
     * Writes both scores and sets the left bar's width to this room's share of the progress
     * container. It then positions the flag near the edge of that bar. The container width is 0
     * until it has been laid out, and then every computed width is 0 too.
     */
    private fun updatePkProcess(leftValue: Long, rightValue: Long) {
        L.info(TAG, "updatePkProcess leftValue: $leftValue, rightValue: $rightValue")
        mBinding.roomTvPkLeftNum.text = leftValue.toString()
        mBinding.roomTvPkRightNum.text = rightValue.toString()
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        val totalWidth: Int = mBinding.roomLlPkProgress.width
        L.info(TAG, "updatePkProcess totalWidth: $totalWidth")
        // A tie, including 0 to 0, splits the bar evenly; for example, a width of 300 gives the
        // left bar 150.
        if ((leftValue == 0L && rightValue == 0L) || leftValue == rightValue) {
            layoutParams.width = totalWidth / 2
        } else if (leftValue == 0L) {
            layoutParams.width = 0
        } else if (rightValue == 0L) {
            layoutParams.width = totalWidth
        } else {
            // Float division keeps the share fractional. For example, left 30, right 90 and width
            // 400 give 30 / 120 * 400 = 100.
            val leftWidth = leftValue / (leftValue + rightValue).toFloat() * totalWidth
            layoutParams.width = leftWidth.toInt()
        }

        L.info(TAG, "updatePkProcess params.width: ${layoutParams.width}")
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT

        mBinding.roomViewPkProgressLeft.layoutParams = layoutParams

        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        // A fresh RelativeLayout params object is built each time, so margins or rules from an
        // earlier call never carry over.
        lp.width = BaseApp.gContext.resources.getDimension(R.dimen.room_pk_progress_flag_width).toInt()
        lp.height = BaseApp.gContext.resources.getDimension(R.dimen.room_pk_progress_flag_height).toInt()
        // The flag's start margin is the left bar width minus this offset. It is only applied when
        // the bar is wider than the offset; otherwise the margin stays 0 and the flag sits at the
        // start.
        val halfMarginStart = BaseApp.gContext.resources.getDimension(R.dimen.room_pk_progress_flag_offset).toInt()
        if (leftValue > rightValue) {
            if (layoutParams.width > halfMarginStart) {
                BaseApp.gContext.resources.getDimension(R.dimen.room_pk_progress_flag_height)
                val dimension = layoutParams.width - halfMarginStart
                lp.marginStart = dimension
            }
        } else if (leftValue < rightValue) {
            // When the opponent leads and flag width plus margin would run past the container, it
            // uses the bar width minus the flag-height dimension instead, pulling the flag back
            // inside.
            if (layoutParams.width > halfMarginStart) {
                val dimension1 = layoutParams.width - halfMarginStart
                val dimension =
                    layoutParams.width - BaseApp.gContext.resources.getDimension(R.dimen.room_pk_progress_flag_height).toInt()

                if (lp.width + dimension1 > totalWidth) {
                    lp.marginStart = dimension
                } else {
                    lp.marginStart = dimension1
                }
            }
        } else {
            // Equal scores center the flag with no margin.
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
        }

        mBinding.roomIvPkProgressFlag.layoutParams = lp
    }

    //展示倒计时
    private fun updateCountdownImage(time: Int, type: Int) {
        when (type) {
            4 -> {
                when (time) {
                    5 -> {
                        mBinding.roomIvPkCountdown2.visibility = VISIBLE
                        // The background is shown at 5, and the cases 4 to 1 do not set it again.
                        // It stays visible until a later time falls into the else branch and hides
                        // it.
                        mBinding.roomIvPkCountdownBg.visibility = VISIBLE

                        mBinding.roomIvPkCountdown2.setImageResource(R.drawable.room_pk_countdown_5)
                        startScaleDownAnim(mBinding.roomIvPkCountdown2)
                    }

                    4 -> {
                        mBinding.roomIvPkCountdown2.visibility = VISIBLE

                        mBinding.roomIvPkCountdown2.setImageResource(R.drawable.room_pk_countdown_4)
                        startScaleDownAnim(mBinding.roomIvPkCountdown2)
                    }

                    3 -> {
                        mBinding.roomIvPkCountdown2.visibility = VISIBLE
                        mBinding.roomIvPkCountdown2.setImageResource(R.drawable.room_pk_countdown_3)
                        startScaleDownAnim(mBinding.roomIvPkCountdown2)
                    }

                    2 -> {
                        mBinding.roomIvPkCountdown2.visibility = VISIBLE
                        mBinding.roomIvPkCountdown2.setImageResource(R.drawable.room_pk_countdown_2)
                        startScaleDownAnim(mBinding.roomIvPkCountdown2)
                    }


                    1 -> {
                        mBinding.roomIvPkCountdown2.visibility = VISIBLE
                        mBinding.roomIvPkCountdown2.setImageResource(R.drawable.room_pk_countdown_1)
                        startScaleDownAnim(mBinding.roomIvPkCountdown2)
                    }

                    10 -> {
                        mBinding.roomIvPkCountdown1.visibility = VISIBLE
                        mBinding.roomIvPkCountdownBg.visibility = VISIBLE
                        mBinding.roomIvPkCountdown1.setImageResource(R.drawable.room_pk_countdown_10)
                        startScaleDownAnim(mBinding.roomIvPkCountdown1)
                    }

                    20 -> {
                        mBinding.roomIvPkCountdown1.visibility = VISIBLE
                        mBinding.roomIvPkCountdownBg.visibility = VISIBLE
                        mBinding.roomIvPkCountdown1.setImageResource(R.drawable.room_pk_countdown_20)
                        startScaleDownAnim(mBinding.roomIvPkCountdown1)
                    }
                    30 -> {
                        mBinding.roomIvPkCountdown1.visibility = VISIBLE
                        mBinding.roomIvPkCountdownBg.visibility = VISIBLE
                        mBinding.roomIvPkCountdown1.setImageResource(R.drawable.room_pk_countdown_30)
                        startScaleDownAnim(mBinding.roomIvPkCountdown1)
                    }
                    else -> {
                        hideCountdownImages()
                    }


                }
                // Runs for every time in type 4, including the ones that hide the images, giving
                // text such as "<label> 7s".
                setTipText("${ResUtils.getText(R.string.room_pk_fight_countdown)} ${time}s")

            }

            5 -> {
                // The settle countdown changes only the text and leaves any countdown images as
                // they are.
                setTipText("${ResUtils.getText(R.string.room_pk_settle_countdown)} ${time}s")
            }


        }
    }

    private fun setTipText(text: String) {
        mBinding.roomTvPkTip.text = text
    }

    /**
     * Hides both countdown images and their shared background.
     */
    private fun hideCountdownImages() {
        mBinding.roomIvPkCountdown2.clearAnimation()
        mBinding.roomIvPkCountdownBg.visibility = GONE
        mBinding.roomIvPkCountdown2.visibility = GONE
        mBinding.roomIvPkCountdown1.clearAnimation()
        mBinding.roomIvPkCountdown1.visibility = GONE
    }


    /**
     * Inflates the layout and wires three clicks. The rule icon sends a web-dialog event with the
     * rule URL and type 2. The arrow row toggles between the expanded and collapsed sections. The
     * match text sends a match-dialog event with 5.
     */
    private fun initView(context: Context?) {
        mBinding = RoomViewAudioPkBinding.inflate(LayoutInflater.from(context), this, true)
        //规则点击
        mBinding.roomIvPkRule.setOnClickListener(View.OnClickListener {
            //打开玩法说明界面
            val bundle = Bundle()
            bundle.putString("url", WebUrl.getVoiceRoomPkRuleUrl())
            bundle.putInt("type", 2)
            CoreUtils.send(HomeEvent.OnShowBaseWebViewDialogFragment(bundle))
        })

        mBinding.roomLlPkToggle.setOnClickListener {
            // The if expression returns the new state. From expanded it hides both expand
            // sections, shows the collapse section and returns false; the other branch does the
            // reverse and returns true.
            expanded = if (expanded) {
                mBinding.roomIvPkArrow.setImageResource(R.drawable.room_pk_arrow_collapsed)
                mBinding.roomLlPkExpand.visibility = GONE
                mBinding.roomLlPkExpandBottom.visibility = GONE
                mBinding.roomLlPkCollapse.visibility = VISIBLE
                false

            } else {
                mBinding.roomIvPkArrow.setImageResource(R.drawable.room_pk_arrow_expanded)
                mBinding.roomLlPkExpand.visibility = VISIBLE
                mBinding.roomLlPkCollapse.visibility = GONE
                mBinding.roomLlPkExpandBottom.visibility = VISIBLE

                true

            }
        }

        mBinding.roomTvPkMatch.setOnClickListener {
            CoreUtils.send(RoomEvent.OnShowMatchDialogFragment(5))

        }

    }

    /**
     * Makes the view visible and scales it from 0.2 to full size in equal steps over 600 ms. It
     * leaves the view shown; hiding is done by startDurationAnimation or hideLocalTycoon.
     */
    private fun startScaleUpAnim(
        view: View

    ) {


        view.visibility = VISIBLE


        // 创建放大动画
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 0.4f, 0.6f, 0.8f, 1.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 0.4f, 0.6f, 0.8f, 1.0f)

        // 将动画合并成一个动画集合
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleXAnimator).with(scaleYAnimator)
        animatorSet.duration = 600 // 设置动画时长

        // 启动动画
        animatorSet.start()
    }

    /**
     * Fills the draw panels with this room's cover and title and loser.num on the left, and the
     * opponent's avatar and title and winner.num on the right. It slides both in and scales up the
     * draw icon 500 ms later.
     */
    private fun showDrawState() {

        ImageLoadUtils.loadImage(
            context,
            SC.getService(IRoomService::class.java).roomSession.getRoomInfo().cover,
            mBinding.roomIvPkDrawLeftAvatar
        )
        ImageLoadUtils.loadImage(
            context,
            mViewModel.getPkInfo().mAudioPkData.rightAvatar,
            mBinding.roomIvPkDrawRightAvatar
        )

        mBinding.roomTvPkDrawLeftTitle.text =
            SC.getService(IRoomService::class.java).roomSession.getRoomInfo().title
        mBinding.roomTvPkDrawLeftNum.text = mViewModel.getPkInfo().mAudioPkData.loser.num.toString()


        mBinding.roomTvPkDrawRightTitle.text = mViewModel.getPkInfo().mAudioPkData.rightTitle
        mBinding.roomTvPkDrawRightNum.text = mViewModel.getPkInfo().mAudioPkData.winner.num.toString()


        mBinding.roomFlPkLeftDraw.visibility = VISIBLE

        startLeftAnim(mBinding.roomFlPkLeftDraw)

        mBinding.roomFlPkRightDraw.visibility = VISIBLE
        startRightAnim(mBinding.roomFlPkRightDraw)

        handler.postDelayed({ animateDrawIcon(this@RoomPkView) }, 500)
    }

    /**
     * Used when this room won. The left win panel takes winner.num and the right fail panel takes
     * loser.num. No result icon is animated here.
     */
    private fun showWinState() {
        ImageLoadUtils.loadImage(
            context,
            SC.getService(IRoomService::class.java).roomSession.getRoomInfo().cover,
            mBinding.roomIvPkWinLeftAvatar
        )
        ImageLoadUtils.loadImage(
            context,
            mViewModel.getPkInfo().mAudioPkData.rightAvatar,
            mBinding.roomIvPkFailRightAvatar
        )

        mBinding.roomTvPkWinLeftTitle.text =
            SC.getService(IRoomService::class.java).roomSession.getRoomInfo().title

        mBinding.roomTvPkWinLeftNum.text = mViewModel.getPkInfo().mAudioPkData.winner.num.toString()

        mBinding.roomTvPkFailRightTitle.text = mViewModel.getPkInfo().mAudioPkData.rightTitle

        mBinding.roomTvPkFailRightNum.text = mViewModel.getPkInfo().mAudioPkData.loser.num.toString()

        mBinding.roomFlPkLeftWin.visibility = VISIBLE

        startLeftAnim(mBinding.roomFlPkLeftWin)
        mBinding.roomFlPkRightFail.visibility = VISIBLE
        startRightAnim(mBinding.roomFlPkRightFail)

    }

    /**
     * The first call sets up a horizontal layout manager, a 5 dp spacing decoration, the adapter
     * and a click listener. Later calls only replace the data, so the decoration is added once and
     * spacing does not build up.
     */
    private fun setRankAdapter(data: List<String>) {
        if (rankAdapter == null) {
            rankAdapter = PkRankAdapter(data)
            mBinding.roomRvPkRank.layoutManager =
                WrapContentLLManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            mBinding.roomRvPkRank.addItemDecoration(
                SpacesItemDecoration(
                    DensityUtil.dip2px(
                        BaseApp.gContext,
                        5f
                    ), 0
                )
            )
            mBinding.roomRvPkRank.adapter = rankAdapter
            // Tapping any rank item opens the same match dialog as the match text, with 5.
            rankAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
                CoreUtils.send(RoomEvent.OnShowMatchDialogFragment(5))
            }
        } else {
            rankAdapter!!.setNewData(data)
        }
    }

    /**
     * Used when this room lost, as the mirror of showWinState. The left fail panel takes loser.num
     * and the right win panel takes winner.num.
     */
    private fun showLoseState() {
        ImageLoadUtils.loadImage(
            context,
            SC.getService(IRoomService::class.java).roomSession.getRoomInfo().cover,
            mBinding.roomIvPkFailLeftAvatar
        )
        ImageLoadUtils.loadImage(
            context,
            mViewModel.getPkInfo().mAudioPkData.rightAvatar,
            mBinding.roomIvPkWinRightAvatar
        )

        mBinding.roomTvPkFailLeftTitle.text = SC.getService(IRoomService::class.java).roomSession.getRoomInfo().title

        mBinding.roomTvPkFailLeftNum.text = mViewModel.getPkInfo().mAudioPkData.loser.num.toString()
        mBinding.roomTvPkWinRightTitle.text = mViewModel.getPkInfo().mAudioPkData.rightTitle
        mBinding.roomTvPkWinRightNum.text = mViewModel.getPkInfo().mAudioPkData.winner.num.toString()


        mBinding.roomFlPkLeftFail.visibility = VISIBLE
        startLeftAnim(mBinding.roomFlPkLeftFail)
        mBinding.roomFlPkRightWin.visibility = VISIBLE
        startRightAnim(mBinding.roomFlPkRightWin)
    }

    /**
     * A null tycoon skips binding but still shows the card with whatever it held before. The card
     * is hidden 2 s after it starts scaling up.
     */
    private fun showTycoonInfo(pkTycoon: PkTycoon?) {
        if (pkTycoon != null) {
            ImageLoadUtils.loadImage(context, pkTycoon.avatar, mBinding.roomIvPkTycoonAvatar)
            mBinding.roomTvPkTycoonNick.text = pkTycoon.nick
        }
        startScaleUpAnim(mBinding.roomFlPkLocalTycoon)
        handler.postDelayed({ hideLocalTycoon(this@RoomPkView) }, 2000)
    }

    /**
     * A translate of zero distance acts only as a 2000 ms timer. When it ends it hides the panel
     * and both the PK and draw icons. Each panel of a pair runs its own timer, so the icons are
     * hidden twice, which has no further effect.
     */
    private fun startDurationAnimation(view: View) {
        val label_anim: Animation = TranslateAnimation(0f, 0f, 0f, 0f)
        label_anim.duration = 2000
        label_anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = GONE
                mBinding.roomIvAudioPk.visibility = GONE
                mBinding.roomIvLivePkDraw.visibility = GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(label_anim)
    }

    /**
     * Shrinks the view from full size to 0.1 over 950 ms and leaves it at 0.1. The next call
     * starts again from 1.0.
     */
    private fun startScaleDownAnim(imageView: ImageView) {
        // 创建缩小动画
        val scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.1f)

        // 将动画合并成一个动画集合
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleXAnimator).with(scaleYAnimator)
        animatorSet.duration = 950L // 设置动画时长

        // 启动动画
        animatorSet.start()
    }

    /**
     * Uses the slide-in-from-left animation, or slide-in-from-right when LanguageHelper.isAr is
     * true, as the mirror of startRightAnim. When the slide ends, the panel enters the same
     * 2-second hold.
     */
    private fun startLeftAnim(view: View) {
        val label_anim: Animation = if (LanguageHelper.isAr) {
            AnimationUtils.loadAnimation(context, R.anim.room_pk_slide_in_right)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.room_pk_slide_in_left)
        }
        label_anim.fillAfter = true
        label_anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                continueDurationAnim(this@RoomPkView, view)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(label_anim)
    }

    /**
     * Needs the room session and mViewModel.getPkInfo() filled before it is called, since every
     * field is read from them directly.
     */
    fun startPk() {
        L.debug("devlog", "startPk")

        mBinding.roomFlPkRoot.visibility = VISIBLE

        ImageLoadUtils.loadImage(
            context,
            SC.getService(IRoomService::class.java).roomSession.getRoomInfo().cover,
            mBinding.roomIvPkLeftAvatar
        )
        ImageLoadUtils.loadImage(
            context,
            mViewModel.getPkInfo().mAudioPkData.rightAvatar,
            mBinding.roomIvPkRightAvatar
        )

        mBinding.roomTvPkLeftTitle.text =
            SC.getService(IRoomService::class.java).roomSession.getRoomInfo().title
        mBinding.roomTvPkRightTitle.text = mViewModel.getPkInfo().mAudioPkData.rightTitle
        // Points, star and the season stage icon all come from the same AudioPkData as the
        // opponent's details.
        mBinding.roomTvPkPoints.text = mViewModel.getPkInfo().mAudioPkData.points.toString()
        mBinding.roomTvPkStar.text = mViewModel.getPkInfo().mAudioPkData.star.toString()

        mBinding.roomIvPkStage.setImageResource(
            MedalLevelUtil.getSeasonRankIcon(
                mViewModel.getPkInfo().mAudioPkData.stage
            )
        )

        // Always opens collapsed, whatever the toggle state was before.
        expanded = false
        mBinding.roomIvPkArrow.setImageResource(R.drawable.room_pk_arrow_collapsed)
        mBinding.roomLlPkExpand.visibility = GONE

        mBinding.roomLlPkExpandBottom.visibility = GONE
        mBinding.roomLlPkCollapse.visibility = VISIBLE
        mBinding.roomPkContributionRank.visibility = VISIBLE

        // Posting runs the bar layout after the current message, when the progress container has
        // normally been measured and its width is no longer 0.
        handler.post { refreshPkProgress(this@RoomPkView) }

        // State 4 is the same value that updateCountdownImage treats as the fight stage.
        if (mViewModel.getPkInfo().state == 4) {
            showPkPlayAnimation()
        }

        setRankAdapter(mViewModel.getPkInfo().mAudioPkData.leftRankList)
        updateTopMargin()

    }

    /**
     * Empties the rank list, creating the adapter if none exists yet, and hides the root. Result
     * panels and icons keep their own visibility.
     */
    fun resetPk() {
        setRankAdapter(ArrayList())
        mBinding.roomFlPkRoot.visibility = GONE
    }

    /**
     * Picks one of four top margins from charmSwitch (0 or not) and from whether bossSwitch is 1
     * while the chair mode is not audio mode zero. For example, charmSwitch 1 and bossSwitch 1
     * outside mode zero give the charm_boss margin. The cast requires the rank view to sit in a
     * FrameLayout.
     */
    fun updateTopMargin() {

        val mTvContributionRankLayoutParams = mBinding.roomPkContributionRank.layoutParams
        val layoutParams = mTvContributionRankLayoutParams as FrameLayout.LayoutParams
        if (mViewModel.getRoomInfo().charmSwitch == 0) {
            if (mViewModel.getRoomInfo().bossSwitch == 1 && !RoomChairMode.isAudioModeZero()) {
                layoutParams.topMargin =
                    BaseApp.gContext.resources.getDimension(R.dimen.room_pk_rank_margin_top_boss).toInt()
            } else {
                layoutParams.topMargin =
                    BaseApp.gContext.resources.getDimension(R.dimen.room_pk_rank_margin_top).toInt()
            }
        } else {
            if (mViewModel.getRoomInfo().bossSwitch == 1 && !RoomChairMode.isAudioModeZero()) {
                layoutParams.topMargin =
                    BaseApp.gContext.resources.getDimension(R.dimen.room_pk_rank_margin_top_charm_boss).toInt()
            } else {
                layoutParams.topMargin =
                    BaseApp.gContext.resources.getDimension(R.dimen.room_pk_rank_margin_top_charm).toInt()
            }
        }
        // Setting the params again makes the new margin take effect through a layout request.
        mBinding.roomPkContributionRank.layoutParams = layoutParams
    }

    /**
     * Type 2 is a draw. Otherwise this room lost when the loser's room id equals the view model's
     * current room id, and every other case shows the win state.
     */
    fun showPkResult() {
        //找到土豪id
        //比赛是三种状态 ， 胜利 ，失败 ，平局
        // 判断是左边 还是右边胜利
        val mAudioPkData: AudioPkData = mViewModel.getPkInfo().mAudioPkData

        if (mAudioPkData.type == 2) {
            showDrawState()
        } else {
            if (mAudioPkData.loser.roomId == mViewModel.getCurrentRoomId()) {
                showLoseState()
            } else {
                showWinState()
            }

        }
        // Picks this room's tycoon by comparing winner.roomId with the session's room id: the
        // winner's tycoon on a match, otherwise the loser's. A draw goes through the same
        // comparison.
        val pkTycoon: PkTycoon? = if (mViewModel.getPkInfo().mAudioPkData.winner.roomId
            == SC.getService(IRoomService::class.java).roomSession.getRoomInfo().roomId
        ) {
            mViewModel.getPkInfo().mAudioPkData.winner.tycoon
        } else {
            mViewModel.getPkInfo().mAudioPkData.loser.tycoon

        }
        //土豪信息和点数
        if (pkTycoon != null && pkTycoon.score > 0) {
            // The card appears 2 s after the result, and only when the tycoon scored more than 0.
            handler.postDelayed({ showTycoonDelayed(this@RoomPkView, pkTycoon) }, 2000)
        }

    }

    /**
     * The PK state is passed as the type, so the images appear only in state 4 and only the text
     * changes in state 5.
     */
    fun updateCountdown(time: Int) {
        //显示倒计时
        updateCountdownImage(time, mViewModel.getPkInfo().state)
    }

    /**
     * Unlike startPk, this does not post the bar update, so it uses whatever container width is
     * current.
     */
    fun refreshPkData() {
        //更新PK 棒

        updatePkProcess(
            mViewModel.getPkInfo().mAudioPkData.leftNum,
            mViewModel.getPkInfo().mAudioPkData.rightNum
        )
        setRankAdapter(mViewModel.getPkInfo().mAudioPkData.leftRankList)
    }

    /**
     * The helpers receive the view as a parameter; they serve as posted handler callbacks and as
     * the slide-in end step.
     */
    companion object {
        private fun refreshPkProgress(view: RoomPkView) {
            view.updatePkProcess(
                view.mViewModel.getPkInfo().mAudioPkData.leftNum,
                view.mViewModel.getPkInfo().mAudioPkData.rightNum
            )
        }

        //pk进行中
        private fun animatePkIcon(view: RoomPkView) {
            view.startScaleUpAnim(view.mBinding.roomIvAudioPk)
        }

        //pk平局
        private fun animateDrawIcon(view: RoomPkView) {
            view.startScaleUpAnim(view.mBinding.roomIvLivePkDraw)
        }


        private fun showTycoonDelayed(view: RoomPkView, tycoon: PkTycoon) {
            view.showTycoonInfo(tycoon)
        }


        private fun hideLocalTycoon(view: RoomPkView) {
            view.mBinding.roomFlPkLocalTycoon.visibility = GONE
        }

        /**
         * Called when each slide-in animation ends; it starts the panel's 2-second hold.
         */
        fun continueDurationAnim(view: RoomPkView, panel: View) {
            view.startDurationAnimation(panel)
        }

    }
}
