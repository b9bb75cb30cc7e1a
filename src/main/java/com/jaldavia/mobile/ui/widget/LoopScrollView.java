package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Marquee: scrolls its content (two copies of the same text side by side) steadily to the left.
 * When looping, it jumps back by one copy's width each time a copy has gone by, so the text runs
 * without end; otherwise it stops at the end.
 */
public class LoopScrollView extends HorizontalScrollView {

    private static final long FRAME_MS = 16;

    private boolean mLoop;
    private boolean mRunning;
    private final int mStep;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            if (content == null) {
                mRunning = false;
                return;
            }
            int max = content.getWidth() - getWidth();
            int next = getScrollX() + mStep;
            if (mLoop) {
                int period = content.getWidth() / 2;
                if (period > 0 && next >= period) {
                    next -= period;
                }
            } else if (next >= max) {
                scrollTo(Math.max(max, 0), 0);
                mRunning = false;
                return;
            }
            scrollTo(next, 0);
            postDelayed(this, FRAME_MS);
        }
    };

    public LoopScrollView(Context context) {
        this(context, null);
    }

    public LoopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mStep = Math.max(1, (int) getResources().getDisplayMetrics().density);
    }

    public void startScroll(boolean loop) {
        mLoop = loop;
        removeCallbacks(mTick);
        mRunning = true;
        post(mTick);
    }

    public void stopScroll() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }
}
