/*
 * Binds one row per sign-in day. Each item is a count shown as x followed by the number in
 * gradient text, and the day number comes from the row position. Days after mSignDay hide the
 * tick. The day equal to mSignDay plays a one-shot SVGA animation that swaps to the tick when it
 * finishes, and earlier days show the tick directly.
 */
package com.jaldavia.home.sign

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.user.bean.ColorInfo
import com.jaldavia.home.R
import com.jaldavia.mobile.ui.widget.GradientTextView
import com.jaldavia.mobile.utils.SvgaUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

/**
 * 描述文件作用: 签到记录列表
 */
class HomeSignDayAdapter(data: List<Int>, private val mSignDay: Int): BaseQuickAdapter<Int, BaseViewHolder>(R.layout.y1, data) {
    /**
     * Gradient stops at positions 0 and 1, running from orange-red to yellow, handed to every
     * row's GradientTextView.
     */
    private val colors = arrayListOf(ColorInfo("#E34C00", 0.0f), ColorInfo("#F7CE00", 1.0f))
    override fun convert(holder: BaseViewHolder, item: Int) {
        convertDay(holder, item)
    }

    private fun playSignAnimation(svgaImage: SVGAImageView?){
        // The !! throws on a null view; the only caller passes the non-null view taken from the
        // holder.
        SvgaUtil.instance.drawSvgaEffectByAssets("home_signIn_animation.svga", svgaImage!!)
    }
    @SuppressLint("SetTextI18n")
    private fun convertDay(holder: BaseViewHolder, item: Int) {
        val dayText = holder.getView<TextView>(R.id.Q4)
        val doneImage = holder.getView<ImageView>(R.id.y2)
        val coinText = holder.getView<GradientTextView>(R.id.C5)
        val animationImage = holder.getView<SVGAImageView>(R.id.C4)
        // A single loop makes onFinished fire after one playthrough, and clearing on stop or
        // detach leaves no last frame behind.
        animationImage.loops = 1
        animationImage.clearsAfterStop = true
        animationImage.clearsAfterDetached = true
        coinText.setColorInfos(colors)
        coinText.text = "x$item"
        // The day is 1-based and taken from the adapter position, not from item. For example,
        // position 2 gives day 3, which with mSignDay 3 takes the animation branch.
        val day = holder.adapterPosition + 1
        dayText.text = day.toString()
        if (mSignDay < day) {//未签到
            doneImage.visibility = View.GONE
        } else if (mSignDay == day) {//刚签到，要播动画
            animationImage.visibility = View.VISIBLE
            animationImage.callback = object : SVGACallback {
                override fun onPause() {

                }

                override fun onFinished() {
                    doneImage.visibility = View.VISIBLE
                    animationImage.visibility = View.GONE
                }

                override fun onStep(frame: Int, percentage: Double) {

                }

                override fun onRepeat() {

                }

            }
            // Posted on the view itself with a 100 ms delay, so playback starts on the main thread
            // after convert has returned.
            animationImage.postDelayed({ playSignAnimation(animationImage) }, 100L)
        }else{//已签到
            doneImage.visibility = View.VISIBLE
            animationImage.visibility = View.GONE
        }
    }

}
