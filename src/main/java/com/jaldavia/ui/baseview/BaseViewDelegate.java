/*
 * Tracks one view's attached, started, resumed and destroyed flags and turns window attach, detach
 * and forwarded activity events into guarded calls on that view's IViewLifecycle methods. Attach
 * runs create, createView, start and resume; detach runs one teardown that stops, pauses, destroys
 * and leaves the lifecycle register. A LifecycleViewMgr that registers this delegate forwards its
 * activity events here.
 */
package com.jaldavia.ui.baseview;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

public class BaseViewDelegate implements IViewLifecycle, IRegisterTag {
    protected Handler handler = new Handler();
    private View view;

    private IViewLifecycle lifecycle;
    private boolean hasWindowFocus = false;
    private boolean destroyed = false;
    private boolean attached = false;
    private boolean started = false;
    private boolean resumed = false;

    private IViewLifecycleRegister lifecycleRegister;

    /**
     * The view must implement IViewLifecycle or the cast throws ClassCastException; both fields
     * refer to the same object.
     */
    public BaseViewDelegate(View view) {
        this.view = view;
        lifecycle = (IViewLifecycle) view;
    }

    /**
     * Joins a register only when the activity found for the view implements
     * IViewLifecycleRegister.
     */
    private void registerSelf() {
        if (getSupportActivity() instanceof IViewLifecycleRegister) {
            getSupportActivity().registerLifecycleView(this);
        }
    }

    /**
     * Moving to a different register first removes this delegate from the old one, so the old one
     * stops forwarding events here; the same register again changes nothing.
     */
    @Override
    public void setLifecycleRegister(IViewLifecycleRegister lifecycleRegister) {
        if (this.lifecycleRegister != null && this.lifecycleRegister != lifecycleRegister) {
            this.lifecycleRegister.unregisterLifecycleView(this);
        }
        this.lifecycleRegister = lifecycleRegister;
    }

    protected SupportActivity getSupportActivity() {
        return ActivityHelper.getSupportActivity(view);
    }

    public void attach() {
        registerSelf();
    }

    @Override
    public void onCreateView2() {

    }

    public void onAttached() {
        attached = true;
        // Each attach (a view moved to another parent is detached and attached again) is torn down at its detach: the
        // flag held from the last one kept the second teardown, and the presenter stayed on the bus.
        destroyed = false;
        // The teardown at the last detach left the register; this attach joins it again.
        if (lifecycleRegister != null) {
            lifecycleRegister.registerLifecycleView(this);
        }

        // Start and resume go through the guarded methods; teardown cleared both flags, so a
        // reattach starts and resumes the view again.
        lifecycle.onCreate();
        lifecycle.onCreateView2();
        onStart();
        onResume();
    }
    /**
     * onDestroy returns early when not attached, so the flag is cleared only after teardown has
     * run.
     */
    public void onDetached() {
        onDestroy();
        attached = false;
    }

    @Override
    public IViewLifecycle getLifecycleDelegate() {
        return (IViewLifecycle) this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        // No teardown before attach, and one per attach.
        if (!attached || destroyed) {
            return;
        }

        destroyed = true;
        if (started) {
            started = false;
            lifecycle.onStop();
        }
        if (resumed) {
            resumed = false;
            lifecycle.onPause();
        }

        lifecycle.onDestroyView();
        lifecycle.onDestroy();
        if (lifecycleRegister != null) {
            lifecycleRegister.unregisterLifecycleView(this);
        }
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onStart() {
        // Needs attach; a second call while started does nothing.
        if (attached && !started) {
            started = true;
            lifecycle.onStart();
        }
    }

    @Override
    public void onStop() {
        // Ignored after teardown, which already stopped the view.
        if (started && !destroyed) {
            started = false;
            lifecycle.onStop();
        }
    }

    @Override
    public void onPause() {
        // Only the destroyed flag is checked, so a pause arriving while not resumed still reaches
        // the view.
        if (destroyed) {
            return;
        }

        resumed = false;
        lifecycle.onPause();
    }

    @Override
    public void onResume() {
        if (attached && (!resumed)) {
            resumed = true;
            lifecycle.onResume();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        lifecycle.onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasWindowFocus) {
            if (hasFocus) {
                hasWindowFocus = true;
            }
        }
    }

}
