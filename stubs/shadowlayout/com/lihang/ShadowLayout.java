// Stand-in for ShadowLayout (com.lihang): a frame layout with a filled background; the shadow itself is not drawn.
package com.lihang;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fills the layout's background with this colour. */
    public void setLayoutBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        setBackground(drawable);
    }

    /** Draws a one-density-pixel border of this colour around the filled background. */
    public void setStrokeColor(int color) {
        GradientDrawable drawable = getBackground() instanceof GradientDrawable ? (GradientDrawable) getBackground() : new GradientDrawable();
        drawable.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
        setBackground(drawable);
    }
}
