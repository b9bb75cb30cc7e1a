/*
 * A TextView that keeps its marquee running by always reporting itself as selected while marquee
 * is on. Focus-loss events are dropped, so losing focus does not stop the scrolling.
 */
package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description: 实现跑马灯效果的TextView
 */
public class MarqueeTextView extends AppCompatTextView {

    private boolean marqueeEnabled = true;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isSelected() {
        // TextView runs its marquee only while selected or focused, so reporting the flag here
        // starts or stops the marquee without any real selection.
        return marqueeEnabled;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only focus gains reach TextView; a loss is dropped so the marquee keeps going.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Only window-focus gains are passed on, for the same reason as in onFocusChanged.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    /**
     * 设置跑马灯效果
     *
     * @param enabled true有跑马灯效果
     */
    public void setMarquee(boolean enabled) {
        marqueeEnabled = enabled;

        // Focusability and horizontal scrolling follow the flag so that single-line text can
        // scroll instead of wrapping.
        setFocusable(marqueeEnabled);
        setFocusableInTouchMode(marqueeEnabled);
        setHorizontallyScrolling(marqueeEnabled);
    }
}
