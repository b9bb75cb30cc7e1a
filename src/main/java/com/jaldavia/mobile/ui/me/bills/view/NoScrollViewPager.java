/*
 * A ViewPager whose swiping can be switched off. While mScroll is false, both touch handlers
 * return false without calling ViewPager's own, so drags neither turn pages nor are taken from
 * child views; setCurrentItem still changes pages.
 */
package com.jaldavia.mobile.ui.me.bills.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off (setScroll(false)); pages then change only in code.
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Swiping stays on until setScroll(false) is called.
     */
    private boolean mScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        mScroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScroll && super.onInterceptTouchEvent(ev);
    }
}
