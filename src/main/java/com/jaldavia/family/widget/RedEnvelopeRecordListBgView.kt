/*
 * Draws a white card background with punched-out holes: a row of small circles centred on the top
 * edge, and two larger circles centred on the left and right edges. The holes are cut with CLEAR
 * inside an offscreen layer, and a dashed horizontal line is then drawn at the height of the side
 * circles' centres. onSizeChanged records the size and builds the line path, and onDraw draws
 * nothing until both width and height are nonzero. Every measurement comes from dimension
 * resources that are read once at construction.
 */
package com.jaldavia.family.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.base.core.utils.ResUtils
import com.jaldavia.family.R

class RedEnvelopeRecordListBgView(mContext: Context, attrs: AttributeSet) :
    View(mContext, attrs) {

    //View的宽高
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Built in onSizeChanged and null until the view has a positive size, so no line is drawn
     * before then.
     */
    private var path: Path? = null

    //小圆基本属性
    //小圆圈画布起始位置
    private var circleStartX = getDimen(R.dimen.red_envelope_circle_start_x)

    //小圆圈画布终点位置右边留白
    private var rightPadding = getDimen(R.dimen.red_envelope_circle_right_padding)

    //小圆圈间距
    private var circleSpacing = getDimen(R.dimen.red_envelope_circle_spacing)

    //小圆圈半径
    private var circleRadius = getDimen(R.dimen.red_envelope_circle_radius)

    //两侧圆形半径
    private var edgeCircleRadius = getDimen(R.dimen.red_envelope_edge_circle_radius)

    //底下两侧圆形顶部偏移
    private var topOffset = getDimen(R.dimen.red_envelope_edge_circle_top_offset)

    //线宽
    private var strokeWidth = getDimen(R.dimen.red_envelope_line_stroke_width)

    //虚线绘制
    private var dashLength = getDimen(R.dimen.red_envelope_dash_size)//绘制的长度
    private var dashGap = getDimen(R.dimen.red_envelope_dash_size)//虚线间隔
    private var leftMargin = getDimen(R.dimen.red_envelope_line_left_margin)//虚线与左边距离
    private var rightMargin = getDimen(R.dimen.red_envelope_line_right_margin)//虚线与右边距离
    private var lineColor = Color.parseColor("#FFD5D5")//虚线颜色

    private fun getDimen(dimenResId: Int): Int {
        return ResUtils.getDimen(dimenResId)
    }

    private val circlePaint = Paint()
    private val linePaint = Paint()

    /**
     * 初始化画笔配置
     */
    init {
        circlePaint.isAntiAlias = true
        linePaint.isAntiAlias = true
        linePaint.color = lineColor
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = strokeWidth.toFloat()
        // The same dash and gap pair repeats, and both lengths come from one dimension, so dashes
        // and gaps are equal.
        val dashPathEffect =
            DashPathEffect(floatArrayOf(dashLength.toFloat(),
                dashGap.toFloat(),
                dashLength.toFloat(),
                dashGap.toFloat()), 0f)
        linePaint.pathEffect = dashPathEffect //设置为虚线
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (viewWidth == 0 || viewHeight == 0) return
        val outerLayerId = canvas.saveLayer(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        // The inner layer confines CLEAR to the white fill, so the holes become transparent and
        // whatever is beneath shows through.
        val layerId = canvas.saveLayer(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(),
            null,
            Canvas.ALL_SAVE_FLAG)
        val circleRadiusFloat = circleRadius.toFloat()
        val color = Color.parseColor("#FFFFFF")
        canvas.drawColor(color)
        circlePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        circlePaint.color = Color.parseColor("#66AAFF")

        val availableWidth = viewWidth - circleStartX - rightPadding
        val circleUnitWidth = circleRadius * 2 + circleSpacing
        // Adding one spacing allows for the last circle needing no trailing gap, e.g. width 300,
        // start 10, padding 10, radius 4, spacing 6 gives (280+6)/14 = 20 by integer division.
        val circleNums = (availableWidth + circleSpacing) / circleUnitWidth

        // The inclusive range tries one more circle than the count, so it draws up to 21 in the
        // example.
        for (index in 0..circleNums) {
            val centerCircleX = (circleStartX + circleUnitWidth * index + circleRadiusFloat)
            // Only that extra index is checked: in the example its centre is 294, and 294+8 > 300,
            // so it is skipped.
            if (index == circleNums && centerCircleX + circleRadius * 2 > viewWidth) {
                continue
            }
            // Centred at y=0, so only the lower half lies inside the view and a half-circle notch
            // is left along the top.
            canvas.drawCircle(centerCircleX, 0f, circleRadiusFloat, circlePaint)
        }
        val edgeCircleRadiusFloat = edgeCircleRadius.toFloat()
        // Same y as startY in onSizeChanged, so the dashed line passes through the centres of the
        // side notches.
        val edgeCircleY = (topOffset + strokeWidth/2).toFloat()
        // Centred on x=0 and x=viewWidth, so half of each circle falls outside the view and the
        // notch shows as a half circle.
        canvas.drawCircle(0f, edgeCircleY, edgeCircleRadiusFloat, circlePaint)
        canvas.drawCircle(viewWidth.toFloat(), edgeCircleY, edgeCircleRadiusFloat, circlePaint)
        circlePaint.xfermode = null
        // Restoring the inner layer composites the punched fill, and the dashed line is then drawn
        // on top within the outer layer.
        canvas.restoreToCount(layerId)
        path?.let {
            canvas.drawPath(it, linePaint)
        }
        canvas.restoreToCount(outerLayerId)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        if (w > 0 && h > 0) {
            val startY = (topOffset + strokeWidth/2).toFloat()
            path= Path()
            path?.let {
                // The line is inset from the sides by leftMargin and rightMargin.
                it.moveTo(leftMargin.toFloat(), startY)
                it.lineTo((viewWidth - rightMargin).toFloat(), startY)
            }
        }
    }
}
