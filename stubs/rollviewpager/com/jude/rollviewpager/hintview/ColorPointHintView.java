// Stand-in for RollViewPager (com.jude.rollviewpager): a row of dots, the current one in the focus colour.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

public class ColorPointHintView extends LinearLayout implements HintView {
    private final int focusColor;
    private final int normalColor;
    private int current = -1;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Dot width in dp. */
    public int getDotWidth() {
        return 6;
    }

    /** Dot height in dp. */
    public int getDotHeight() {
        return 6;
    }

    /** Dot corner radius in dp. */
    public int getCornerRadius() {
        return 3;
    }

    @Override
    public void initView(int length) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int margin = Math.round(3 * density);
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(Math.round(getDotWidth() * density), Math.round(getDotHeight() * density));
            params.setMargins(margin, 0, margin, 0);
            dot.setBackground(dotDrawable(normalColor, density));
            addView(dot, params);
        }
        current = -1;
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        if (current < 0 || current >= getChildCount()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        if (this.current >= 0 && this.current < getChildCount()) {
            getChildAt(this.current).setBackground(dotDrawable(normalColor, density));
        }
        getChildAt(current).setBackground(dotDrawable(focusColor, density));
        this.current = current;
    }

    private GradientDrawable dotDrawable(int color, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(getCornerRadius() * density);
        return drawable;
    }
}
