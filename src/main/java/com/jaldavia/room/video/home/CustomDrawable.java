package com.jaldavia.room.video.home;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Wraps another drawable and erases the clipPath area from it. Alpha and color filter are passed
 * straight to the wrapped drawable; opacity is taken from it, but never opaque while a region is erased.
 */
class CustomDrawable extends Drawable {
    private final Drawable drawable;
    private final Paint maskPaint;
    private Path clipPath = new Path(); // 自定义裁剪路径

    public CustomDrawable(Drawable drawable) {
        this.drawable = drawable;
        // 示例：创建矩形裁剪区域（可根据需求修改路径）
        clipPath.addRect(100, 100, 200, 200, Path.Direction.CW);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.WHITE);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // 设置 Drawable 的绘制范围
        drawable.setBounds(getBounds());

        // 裁剪绘制区域
        if (clipPath != null && !clipPath.isEmpty()) {
            // The offscreen layer limits the CLEAR pass to the wrapped drawable's pixels. Whatever
            // was already on the canvas stays intact when the layer is composited back.
            int count = canvas.saveLayer(0, 0, getBounds().width(), getBounds().height(), maskPaint, Canvas.ALL_SAVE_FLAG);
            drawable.draw(canvas); // 绘制原始 Drawable
            // 应用蒙版
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(clipPath, maskPaint);
            // saveLayer on the next draw reuses maskPaint, so CLEAR must not be left on it.
            maskPaint.setXfermode(null);
            canvas.restoreToCount(count);
        } else {
            drawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        int opacity = drawable.getOpacity();
        if (opacity == PixelFormat.OPAQUE && clipPath != null && !clipPath.isEmpty()) {
            return PixelFormat.TRANSLUCENT;
        }
        return opacity;
    }
}
