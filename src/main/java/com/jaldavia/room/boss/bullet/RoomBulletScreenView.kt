/*
 * Shows scrolling bullet messages. Each call to showBulletScreenView builds a
 * RoomBulletScreenItem, sets its top margin to one of two alternating rows and adds it to
 * relativeContent. The item is then slid horizontally by one screen width on each side for 10
 * seconds and removed when the animation ends. The direction depends on LanguageHelper.isAr.
 * nextMarginIndex carries the row choice from one call to the next, and itemArray keeps a weak
 * reference to every item that has been added.
 */
package com.jaldavia.room.boss.bullet

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import com.base.core.language.LanguageHelper
import com.base.core.utils.ResUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomViewBulletScreenBinding
import com.jaldavia.ui.baseview.BaseFrameLayout
import com.dalvenix.core.util.DensityUtil
import java.lang.ref.WeakReference

class RoomBulletScreenView : BaseFrameLayout {

    private lateinit var mBinding: RoomViewBulletScreenBinding

    constructor(context: Context) : super(context) {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        mBinding = RoomViewBulletScreenBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initBinding(context)
    }

    /**
     * Index into topMarginArray for the next item; it cycles 0, 1, 0, 1.
     */
    private var nextMarginIndex = 0
    private val itemArray = ArrayList<WeakReference<View>>()
    /**
     * Two top margins from dimension resources give two rows, so consecutive messages land on
     * different rows.
     */
    private val topMarginArray = intArrayOf(
        ResUtils.getDimen(R.dimen.c),
        ResUtils.getDimen(R.dimen.T0)
    )

    /**
     * 显示一条弹幕消息
     *
     * @param content 消息
     */
    fun showBulletScreenView(content: String?, title:String) {
        // TextUtils.isEmpty is true for both null and "", so the content!! below cannot throw.
        if (TextUtils.isEmpty(content)) {
            // 消息为空，不处理
            return
        }

        // 消息不为空，显示消息
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        val bulletScreenItem = RoomBulletScreenItem(context)
        // title is used as the language key for the flag label.
        bulletScreenItem.showContent(content!!, title)
        // 使用预定义的位置
        params.topMargin = topMarginArray[nextMarginIndex]
        // 更新下次使用的位置索引
        nextMarginIndex++
        if (nextMarginIndex > 1) {
            nextMarginIndex = 0
        }
        // 设置控件的布局参数
        bulletScreenItem.layoutParams = params
        // 添加到气泡View
        mBinding.relativeContent.addView(bulletScreenItem)
        // 添加到队列
        val weakReference = WeakReference<View>(bulletScreenItem)
        // The entries are weak references, so this list alone does not keep an item reachable
        // after it leaves the layout.
        itemArray.add(weakReference)
        // 计算移动范围
        val width = DensityUtil.getScreenWidth(context).toFloat()
        // Arabic layouts move the item from -width to +width, entering on the left and leaving on
        // the right; for a 1080 px screen it travels 2160 px in 10 s.
        if(LanguageHelper.isAr){
            // 创建动画对象
            val animation: Animation = TranslateAnimation(
                -width,  // 动画起始
                width,   // 动画结束
                0f,       // 起始y不变
                0f                // 结束y轴不变
            )
            // Duration is in milliseconds, so each message crosses in 10 seconds whatever its
            // length.
            animation.setDuration(10000) // 动画持续时间
            animation.isFillEnabled = true
            // fillAfter holds the item at the end offset, so it does not jump back into view
            // before onAnimationEnd removes it.
            animation.fillAfter = true   // 动画结束后保持最终状态
            // 监听动画结束之后，移除
            animation.setAnimationListener(object :Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    // The animation is cleared before the view is removed, so the item is no
                    // longer held by a finished animation once it leaves the layout.
                    bulletScreenItem.clearAnimation()
                    mBinding.relativeContent.removeView(bulletScreenItem)
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            // 开始动画
            bulletScreenItem.animation = animation
            // startNow sets the start time to the current time, so the slide begins on the next
            // frame after the item is added.
            animation.startNow()
        }else{
            // 创建动画对象
            val animation: Animation = TranslateAnimation(
                width,  // 动画起始
                -width,   // 动画结束
                0f,       // 起始y不变
                0f                // 结束y轴不变
            )
            // For other languages this branch mirrors the Arabic one: it goes from +width to
            // -width, entering on the right and leaving on the left, with the same duration and
            // fill settings.
            animation.setDuration(10000) // 动画持续时间
            animation.isFillEnabled = true
            animation.fillAfter = true   // 动画结束后保持最终状态
            // 监听动画结束之后，移除
            animation.setAnimationListener(object :Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    // Items are removed one by one as their own animations finish, so messages
                    // sent together leave in the order they were added.
                    bulletScreenItem.clearAnimation()
                    mBinding.relativeContent.removeView(bulletScreenItem)
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            // 开始动画
            bulletScreenItem.animation = animation
            animation.startNow()
        }
    }
}
