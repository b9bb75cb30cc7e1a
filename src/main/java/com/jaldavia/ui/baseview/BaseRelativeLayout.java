/*
 * Abstract RelativeLayout base that routes window attach, detach and focus events through a
 * BaseViewDelegate, which turns them into this view's create, start, resume, stop, pause and
 * destroy callbacks. Each constructor registers the delegate and inflates the layout given by
 * getContentViewId. Subclasses override the empty or logging callbacks for each stage.
 */
package com.jaldavia.ui.baseview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import com.dalvenix.core.log.L;

public abstract class BaseRelativeLayout extends RelativeLayout implements IViewLifecycle {

    protected Handler handler = new Handler();

    /**
     * Initialized as a field, after the superclass constructor and before the constructor body, so
     * it is ready when initView runs.
     */
    private BaseViewDelegate delegate = new BaseViewDelegate(this);

    public BaseRelativeLayout(Context context) {
        super(context);
        initView();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this: the delegate attaches, then the layout is inflated. It runs
     * inside the base constructor, before subclass field initializers, so getContentViewId
     * overrides must not depend on subclass fields. A result of 0 inflates nothing.
     */
    private void initView() {
        delegate.attach();

        if (getContentViewId() != 0) {
            LayoutInflater.from(getContext()).inflate(getContentViewId(), this);
        }
    }

    @Override
    public void onCreateView2() {
        L.x(this, "onCreateView");
    }

    protected SupportActivity getActivity() {
        return ActivityHelper.getSupportActivity(this);
    }

    public int getContentViewId() {
        return 0;
    }

    @Override
    public IViewLifecycle getLifecycleDelegate() {
        return delegate;
    }

    /**
     * Final, so the delegate's attach handling can't be skipped. The superclass attach runs first,
     * then the delegate fires onCreate, onCreateView2, onStart and onResume.
     */
    @CallSuper
    @Override
    public final void onAttachedToWindow() {
        L.x(this, "onAttachedToWindow");
        super.onAttachedToWindow();
        delegate.onAttached();
    }

    /**
     * Teardown reaches the callbacks once per attach.
     */
    @CallSuper
    @Override
    public final void onDetachedFromWindow() {
        L.x(this, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        delegate.onDetached();
    }

    @Override
    public void onCreate() {
        L.x(this, "onCreate");

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onDestroy() {
        L.x(this, "onDestroy");

    }

    public void onStart() {
        L.x(this, "onStart");

    }

    @Override
    public void onStop() {
        L.x(this, "onStop");

    }

    public void onPause() {
        L.x(this, "onPause");

    }

    public void onResume() {
        L.x(this, "onResume");

    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * The delegate only latches the first focus gain; no callback on this view is called for
     * focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
