/*
 * Drawable that fills its bounds with a rounded rectangle in a single paint colour and reports a
 * matching rounded outline, which views use for shadows and clipping. onBoundsChange copies the
 * new bounds into a RectF for drawing and a Rect for the outline.
 */
package com.jaldavia.mobile.ui.widget.bubble;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class LeRoundRectDrawable2 extends Drawable {
    private final Paint paint;
    private final Rect rect;
    private final RectF rectF;
    private float cornerRadius;
    private boolean disabledOption = false;
    private boolean enabledOption = true;

    public LeRoundRectDrawable2(int color, float radius) {
        this.cornerRadius = radius;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.paint.setColor(color);

        this.rectF = new RectF();
        this.rect = new Rect();
    }

    private void updateBounds(Rect bounds) {
        // A null argument falls back to the current bounds.
        if (bounds == null) {
            bounds = getBounds();
        }
        rectF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        rect.set(bounds);
    }

    public Paint getPaint() {
        return paint;
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws an empty rectangle until the first bounds change has filled rectF.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the paint colour's alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(rect, cornerRadius);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }
}
