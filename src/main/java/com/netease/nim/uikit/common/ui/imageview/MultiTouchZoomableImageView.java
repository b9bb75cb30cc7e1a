/*
 * Keeps the AppCompat image view's behaviour unchanged, with no touch handling of its own; the two
 * constructors serve code and XML inflation.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture shown full screen in the picture preview.
 */
public class MultiTouchZoomableImageView extends AppCompatImageView {

    public MultiTouchZoomableImageView(Context context) {
        super(context);
    }

    public MultiTouchZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
