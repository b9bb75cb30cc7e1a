/*
 * A carousel view that adds nothing to RollPagerView; each constructor passes its arguments
 * straight to the matching superclass constructor.
 */
package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jude.rollviewpager.RollPagerView;

/**
 * 自定义轮播控件
 */
public class Banner extends RollPagerView {
    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
