/*
 * Draws one face image scaled to fit inside a width by height box, keeping its aspect ratio and
 * centring it. The constructor decodes and scales the file once, and draw paints the stored
 * bitmap. When the path is empty or the file does not decode, the drawable draws nothing and keeps
 * no paint.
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
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvenix.core.log.L;

public class OneFaceDrawable extends Drawable {

    private String path;
    private Paint paint;
    private Pair pair;
    private int width;
    private int height;
    private int offsetX, offsetY;
    private Context context;
    /**
     * Holds the smaller of the horizontal and vertical fit ratios, so the whole image fits in the
     * box.
     */
    private float scale;

    private class Pair {
        private Bitmap bitmap;
        private Rect rect;

        Pair(Bitmap bitmap, Rect rect) {
            this.bitmap = bitmap;
            this.rect = rect;
        }
    }

    OneFaceDrawable(Context context, String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.context = context;
        // An empty path skips loading, so the pair and paint stay null; draw, setAlpha and
        // setColorFilter all check for that.
        if (!TextUtils.isEmpty(path)) {
            loadBitmap();
        }
    }

    private Rect computeRect(Bitmap bitmap) {
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = bitmap.getWidth();
        rect.bottom = bitmap.getHeight();
        return rect;
    }

    private void loadBitmap() {
        Bitmap originalBitmap = BitmapFactory.decodeFile(path);
        L.debug("OneFaceDrawable", "init: image = " + path);
        L.debug("OneFaceDrawable", "init: originalBitmap = " + originalBitmap);
        if (originalBitmap != null) {
            // Example: a 200 by 100 image in a 60 by 60 box gives xScale 0.3 and yScale 0.6. The
            // smaller scale, 0.3, yields 60 by 30, which is centred with offsetY 15.
            float xScale = (width + 0f) / originalBitmap.getWidth();
            float yScale = (height + 0f) / originalBitmap.getHeight();
            scale = xScale > yScale ? yScale : xScale;
            int realWidth = (int) (originalBitmap.getWidth() * scale);
            int realHeight = (int) (originalBitmap.getHeight() * scale);
            Bitmap bitmap = Bitmap.createScaledBitmap(originalBitmap, realWidth, realHeight, true);
            pair = new Pair(bitmap, computeRect(bitmap));
            this.offsetX = (width - pair.bitmap.getWidth()) / 2;
            this.offsetY = (height - pair.bitmap.getHeight()) / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Nothing is drawn when the image failed to decode.
        if (pair != null) {
            canvas.drawBitmap(pair.bitmap, offsetX + pair.rect.left, offsetY + pair.rect.top, paint);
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
    public void setAlpha(int i) {
        // The paint exists only after a bitmap loaded, so earlier alpha and filter changes are
        // dropped.
        if (paint != null) {
            paint.setAlpha(i);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (paint != null) {
            paint.setColorFilter(colorFilter);
        }
    }
}
