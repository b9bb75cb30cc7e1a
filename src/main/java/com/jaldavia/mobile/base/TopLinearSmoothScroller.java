package com.jaldavia.mobile.base;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that brings vertical targets to the top of the list.
 */
public class TopLinearSmoothScroller extends LinearSmoothScroller {
    public TopLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        // Align the target item with the top of the list.
        return LinearSmoothScroller.SNAP_TO_START;
    }
}
