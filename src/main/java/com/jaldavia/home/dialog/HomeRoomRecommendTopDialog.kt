/*
 * Shows a top-anchored banner dialog recommending a room, built from a RecommendRoomBanner passed
 * through fragment arguments. setView sets up three ways to close it: an upward swipe past a sixth
 * of the view height, a tap on the left frame, or a ten-second countdown. A tap on the right frame
 * enters the room as a live or audio room, depending on its type. The banner field is filled from
 * arguments in setView and read later by that click handler. The window is non-touch-modal, so the
 * screen behind stays usable while the banner is up.
 */
package com.jaldavia.home.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogTopRecommendRoomBannerBinding
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.mobile.utils.mirrorView
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.bean.RecommendRoomBanner
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.util.ScreenUtil
import kotlinx.coroutines.launch

class HomeRoomRecommendTopDialog : BaseDialogFragment() {
    private lateinit var binding: HomeDialogTopRecommendRoomBannerBinding
    /**
     * Set from arguments in setView. If no banner was passed it stays null, and the click handler
     * then falls back to zero ids and RoomConstants.maxLevel.
     */
    private var banner:RecommendRoomBanner? = null
    /**
     * Raw screen Y of the last ACTION_DOWN, in pixels.
     */
    private var touchStartY = 0
    /**
     * How far the finger has moved up since ACTION_DOWN. It is positive only for upward drags and
     * is compared with a sixth of the view height on ACTION_UP.
     */
    private var dragOffset = 0


    public companion object {
        /**
         * Builds the fragment, stores the banner under the key setView reads, and shows it at once
         * with the class simple name as tag, so the returned instance is already showing.
         */
        fun newInstance(fragmentManager: FragmentManager, recommendRoomBanner: RecommendRoomBanner?): HomeRoomRecommendTopDialog {
            val args = Bundle()
            args.putParcelable("recommendRoomBanner", recommendRoomBanner)
            val fragment = HomeRoomRecommendTopDialog()
            fragment.arguments = args
            fragment.show(fragmentManager, HomeRoomRecommendTopDialog::class.java.simpleName)
            return fragment
        }
    }

    override fun getContentView(): View {
        binding = HomeDialogTopRecommendRoomBannerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setView() {
        super.setView()
        // 滑动退出
        binding.root.setOnTouchListener { view, event ->
            val currentY = event.rawY.toInt()
            // rawY is relative to the screen, so the translation applied here does not shift it.
            // Example: with a height of 300 the threshold is 50, so releasing after a 60 px upward
            // drag dismisses and a 40 px drag springs back. Returning true consumes every event,
            // so the root receives the whole gesture.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartY = currentY
                }
                MotionEvent.ACTION_MOVE -> {
                    dragOffset = touchStartY - currentY
                    // Only upward movement translates the view, so the banner never moves below
                    // its resting position.
                    if (dragOffset > 0) {
                        view.translationY = -dragOffset.toFloat()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (dragOffset > view.height / 6) {
                        animateDismiss(view)
                    } else {
                        animateRestore(view)
                    }
                }
            }
            true
        }


        // Plays the bundled SVGA asset; onDestroyView stops it.
        SvgaUtil.instance.drawSvgaEffectByAssets(
            "home_top_room_banner_live.svga",
            binding.animationView
        )

        binding.leftFrame.onSingleClick {
            this.dismissAllowingStateLoss()
        }

        binding.rightFrame.onSingleClick {
            val roomId = banner?.roomId.toString()
            StatHelper.reportTrafficExposureClick(
                2, "顶部推荐进房弹窗进入",
                2, roomId, banner?.currentRoomId ?: 0L
            )
            // Missing banner fields fall back to 0 and RoomConstants.maxLevel.
            val ticket = RoomTicket().apply {
                this.roomId = banner?.roomId ?: 0L
                this.roomUid = banner?.roomUid ?: 0L
                this.roomType = banner?.roomType ?: RoomConstants.maxLevel
                this.bundleParams = hashMapOf<String, Any>("enter_scene" to "顶部推荐弹窗")
            }
            // Only RoomConstants.startLevel opens a live room. Every other type, including the
            // maxLevel default, goes to the audio room, and the dialog is dismissed after the
            // entry request.
            if (banner?.roomType == RoomConstants.startLevel) {
                SC.getService(IRoomModulesSvr::class.java).enterLiveRoom(binding.root.context, ticket)
            } else {
                SC.getService(IRoomModulesSvr::class.java).enterAudioRoom(binding.root.context, ticket)

            }
            this.dismissAllowingStateLoss()
        }

        arguments?.let {
            (it.getParcelable<RecommendRoomBanner?>((("recommendRoomBanner")))?.apply {
                this@HomeRoomRecommendTopDialog.banner = this
                binding.nameText.text = this.onlineNum.toString()
                binding.tagText.text = this.title.toString()
                ImageLoadUtils.loadImageAuto(binding.root.context, this.cover, binding.coverImage)
                val roomTypeRes = if (this.roomType == RoomConstants.maxLevel) {
                    R.drawable.home_ic_room_type_audio
                } else {
                    R.drawable.home_ic_room_type_live
                }
                binding.badgeImage.setImageResource(roomTypeRes)
                StatHelper.reportTrafficExposureClick(
                    1, "顶部推荐进房弹窗展示",
                    1, this.roomId.toString(), this.currentRoomId
                )
            })
        }

        // 10 秒倒计时后自动关闭
        lifecycle.coroutineScope.launch {
            // Runs in the fragment lifecycle scope, so it is cancelled on destroy. count is
            // decremented before it is displayed, so the label runs from 9s down to 0s, and
            // dismiss fires after the tenth one-second delay, about ten seconds after setView.
            var count = 10
            repeat(count) {
                count--
                binding.descText.text = "${count}s"
                kotlinx.coroutines.delay(1000)
                if (count == 0) {
                    this@HomeRoomRecommendTopDialog.dismissAllowingStateLoss()
                }
            }
        }

        binding.rightFrame.mirrorView()
    }

    override fun isSetWindow() = true

    override fun getWidth(): Int {
        // Leaves the horizontal margin on both sides: a 1080 px screen with a 32 px margin gives
        // 1016.
        return ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.home_top_dialog_horizontal_margin) * 2
    }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.HomeTopDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it, so
            // the page stays interactive while the banner shows.
            it.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the SVGA animation started in setView once the view is torn down.
        binding.animationView.stopAnimation()
        binding.animationView.clearAnimation()
    }

    private fun animateDismiss(view: View) {
        // The end value is the full height, so the view leaves the top edge completely before
        // the dialog is dismissed on animation end.
        val animator = ValueAnimator.ofFloat(view.translationY, -view.height.toFloat())
        animator.duration = 300
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            view.translationY = animatedValue
        }
        animator.start()
        // Dismissal waits for onAnimationEnd, so the dialog closes only after the slide-out has
        // run.
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }
            override fun onAnimationEnd(animation: Animator) {
                this@HomeRoomRecommendTopDialog.dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    /**
     * Slides the view back to its resting position over 200 ms when the drag stays under the
     * threshold.
     */
    private fun animateRestore(view: View) {
        val animator = ValueAnimator.ofFloat(view.translationY, 0f)
        animator.duration = 200
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            view.translationY = animatedValue
        }
        animator.start()
    }


}
