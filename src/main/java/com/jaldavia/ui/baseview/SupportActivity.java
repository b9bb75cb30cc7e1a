/*
 * Keeps one LifecycleViewMgr that gathers lifecycle views, whether built through the inflater
 * factory or registered from outside. Each activity callback is replayed to those views right
 * after the framework's own handling. Teardown on the manager takes two steps, onDestroyView and
 * then onDestroy, after the activity's own onDestroy. When no fragment consumes a back press,
 * onBackPressedSupport runs the default handling.
 */
package com.jaldavia.ui.baseview;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Activity base that builds dotted custom views through the lifecycle factory and dispatches its
 * own lifecycle to the views registered with it. A back press goes first to the top visible
 * ISupportFragment.
 */
public abstract class SupportActivity extends AppCompatActivity implements IViewLifecycleRegister {
    /**
     * One manager per activity, shared by the factory installed in onCreate and by the register
     * and unregister calls.
     */
    private final LifecycleViewMgr mLifecycleViewMgr = new LifecycleViewMgr();
    private boolean activityDestroyed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Installed before AppCompat's own factory, which is then skipped; this one hands the
        // widgets AppCompat knows to its delegate.
        ActivityHelper.installLifecycleFactory(LayoutInflater.from(this), mLifecycleViewMgr);
        super.onCreate(savedInstanceState);
        // The manager's onCreate runs after AppCompat's own onCreate.
        mLifecycleViewMgr.onCreate();
    }

    @Override
    public void registerLifecycleView(IViewLifecycle lifecycleView) {
        mLifecycleViewMgr.registerLifecycleView(lifecycleView);
    }

    @Override
    public void unregisterLifecycleView(IViewLifecycle lifecycleView) {
        mLifecycleViewMgr.unregisterLifecycleView(lifecycleView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleViewMgr.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleViewMgr.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLifecycleViewMgr.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLifecycleViewMgr.onStop();
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so code running during the activity's and the views'
        // teardown already sees true.
        activityDestroyed = true;
        super.onDestroy();
        // The views are told that their view is gone before the final onDestroy.
        mLifecycleViewMgr.onDestroyView();
        mLifecycleViewMgr.onDestroy();
    }

    /** True from the start of onDestroy, before isDestroyed() turns true. */
    public boolean isActivityDestroyed() {
        return activityDestroyed;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mLifecycleViewMgr.onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mLifecycleViewMgr.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLifecycleViewMgr.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The last entry in getFragments() counts as the top; the scan stops at the first visible
        // ISupportFragment that consumes the press.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // Fragments that are hidden, have no view, or are not ISupportFragment are skipped.
            if (fragment instanceof ISupportFragment && fragment.isVisible()
                    && ((ISupportFragment) fragment).onBackPressedSupport()) {
                return;
            }
        }
        // Reached only when no fragment consumed the press, including when there are no fragments.
        onBackPressedSupport();
    }

    /**
     * Calls the framework's back handling directly, not onBackPressed above, so it cannot loop
     * back into the fragment scan; subclasses override it to change the fallback.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
