/*
 * Reserves fixed margins around every item and draws a filled rounded rectangle behind each
 * attached item, inside those margins. getItemOffsets and onDraw use the same four margins, so the
 * painted shape sits within the space left for the item. Offsets are truncated to whole pixels
 * (8.6f gives 8) while drawing keeps the fractional values.
 */
package com.jaldavia.mobile.ui.widget.itemdecotion

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 添加圆角
 */
class RoundedBackgroundDecoration(
    private val cornerRadius: Float,
    private val backgroundColor: Int,
    private val marginTop: Float = 0f,
    private val marginBottom: Float = 0f, // 底部间距
    private val marginStart: Float = 0f,
    private val marginEnd: Float = 0f
) : RecyclerView.ItemDecoration() {

    /**
     * A single paint is reused for every item, since the colour is fixed at construction.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backgroundColor
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(
            marginStart.toInt(),
            marginTop.toInt(),
            marginEnd.toInt(),
            marginBottom.toInt() // 设置底部间距
        )
    }

    /**
     * Runs before the item views draw, so the shapes appear behind them.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == RecyclerView.NO_POSITION) continue // 跳过无效的 Item 位置

            val bounds = Rect()
            // Decorated bounds include the offsets of every decoration plus layout margins;
            // subtracting this decoration's margins leaves the item plus any other insets.
            layoutManager.getDecoratedBoundsWithMargins(child, bounds)

            val rect = RectF(
                bounds.left + marginStart,
                bounds.top + marginTop,
                bounds.right - marginEnd,
                bounds.bottom - marginBottom
            )

            val path = Path().apply {
                addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
            }
            canvas.drawPath(path, paint)
        }
    }
}
