/*
 * Custom frame layouts join a screen lifecycle through a BaseViewDelegate. Each constructor
 * attaches the delegate and inflates the subclass's layout into this view. Window attach, detach
 * and focus events are forwarded to the delegate, while the lifecycle callbacks only log, so
 * subclasses can override them.
 */
package com.jaldavia.room.rank;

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

public abstract class BaseFrameLayout extends FrameLayout implements IViewLifecycle {

    /**
     * Created with this view before any constructor body runs, so init can attach it; the same
     * object is returned as the lifecycle delegate.
     */
    private BaseViewDelegate delegate = new BaseViewDelegate(this);

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    protected Handler handler = new Handler();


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
     * Runs during construction, so an override of getContentViewId executes before the subclass's
     * own fields are initialised and must not depend on them; a value of 0 skips inflation.
     */
    private void init() {
        delegate.attach();
        if (getContentViewId() != 0) {
            LayoutInflater.from(getContext()).inflate(getContentViewId(), this);
        }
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

    @Override
    public void onCreate() {
        L.info(this, "onCreate");
    }

    @Override
    public void onCreateView2() {
        L.info(this, "onCreateView");
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onNewIntent(Intent data) {

    }

    @Override
    public void onStart() {
        L.info(this, "onStart");
    }

    @Override
    public void onResume() {
        L.info(this, "onResume");
    }

    @Override
    public void onPause() {
        L.info(this, "onPause");
    }

    @Override
    public void onDestroy() {
        L.info(this, "onDestroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Final so subclasses cannot skip forwarding attach to the delegate after the framework has
     * handled it.
     */
    @Override
    public final void onAttachedToWindow() {
        L.info(this, "onAttachedToWindow");
        super.onAttachedToWindow();
        delegate.onAttached();
    }

    @Override
    public final void onDetachedFromWindow() {
        L.info(this, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        delegate.onDetached();
    }

    @Override
    public void onStop() {
        L.info(this, "onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        delegate.onWindowFocusChanged(hasWindowFocus);
    }

}
