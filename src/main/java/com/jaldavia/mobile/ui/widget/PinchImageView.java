/*
 * Shows a drawable through two matrices: a base matrix that fits and centres the whole image in
 * the view, and a user matrix that collects pinch zoom, double-tap zoom and pans. apply() joins
 * them, base first, into the matrix the view draws with. Every touch event goes to a scale
 * detector and a gesture detector, and both edit mUserMatrix and mScale. A new drawable or a new
 * view size rebuilds the base matrix and drops any zoom.
 */
package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Photo view that fits its image, zooms with two fingers (1x to 4x), pans when zoomed and toggles
 * 1x/2x on a double tap; a single tap reaches its click listener.
 */
public class PinchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mUserMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Zoom relative to the fitted image, kept between 1 and MAX_SCALE; the pan lives only in
     * mUserMatrix.
     */
    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new zoom is clamped first, and only its ratio to the old zoom is applied: at
                // 3.5x a pinch factor of 1.5 is capped at 4x, so the matrix scales by 4 / 3.5,
                // about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                float factor = target / mScale;
                mScale = target;
                mUserMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Clearing first drops any pan, so a double tap lands on the fitted image or on a
                // fresh 2x around the tapped point.
                mUserMatrix.reset();
                if (mScale > 1f) {
                    mScale = 1f;
                } else {
                    mScale = 2f;
                    mUserMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning works only when zoomed; the distances are the previous point minus the
                // current one, hence the minus signs.
                if (mScale > 1f) {
                    mUserMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The base constructor may set an image before this class's fields are initialised.
        if (mBaseMatrix != null) {
            reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    private void reset() {
        mScale = 1f;
        mUserMatrix.reset();
        mBaseMatrix.reset();
        Drawable d = getDrawable();
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // The smaller ratio wins, so the whole image fits: 2000x1000 in a 1080x1920 view
            // scales by 0.54 to 1080x540, then moves down (1920 - 540) / 2 = 690.
            float scale = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f, (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
        }
        apply();
    }

    private void apply() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mUserMatrix);
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the whole gesture in this view.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
