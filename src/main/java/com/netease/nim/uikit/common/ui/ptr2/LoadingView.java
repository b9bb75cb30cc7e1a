/*
 * Behaves as a plain platform ProgressBar; its two constructors serve creation in code and
 * inflation from layout XML.
 */
package com.netease.nim.uikit.common.ui.ptr2;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ProgressBar;

/**
 * Spinner shown while a list loads.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
