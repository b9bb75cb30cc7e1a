/*
 * Decodes each path once in the constructor and keeps the bitmaps; draw then paints them in list
 * order over one frame of the constructor's width and height, so later images cover earlier ones.
 */
package com.jaldavia.mobile.room.face.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws all face images on top of one another, each scaled to fit the frame and centred, as a
 * single frame; used for display type 2.
 */
public class OverlayFaceDrawable extends Drawable {

    private final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * One paint draws every image, so alpha and the color filter apply to all layers alike.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;

    OverlayFaceDrawable(Context context, List<String> paths, int width, int height) {
        this.width = width;
        this.height = height;
        for (String path : paths) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // A file that cannot be decoded is skipped, so the drawable may hold fewer images than
            // paths, or none and then draw nothing.
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect dst = new Rect();
        for (Bitmap bitmap : bitmaps) {
            // Fits the whole image inside the frame while keeping its aspect ratio: a 200x100
            // image in a 100x100 frame gets scale 0.5, becomes 100x50, and lands at (0, 25, 100,
            // 75).
            float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            int w = (int) (bitmap.getWidth() * scale);
            int h = (int) (bitmap.getHeight() * scale);
            // Positions come from the stored width and height and are measured from the canvas
            // origin rather than from getBounds.
            dst.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
            canvas.drawBitmap(bitmap, null, dst, paint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
