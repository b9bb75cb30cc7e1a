/*
 * A FrameLayout that takes every touch gesture for itself, so its children never receive touch
 * events.
 */
package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 拦截子视图事件的FrameLayout
 */
public class InterceptSubViewFrameLayout extends FrameLayout {
    public InterceptSubViewFrameLayout(@NonNull Context context) {
        super(context);
    }

    public InterceptSubViewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptSubViewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterceptSubViewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true from the first DOWN event sends the whole gesture to this layout's own
        // onTouchEvent instead of to any child.
        return true;
    }
}
