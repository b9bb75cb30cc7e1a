/*
 * A TextView that paints its glyphs with a solid color, an angled, vertical or diagonal linear
 * gradient, a timed cycle of solid colors, or per-character colored spans. The public setters
 * store colors and a mode, then call applyGradient, which builds the matching LinearGradient;
 * onDraw puts that shader on the shared text paint before the TextView draws. Gradients depend on
 * the view size and the measured text bounds, so onSizeChanged refreshes the bounds before
 * rebuilding, and a setter called before the first size only records state. An angled gradient can
 * slide by translating a shared Matrix from a ValueAnimator, and release stops that animation and
 * any pending color cycling.
 */
package com.jaldavia.mobile.ui.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Shader
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.jaldavia.app.R
import java.text.BreakIterator
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class AdvancedTextView : AppCompatTextView {

    /**
     * Color that modes 0 and 1 restore through setTextColor; it starts as the current text color
     * and setSolidColor replaces it.
     */
    @ColorInt
    private var textColor: Int = Color.BLACK
    private var gradient: LinearGradient? = null
    /**
     * Local matrix shared with the gradient: resetShader clears it and each animation frame
     * rewrites it with a translation.
     */
    private var matrix: Matrix = Matrix()
    /**
     * Null makes each gradient builder fall back to its own built-in colors.
     */
    private var colors: IntArray? = null
    /**
     * Read only by the angled gradient, and only when colors is also set.
     */
    private var positions: FloatArray? = null
    private var angle: Float = 0f
    private var animated: Boolean = false
    /**
     * Non-null only between startAnimation and the next resetShader.
     */
    private var animator: ValueAnimator? = null
    // 0 = default, 1 = solid, 2 = angled, 3 = vertical, 4 = diagonal, 5 = cached gradient
    private var mode: Int = 0
    @ColorInt
    private var highlightColor: Int = Color.argb(180, 255, 255, 255)
    private var idleAnimator: ValueAnimator? = null
    private var speed: Float = 0f

    private var textWidth: Float = 0F
    private var textHeight: Float = 0F
    private var textX: Float = 0F
    private var textTop: Float = 0F
    private var textBottom: Float = 0F
    private val interpolator = AccelerateDecelerateInterpolator()
    private var textBounds: Rect = Rect()
    private var cachedGradient: LinearGradient? = null
    private var viewWidth: Int = 0
    private var dynamic: Boolean = false
    private var colorIndex: Int = 0
    private var colorCount: Int = 0
    private var cycleColors: IntArray? = null


    companion object {
        data class GradientPoints(
            val startX: Float,
            val startY: Float,
            val endX: Float,
            val endY: Float
        )
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable", "Recycle")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    /**
     * Returns a line through the view centre along the angle, reaching half the view diagonal each
     * way, so the gradient spans the whole view at any angle. For a 300x400 view at 0 degrees:
     * centre (150,200), radius sqrt(90000+160000)/2 = 250, start (-100,200), end (400,200).
     */
    private fun computeGradientPoints(angle: Float): GradientPoints {
        val radians = Math.toRadians(angle.toDouble())
        val cx = width / 2f
        val cy = height / 2f

        val dx = cos(radians).toFloat()
        val dy = sin(radians).toFloat()

        val radius = (sqrt((width * width + height * height).toDouble()) / 2).toFloat()

        return GradientPoints(
            startX = cx - dx * radius,
            startY = cy - dy * radius,
            endX = cx + dx * radius,
            endY = cy + dy * radius
        )
    }

    private fun createDiagonalGradient() {
        gradient = LinearGradient(
            0f, 0f, width.toFloat(), height.toFloat(),
            colors ?: intArrayOf(Color.RED, Color.YELLOW, Color.GREEN),
            null, Shader.TileMode.CLAMP
        )
    }

    /**
     * The animated gradient uses MIRROR tiling so the colors keep repeating as the matrix shifts
     * the gradient away from the view; a static one uses CLAMP and holds its end colors.
     */
    private fun createAngleGradient() {
        val p = computeGradientPoints(angle)
        val tile = if (animated) Shader.TileMode.MIRROR else Shader.TileMode.CLAMP
        gradient = when {
            colors != null && positions != null -> LinearGradient(
                p.startX, p.startY, p.endX, p.endY,
                colors!!,
                positions,
                tile
            )
            colors != null -> LinearGradient(
                p.startX, p.startY, p.endX, p.endY,
                colors!!,
                null,
                tile
            )
            else -> LinearGradient(
                p.startX, p.startY, p.endX, p.endY,
                Color.RED, Color.BLUE,
                tile
            )
        }
        gradient?.setLocalMatrix(matrix)
    }

    /**
     * Runs from textTop to textBottom, so updateTextBounds must run first or the gradient spans
     * stale or zero bounds.
     */
    private fun createVerticalGradient() {
        gradient = LinearGradient(
            0f, textTop, 0f, textBottom,
            colors ?: intArrayOf(Color.RED, Color.YELLOW, Color.GREEN),
            null,
            Shader.TileMode.CLAMP
        )
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        textColor = currentTextColor
        if (attrs != null) {
            // The attribute indices are used as they stand; without attrs every field keeps its
            // default.
            val arr: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.i,0, 0)
            mode = arr.getInt(R.styleable.n,0)
            angle = arr.getFloat(R.styleable.j, 0f)
            animated = arr.getBoolean(R.styleable.k, false)
            val startColor = arr.getColor(R.styleable.m, 0)
            val endColor = arr.getColor(R.styleable.l, 0)
            // A color of 0 counts as unset, so both ends must be non-zero or colors stays null and
            // the builders use their defaults.
            if (startColor != 0 && endColor != 0) {
                colors = intArrayOf(startColor, endColor)
            }
            speed = arr.getFloat(R.styleable.o, 0f)
            highlightColor = arr.getColor(R.styleable.p, Color.argb(180, 255, 255, 255))
            arr.recycle()
        }
    }

    private fun updateTextBounds() {
        val t = text.toString()
        // With empty text the earlier bounds are kept.
        if (t.isEmpty()) return

        paint.getTextBounds(t, 0, t.length, textBounds)
        textWidth = paint.measureText(t)
        textHeight = textBounds.height().toFloat()

        textX = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.CENTER_HORIZONTAL -> (width - textWidth) / 2f
            Gravity.RIGHT -> width - textWidth - paddingEnd
            else -> paddingStart.toFloat()
        }

        // For TOP and the default gravity this is the first baseline, paddingTop minus the
        // negative ascent. The text box is then centred on it: a 40 px tall text at 100 gives
        // textTop 80 and textBottom 120.
        val centerY: Float = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> paddingTop - paint.fontMetrics.ascent
            Gravity.CENTER_VERTICAL -> height / 2f
            Gravity.BOTTOM -> height - paddingBottom - paint.fontMetrics.descent
            else -> paddingTop.toFloat() - paint.fontMetrics.ascent
        }

        val halfHeight = textHeight / 2f
        textTop = centerY - halfHeight
        textBottom = centerY + halfHeight
    }

    private fun resetShader() {
        animator?.cancel()
        animator = null
        matrix.reset()
        gradient?.setLocalMatrix(matrix)
    }
    /**
     * Without a size no gradient can be built, so this returns early; onSizeChanged calls it again
     * once a size is known.
     */
    private fun applyGradient() {
        if (width <= 0 || height <= 0) return

        when (mode) {
            1, 0 -> {
                gradient = null
                resetShader()
                setTextColor(textColor)
            }
            2 -> {
                // No resetShader here: startAnimation does the reset itself, and a static angle
                // gradient takes the current matrix as its local matrix.
                createAngleGradient()
                if (animated) startAnimation()
            }
            3 -> {
                resetShader()
                createVerticalGradient()
            }
            4 -> {
                resetShader()
                createDiagonalGradient()
            }
        }
    }

    private fun startAnimation() {
        resetShader()

        // The value runs from 0 to 2 gradient lengths. With MIRROR tiling one full period is twice
        // the gradient length, so each repeat ends where it began and the loop has no visible
        // jump.
        val va = ValueAnimator.ofFloat(0f, 2f).apply {
            duration = 2000L
            repeatCount = ValueAnimator.INFINITE
            this.interpolator = LinearInterpolator()
            addUpdateListener {
                updateShaderMatrix()
                invalidate()
            }
        }

        va.start()
        animator = va
    }

    private fun cancelColorAnimator() {
        idleAnimator?.cancel()
        idleAnimator = null
    }

    /**
     * Wraps before indexing: with 3 colors the shown indices are 0, 1, 2, 0 and so on. In dynamic
     * mode it schedules itself again after 1500 ms, and removeCallbacks first keeps a single
     * pending runnable.
     */
    private fun advanceColor() {
        if (this.colorIndex >= this.colorCount) {
            this.colorIndex = 0
        }
        this.cycleColors?.let { setSolidColor(it[this.colorIndex]) }
        this.colorIndex += 1
        if (this.dynamic) {
            removeCallbacks(colorCycler)
            postDelayed(colorCycler, 1500L)
        }
    }

    private val colorCycler =
        Runnable { advanceColor() }

    private fun updateShaderMatrix() {
        // Skips frames when no animator exists or its value is not a Float.
        val value: Float = if (animator == null)return else {
            val gradientValue = animator!!.animatedValue
            if (gradientValue is Float) gradientValue else return
        }

        val radians = Math.toRadians(angle.toDouble())
        // For a 300x400 view at 0 degrees the diagonal is 500, so an animated value of 1 shifts
        // the gradient 500 px along x, one full gradient length.
        val maxDistance = sqrt((width * width + height * height).toDouble()).toFloat()
        val dx = maxDistance * cos(radians).toFloat()
        val dy = maxDistance * sin(radians).toFloat()
        val translateX = value * dx
        val translateY = value * dy

        matrix.reset()
        matrix.setTranslate(translateX, translateY)
        gradient?.setLocalMatrix(matrix)
    }

    /**
     * colors must not be empty, since advanceColor reads the first entry at once. Each step goes
     * through setSolidColor, which switches the view to mode 1.
     */
    fun setCyclingColors(isDynamic: Boolean, colors: IntArray?) {
        if (colors == null) return

        this.dynamic = isDynamic
        this.colorIndex = 0
        this.cycleColors = colors
        this.colorCount = colors.size

        advanceColor()
    }

    /**
     * Any earlier colors and positions are replaced; positions, if given, must match colors in
     * length, as LinearGradient requires.
     */
    fun setGradient(angle: Float, colors: IntArray, positions: FloatArray? = null, animated: Boolean = false) {
        mode = 2
        this.angle = angle
        this.colors = colors
        this.positions = positions
        this.animated = animated
        applyGradient()
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    override fun onDraw(canvas: Canvas) {
        // Updates the matrix in the draw pass too, so a frame drawn outside the animator callback
        // still uses the current offset.
        if (animated && animator?.isRunning == true) {
            updateShaderMatrix()
        }

        if (mode != 1) {
            paint.shader = when (mode) {
                2, 3, 4 -> gradient
                5 -> cachedGradient
                else -> null
            }
        } else {
            paint.shader = null
            paint.color = Color.RED
        }
        // The paint is shared with the TextView, so the shader is reassigned on every draw to
        // match the current mode.
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateTextBounds()
    }

    /**
     * Bounds are refreshed before applyGradient because the vertical gradient reads textTop and
     * textBottom.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        updateTextBounds()
        applyGradient()
    }

    /**
     * Restarts a sliding angle gradient after release, for example when the view is attached
     * again.
     */
    fun resumeAnimation() {
        if (mode == 2 && animated) startAnimation()
    }

    fun setDiagonalGradient(colors: IntArray) {
        mode = 4
        this.colors = colors
        this.animated = false
        applyGradient()
        invalidate()
    }

    fun setSolidColor(@ColorInt color: Int) {
        textColor = color
        mode = 1
        applyGradient()
        invalidate()
    }

    fun setVerticalGradient(colors: IntArray) {
        mode = 3
        this.colors = colors
        this.animated = false
        applyGradient()
        invalidate()
    }

    /**
     * Colors each grapheme cluster, not each char, so combined characters stay one color. With
     * colors [A, B], "hello" becomes A, B, A, B, A. colors must not be empty for non-empty text.
     * The spans live in the text, so setting new text drops them.
     */
    fun setWorldGradient(colors: IntArray) {
        val text = this.text.toString()
        val colorsCount = colors.size
        val spannableString = SpannableString(text)
        var colorIndex = 0
        val breakIterator = BreakIterator.getCharacterInstance()
        breakIterator.setText(text)
        var start = breakIterator.first()
        while (true) {
            val end = breakIterator.next()
            if (end == BreakIterator.DONE) break
            if (colorIndex >= colorsCount) colorIndex = 0
            val span = ForegroundColorSpan(colors[colorIndex])
            spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = end
            colorIndex++
        }
        this.text = spannableString
    }

    /**
     * Also clears dynamic, so an advanceColor already running cannot schedule itself again.
     */
    fun release() {
        resetShader()
        cancelColorAnimator()
        removeCallbacks(colorCycler)
        dynamic = false
    }
}
