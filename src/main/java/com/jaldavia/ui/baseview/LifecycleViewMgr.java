/*
 * Keeps a list of registered IViewLifecycle objects and forwards activity events to each in
 * registration order; onCreate, onCreateView2, onDestroyView, onInit and onRelease do nothing.
 * Registration tells an IRegisterTag which register holds it, so a BaseViewDelegate can remove
 * itself on teardown.
 */
package com.jaldavia.ui.baseview;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleViewMgr implements IViewLifecycle, IViewLifecycleRegister {

    /**
     * Copy-on-write, so a delegate may unregister itself while an event loop runs: the loop walks
     * a snapshot and throws no ConcurrentModificationException.
     */
    private List<IViewLifecycle> lifecycles = new CopyOnWriteArrayList<>();

    public void onInit() {

    }

    public void onRelease() {

    }

    @Override
    public void onCreateView2() {

    }

    @Override
    public IViewLifecycle getLifecycleDelegate() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IViewLifecycle lifecycle : lifecycles) {
            lifecycle.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        // An attached BaseViewDelegate that was added here and not yet torn down runs its teardown
        // and removes itself from this list during the loop.
        for (IViewLifecycle lifecycle : lifecycles) {
            lifecycle.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        for (IViewLifecycle lifecycle : lifecycles) {
            lifecycle.onNewIntent(intent);
        }
    }


    @Override
    public void onPause() {
        for (IViewLifecycle lifecycle : lifecycles) {
            lifecycle.onPause();
        }
    }

    @Override
    public void onResume() {
        for (IViewLifecycle lifecycle : lifecycles) {
            lifecycle.onResume();
        }
    }

    @Override
    public void onStart() {
        for (IViewLifecycle lifecycle : lifecycles) {
            lifecycle.onStart();
        }
    }

    @Override
    public void onStop() {
        for (IViewLifecycle lifecycle : lifecycles) {
            lifecycle.onStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        for (IViewLifecycle lifecycle : lifecycles) {
            lifecycle.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void registerLifecycleView(IViewLifecycle lifecycleView) {
        // Duplicates, judged by equals, are skipped. The tag is set before adding, so a delegate
        // held by another register leaves that one first.
        if (!lifecycles.contains(lifecycleView)) {
            // tell the view which register now holds it
            if (lifecycleView instanceof IRegisterTag) {
                ((IRegisterTag) lifecycleView).setLifecycleRegister(this);
            }

            lifecycles.add(lifecycleView);
        }
    }

    @Override
    public void unregisterLifecycleView(IViewLifecycle lifecycleView) {
        lifecycles.remove(lifecycleView);
    }
}
