package com.jaldavia.mobile.ui.widget.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Bubble container (tips, guides). Run as a Runnable (e.g. posted with a delay) it hides itself.
 */
public class LeBubbleView extends FrameLayout implements Runnable {

    public LeBubbleView(Context context) {
        super(context);
    }

    public LeBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeBubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void run() {
        setVisibility(GONE);
    }
}
