/*
 * Text view that paints its glyphs with a linear gradient, horizontal or vertical, or falls back
 * to a solid colour. updateGradient builds the gradient from colour stops given to setColorInfos
 * or from the start and end colours read from XML. It can only do so once the view has a size, so
 * onSizeChanged rebuilds it, and onDraw installs it as the paint's shader unless disableGradient
 * is set.
 */
package com.jaldavia.mobile.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.base.core.user.bean.ColorInfo
import com.jaldavia.app.R

open class GradientTextView : AppCompatTextView {

    private var gradient: LinearGradient? = null
    private var colors: IntArray? = null
    private var positions: FloatArray? = null
    /**
     * Any assignment, true or false, also resets the text colour to white; while true, onDraw
     * draws with no shader so only the text colour shows.
     */
    var disableGradient = false
        set(value) {
            field = value
            setTextColor(Color.WHITE)
        }

    //渐变方向:1 横向渐变 2 竖向渐变
    var direction = 2

    /**
     * startColor, endColor and direction are read only when updateGradient runs, which happens on
     * a size change or on a setColorInfos call with two or more entries.
     */
    @ColorInt
    var startColor: Int = 0

    @ColorInt
    var endColor: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Without attrs nothing is read, so both colours stay 0 and direction stays 2; with attrs,
        // a missing colour falls back to R.color.a and a missing direction to 2.
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.s1
            )
            startColor =
                typeArray.getColor(R.styleable.v1, resources.getColor(R.color.a))
            endColor = typeArray.getColor(R.styleable.u1, resources.getColor(R.color.a))
            direction = typeArray.getInt(R.styleable.t1, 2)
            typeArray.recycle()
        }
    }

    private fun updateGradient() {
        // Before the first layout the size is 0, so nothing is built yet; onSizeChanged calls this
        // again once a size is known.
        if (measuredWidth <= 0 || measuredHeight <= 0) {
            return
        }
        when (direction) {
            1 -> {
                val colors = colors
                val positions = positions
                // Stops are used only when both arrays have equal length, which setColorInfos
                // keeps by filling them from one list; otherwise a two-colour gradient from
                // startColor to endColor is built.
                gradient = if (colors != null && positions != null && colors.size == positions.size) {
                    LinearGradient(
                        0F, 0F, measuredWidth.toFloat(), 0F,
                        colors, positions, Shader.TileMode.CLAMP
                    )
                } else {
                    LinearGradient(
                        0F, 0F, measuredWidth.toFloat(), 0F,
                        startColor, endColor, Shader.TileMode.CLAMP
                    )
                }
            }
            // Vertical: the line runs from the top edge to measuredHeight, so a 48 px tall view
            // spreads the colours over y 0 to 48.
            2 -> {
                val colors = colors
                val positions = positions
                gradient = if (colors != null && positions != null && colors.size == positions.size) {
                    LinearGradient(
                        0F, 0F, 0F, measuredHeight.toFloat(),
                        colors, positions, Shader.TileMode.CLAMP
                    )
                } else {
                    LinearGradient(
                        0F, 0F, 0F, measuredHeight.toFloat(),
                        startColor, endColor, Shader.TileMode.CLAMP
                    )
                }
            }
            else -> {
            }
        }
    }

    fun setColorInfos(colorInfos: MutableList<ColorInfo>?) {
        colorInfos?.let {
            // A null or empty list changes nothing. One entry switches to a solid colour; two or
            // more are used as gradient stops in list order; after a solid colour they turn the
            // gradient back on (the setter resets the text to white then).
            if (it.isEmpty()) return@let
            if (it.size > 1) {
                // Assigned only when true, since the setter would otherwise reset the text colour
                // to white on every call.
                if (disableGradient) disableGradient = false
                val positions = mutableListOf<Float>()
                colorInfos.forEach {
                    positions.add(it.position)
                }
                this.positions = positions.toFloatArray()
                val colors = mutableListOf<Int>()
                colorInfos.forEach {
                    colors.add(it.parseColor())
                }
                this.colors = colors.toIntArray()
                updateGradient()
            } else {
                disableGradient = true
                try {
                    it.firstOrNull()?.apply {
                        setTextColor(this.parseColor())
                    }
                } catch (ex: Exception) {
                    // 颜色解析失败时保持白色
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Set on every draw because the paint is shared; null lets the plain text colour show.
        paint.shader = if (disableGradient) null else gradient
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradient()
    }

    companion object

}
