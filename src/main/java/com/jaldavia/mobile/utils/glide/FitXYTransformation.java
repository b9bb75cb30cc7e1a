/*
 * Glide transformation that scales the bitmap to exactly the requested width and height, aspect
 * ratio ignored; every instance is equal and feeds the same fixed id into the disk cache key.
 */
package com.jaldavia.mobile.utils.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stretches the image to exactly the target size, ignoring its aspect ratio.
 */
public class FitXYTransformation extends BitmapTransformation {

    private static final byte[] ID = "com.jaldavia.mobile.utils.glide.FitXYTransformation".getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Already the target size: the input bitmap is returned as it is, without scaling.
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
            return toTransform;
        }
        return Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Same bytes for every instance, so cached results of this transformation share one key
        // part.
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitXYTransformation;
    }

    @Override
    public int hashCode() {
        return FitXYTransformation.class.getName().hashCode();
    }
}
