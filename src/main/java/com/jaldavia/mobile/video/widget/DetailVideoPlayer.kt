/*
 * Customises a player view for the detail screen. It uses its own layout and adds a tappable error
 * icon that acts as the start button. It also supplies an ImageView as thumbnail holder so remote
 * covers can be loaded, and redefines which controls each UI-state callback shows. The changeUi
 * methods set visibility on control fields inherited from the base player, and two of them end
 * with updateStartImage so the start icon and error icon follow mCurrentState. init must run first
 * because it assigns ivError, which updateStartImage reads.
 */
package com.jaldavia.mobile.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.jaldavia.app.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.mobile.videoplayer.player.VideoPlayer
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

class DetailVideoPlayer : VideoPlayer{

    private lateinit var ivError: ImageView

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    /**
     * The thumbnail ImageView installed here is the one loadThumbImage later loads into; tapping
     * ivError is forwarded as a tap on the start button.
     */
    override fun init(context: Context?) {
        super.init(context)
        ivError = findViewById(R.id.R4)
        ivError.setOnClickListener(::performStartClick)
        val imageView = ImageView(context)
        setThumbImageView(imageView)
    }

    /**
     * Playing gets one start icon and every other state the other; ivError shows only in the error
     * state. Nothing changes if mStartButton is not an ImageView.
     */
    override fun updateStartImage() {
        val starView = mStartButton
        if (starView is ImageView) {
            val imageView: ImageView = starView
            when(mCurrentState) {
                GSYVideoView.CURRENT_STATE_PLAYING -> {
                    imageView.setImageResource(R.drawable.E1)
                    ivError.visibility = View.GONE
                }
                GSYVideoView.CURRENT_STATE_ERROR -> {
                    imageView.setImageResource(R.drawable.D1)
                    ivError.visibility = View.VISIBLE
                }
                else -> {
                    imageView.setImageResource(R.drawable.D1)
                    ivError.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Skips loading when the thumbnail is not an ImageView, so it relies on the one init installs.
     */
    fun loadThumbImage(url: String) {
        val thumbImageView = mThumbImageView
        if (thumbImageView != null && thumbImageView is ImageView) {
            val imageView: ImageView = thumbImageView
            ImageLoadUtils.loadAutoScaleType(imageView.context, url, imageView)
        }
    }

    private fun performStartClick(view: View) {
        mStartButton.performClick()
    }

    override fun getLayoutId(): Int {
        return R.layout.D2
    }

    /**
     * Hides both control bars but leaves the bottom progress bar visible.
     */
    override fun hideAllWidget() {
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
    }

    /**
     * In the four preparing and buffering variants, Clear hides the top and bottom bars and Show
     * reveals them; the lock button is always gone.
     */
    override fun changeUiToPrepareingClear() {
        Debuger.printfLog("changeUiToPrepareingClear")
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
    }

    override fun changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow")
        setViewShowState(mTopContainer, View.VISIBLE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
    }

    /**
     * Unlike the buffering Show variant, this one also refreshes the start icon from the current
     * state.
     */
    override fun changeUiToPlayingBufferingClear() {
        Debuger.printfLog("changeUiToPlayingBufferingClear")
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
        setViewShowState(mLockScreen, View.GONE)
        updateStartImage()
    }

    override fun changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow")
        setViewShowState(mTopContainer, View.VISIBLE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mLockScreen, View.GONE)
    }

    /**
     * Keeps the bottom bar, bottom progress and start button visible; the lock button appears only
     * when fullscreen and mNeedLockFull are both true.
     */
    override fun changeUiToError() {
        Debuger.printfLog("changeUiToError")
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
        setViewShowState(mLockScreen, if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE)
        updateStartImage()
    }
}
