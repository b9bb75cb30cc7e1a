/*
 * Makes the layout's height follow its measured width. Each measure pass replaces the height spec
 * with an exact size of width times aspectRatio, and the result is cached until the width or the
 * ratio changes.
 */
package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 定义宽高比的FrameLayout
 */
public class AspectRatioFrameLayout extends FrameLayout {

    /**
     * Multiplier applied to the width to get the height; the default of 1 gives a square.
     */
    private float aspectRatio = 1; // 宽高比

    /**
     * -1 never equals a measured width, so the next onMeasure always recomputes targetSize.
     */
    private int lastSize = -1; // 上次测量的宽度
    private int targetSize = -1; // 目标的高度

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is recomputed only when the width changes; for example a width of 1080 with a
        // ratio of 0.5 gives 540, with the cast dropping any fraction.
        if (width != lastSize) {
            lastSize = width;
            targetSize = (int) (lastSize * aspectRatio);
        }
        // A width of 0, as an UNSPECIFIED spec reports, leaves the caller's height spec unchanged.
        if (width <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(targetSize, MeasureSpec.EXACTLY));
        }
    }

    /**
     * 设置宽高比
     *
     * @param aspectRatio 新的宽高比
     */
    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio != this.aspectRatio) {
            this.aspectRatio = aspectRatio;
            // Clearing the cached width makes onMeasure use the new ratio even if the width stays
            // the same.
            lastSize = -1;
            requestLayout();
        }
    }
}
