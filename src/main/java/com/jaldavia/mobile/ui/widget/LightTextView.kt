/*
 * Draws the text through a horizontal colour gradient that sweeps across the view in an endless
 * loop. setHighLightEnable builds a gradient a quarter of the view width long and starts a
 * ValueAnimator. Each animator update moves the gradient's local matrix and invalidates, and
 * onDraw sets the current shader on the paint before the text is drawn. The width comes from
 * onSizeChanged, so the effect depends on the view having been measured. Detaching cancels the
 * animator but keeps the colours, and attaching again posts a restart with them.
 */
package com.jaldavia.mobile.ui.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView

/**
 * 光效文字View
 */
class LightTextView : AppCompatTextView {
    // 渐变变化组
    private var colors: IntArray? = null

    // 渐变器
    private var gradient: LinearGradient? = null

    // 转换矩阵
    private var matrix: Matrix? = null

    // view的宽度，用于计算动态节点
    private var width = 0

    // 渐变长度
    private var gradientLength = 0f

    // x轴平移
    private var translateX = 0

    // 动画插值器
    private val interpolator: AccelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()

    // 动画设置
    private var animator: ValueAnimator? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * 默认渐变从左到右  gradientLength默认为view宽度的1/4
     */
    @SuppressLint("CustomViewStyleable", "Recycle")
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * 恢复动画执行，因为要根据view的宽度获取 所以需要在view的window被添加上去之后 执行
     */
    private fun restoreHighLight(grey5View: LightTextView) {
        // Rebuilds the gradient and animator from the saved colours; it is posted from
        // onAttachedToWindow so the measured width is available.
        grey5View.setHighLightEnable(colors)
    }

    /**
     * 更新x轴平移
     */
    private fun updateTranslation(grey5View: LightTextView, animation: ValueAnimator) {
        // The value runs from -gradientLength to width + gradientLength, so the band starts fully
        // left of the text and ends fully right of it; e.g. width 400 gives length 100 and a sweep
        // from -100 to 500 every 2000 ms.
        val tmp = animation.animatedValue as Float
        grey5View.translateX = tmp.toInt()
        // Moving the shader's local matrix shifts the band without creating a new LinearGradient
        // each frame.
        grey5View.matrix?.setTranslate(grey5View.translateX.toFloat(), 0F);
        grey5View.gradient?.setLocalMatrix(grey5View.matrix);
        grey5View.invalidate();
    }

    /**
     * 关闭颜色变动效果
     */
    fun clearHighLight() {
        // With colours gone, onAttachedToWindow no longer restarts the effect.
        colors = null
        cancelAnimator()
    }

    /**
     * 取消动画
     */
    fun cancelAnimator() {
        animator?.cancel()
        // Nulling after cancel makes repeated calls do nothing.
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only when colours were set earlier, since detaching cancels the animator but
        // keeps colours.
        colors?.let {
            post { restoreHighLight(this) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    override fun onDraw(canvas: Canvas) {
        // Reapplies the current gradient each draw; while gradient is null the text draws with no
        // shader.
        paint.setShader(gradient);
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Read by setHighLightEnable; it stays 0 until the first size change.
        width = w
    }

    /**
     * 设置高亮色
     * @param c 渐变颜色组
     */
    fun setHighLightEnable(c: IntArray?) {
        // Null leaves any running effect untouched.
        if (c == null) {
            return
        }
        // Stops the previous animator so two never drive the same matrix.
        cancelAnimator()
        colors = c
        // 渐变长度是宽度的1/4
        gradientLength = width / 4F
        // Colours are spread evenly over the band, and CLAMP fills the space left of it with the
        // first colour and the space right of it with the last.
        gradient = LinearGradient(0f, 0f, gradientLength, 0f, colors!!, null, Shader.TileMode.CLAMP)
        paint.setShader(gradient)
        matrix = Matrix()
        // 从开始就不显示
        translateX = -gradientLength.toInt()
        animator = ValueAnimator.ofFloat(-gradientLength, width.toFloat() + gradientLength).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            interpolator = this@LightTextView.interpolator
            addUpdateListener {
                updateTranslation(this@LightTextView, it)
            }
            start()
        }
        invalidate()
    }
}
