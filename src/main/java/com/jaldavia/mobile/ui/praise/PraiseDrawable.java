/*
 * Holds the drawing state for one floating praise bitmap. It stores the scale, the sway amplitude,
 * the rise, sway and fade durations and a clamped peak alpha. It also computes the scaled size and
 * builds the float evaluators and interpolators once, up front. The paint and matrix are created
 * once per instance.
 */
package com.jaldavia.mobile.ui.praise;

import android.animation.FloatEvaluator;
import android.animation.TimeInterpolator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.jaldavia.mobile.ui.praise.base.IDrawable;

public class PraiseDrawable implements IDrawable {


    private int scaledWidth, scaledHeight;
    private FloatEvaluator alphaEvaluator, scaleEvaluator;
    private TimeInterpolator linearInterpolator, accelerateInterpolator, decelerateInterpolator;

    private long riseDuration, swayDuration, fadeDuration;
    private float swing, maxAlpha;


    private Bitmap bitmap;
    private float scale;

    private Paint paint = new Paint();
    private Matrix matrix = new Matrix();

    public PraiseDrawable(@NonNull Bitmap bitmap, float scale, float swing, long riseDuration, long swayDuration, long fadeDuration, float maxAlpha) {

        // The bitmap must be non-null because its width and height are read below.
        this.bitmap = bitmap;
        // clamp to [0, 1]
        this.maxAlpha = Math.min(Math.max(0.0f, maxAlpha), 1.0f);

        this.scale = scale;
        this.swing = swing;
        this.riseDuration = riseDuration;
        this.swayDuration = swayDuration;
        this.fadeDuration = fadeDuration;

        // The scaled size is truncated to int: a 100×60 bitmap at scale 0.75 gives 75×45.
        scaledWidth = (int) (bitmap.getWidth() * scale);
        scaledHeight = (int) (bitmap.getHeight() * scale);

        alphaEvaluator = new FloatEvaluator();
        scaleEvaluator = new FloatEvaluator();

        linearInterpolator = new LinearInterpolator();
        // AccelerateInterpolator(0.8) follows t^1.6. DecelerateInterpolator(0.5) computes
        // 1-(1-t)^1, which equals t.
        accelerateInterpolator = new AccelerateInterpolator(0.8f);
        decelerateInterpolator = new DecelerateInterpolator(0.5f);
    }


}
