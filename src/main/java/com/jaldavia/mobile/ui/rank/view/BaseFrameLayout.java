/*
 * A base FrameLayout that, while being constructed, attaches a BaseViewDelegate and inflates the
 * layout returned by getContentViewId into itself. It then forwards window attach, detach and
 * focus changes to that delegate. The remaining IViewLifecycle callbacks either do nothing or only
 * write debug logs, and are left for subclasses to override. Because getContentViewId runs from
 * the constructor, an override must not rely on subclass fields, which are not yet initialised at
 * that point.
 */
package com.jaldavia.mobile.ui.rank.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jaldavia.ui.baseview.ActivityHelper;
import com.jaldavia.ui.baseview.BaseViewDelegate;
import com.jaldavia.ui.baseview.IViewLifecycle;
import com.jaldavia.ui.baseview.SupportActivity;
import com.dalvenix.core.log.L;

/**
 * 基础FrameLayout控件，生命周期交给BaseViewDelegate分发
 */

public abstract class BaseFrameLayout extends FrameLayout implements IViewLifecycle {
    /**
     * Field initialisers run before any constructor body, so the delegate already exists when
     * init() calls attach(); it is built with this view as its owner.
     */
    private BaseViewDelegate baseViewDelegate = new BaseViewDelegate(this);
    protected Handler handler = new Handler();
    /**
     * log() writes output only while this flag is true.
     */
    private boolean loggable = false;

    private void init() {
        baseViewDelegate.attach();
        // Zero means there is no layout to inflate; the inflated layout is added as children of
        // this view, because the root passed in is this.
        if (getContentViewId() != 0) {
            LayoutInflater.from(getContext()).inflate(getContentViewId(), this);
        }
    }

    private void log(String msg) {
        if (loggable) L.debug(this, msg);
    }

    public BaseFrameLayout(Context context) {
        super(context);
        init();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The activity is looked up through ActivityHelper from this view.
     */
    protected SupportActivity getActivity() {
        return ActivityHelper.getSupportActivity(this);
    }

    public int getContentViewId() {
        return 0;
    }

    @Override
    public IViewLifecycle getLifecycleDelegate() {
        return baseViewDelegate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void onAttachedToWindow() {
        log("onAttachedToWindow");
        super.onAttachedToWindow();
        baseViewDelegate.onAttached();
    }

    @Override
    public void onCreate() {
        log("onCreate");
    }

    @Override
    public void onCreateView2() {
        log("onCreateView");
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public final void onDetachedFromWindow() {
        log("onDetachedFromWindow");
        super.onDetachedFromWindow();
        baseViewDelegate.onDetached();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause() {
        log("onPause");
    }

    @Override
    public void onResume() {
        log("onResume");
    }

    @Override
    public void onStart() {
        log("onStart");
    }

    @Override
    public void onStop() {
        log("onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The focus change is passed to the framework first and then to the delegate.
        super.onWindowFocusChanged(hasWindowFocus);
        baseViewDelegate.onWindowFocusChanged(hasWindowFocus);
    }
}
