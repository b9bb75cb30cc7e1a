/*
 * A FrameLayout that, while its animator runs, paints a soft band of the shimmer colour over its
 * children and moves the band across them. startShimmerAnimation creates an endless linear
 * animator. Its value becomes maskOffset and triggers a redraw. dispatchDraw draws the children
 * into an offscreen layer and paints the rotated gradient over them. After stopShimmerAnimation or
 * a detach the animator is gone, and drawing is plain again.
 */
package com.lib.skeleton

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/**
 * Draws its children with a light band sweeping across them, tilted by the shimmer angle.
 */
class ShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var shimmerColor = 0x4DFFFFFF
    private var shimmerAngle = 20
    private var duration = 1000L
    private var maskOffset = 0f
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }
    private val gradientMatrix = Matrix()
    private var maskAnimator: ValueAnimator? = null

    init {
        setWillNotDraw(false)
    }

    fun setShimmerColor(color: Int) {
        shimmerColor = color
        invalidate()
    }

    fun setShimmerAngle(angle: Int) {
        shimmerAngle = angle
        invalidate()
    }

    fun setShimmerAnimationDuration(millis: Int) {
        duration = millis.toLong()
        maskAnimator?.duration = duration
    }

    fun startShimmerAnimation() {
        // A second call while the animation runs does nothing, so it is never doubled.
        if (maskAnimator != null) return
        // The offset runs from -1 to 2 widths, so the band starts and ends outside the view. At
        // width 300 the shift goes from -300 to 600.
        maskAnimator = ValueAnimator.ofFloat(-1f, 2f).apply {
            duration = this@ShimmerLayout.duration
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                maskOffset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopShimmerAnimation() {
        maskAnimator?.removeAllUpdateListeners()
        maskAnimator?.cancel()
        maskAnimator = null
        invalidate()
    }

    /**
     * Detaching ends the endless animator. Attaching again does not restart it.
     */
    override fun onDetachedFromWindow() {
        stopShimmerAnimation()
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (maskAnimator == null || width == 0 || height == 0) {
            super.dispatchDraw(canvas)
            return
        }
        // The layer keeps the children apart from whatever lies behind the view, so the SRC_ATOP
        // paint colours only pixels the children drew.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        val band = width / 3f
        // This is the shimmer colour with its alpha cleared, so 0x4DFFFFFF becomes 0x00FFFFFF and
        // the band fades to nothing at both edges.
        val transparent = shimmerColor and 0x00FFFFFF
        maskPaint.shader = LinearGradient(
            0f, 0f, band, 0f,
            intArrayOf(transparent, shimmerColor, transparent), null, Shader.TileMode.CLAMP
        ).also {
            gradientMatrix.reset()
            gradientMatrix.setRotate(shimmerAngle.toFloat())
            gradientMatrix.postTranslate(maskOffset * width, 0f)
            it.setLocalMatrix(gradientMatrix)
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        canvas.restoreToCount(layer)
    }
}
