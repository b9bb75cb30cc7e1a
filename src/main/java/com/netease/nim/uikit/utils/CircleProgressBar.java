/*
 * Draws a white ring arc starting at the top, whose sweep is progress over max times 360 degrees,
 * and redraws on each refreshUI.
 */
package com.netease.nim.uikit.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top as a voice recording runs (refreshUI with the time
 * elapsed and the longest time allowed).
 */
public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private long progress;
    private long max = 1;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    public void refreshUI(long progress, long max) {
        this.progress = progress;
        // A max of zero or less becomes 1, so the division in onDraw never divides by zero.
        this.max = max <= 0 ? 1 : max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke is a twentieth of the width, at least 2 pixels: a 100-pixel view gets 5. The oval
        // is inset by half the stroke so the line stays inside the view.
        float stroke = Math.max(2f, getWidth() / 20f);
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // Start -90 is twelve o'clock. Progress is capped at max, so the ring never passes a full
        // turn: 15000 of 60000 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, paint);
    }
}
