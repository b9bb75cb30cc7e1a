package com.jaldavia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Placeholder in a layout that a view made in code takes over: setStubView puts the view in the
 * stub's place with the stub's layout params and id, and removes the stub.
 */
public class BaseViewStub extends View {

    public BaseViewStub(Context context) {
        super(context);
        init();
    }

    public BaseViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseViewStub(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVisibility(GONE);
        setWillNotDraw(true);
    }

    public void setStubView(View view) {
        ViewParent parent = getParent();
        if (view == null || !(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        int index = group.indexOfChild(this);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (view.getId() == NO_ID) {
            view.setId(getId());
        }
        group.removeViewInLayout(this);
        if (params != null) {
            group.addView(view, index, params);
        } else {
            group.addView(view, index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
