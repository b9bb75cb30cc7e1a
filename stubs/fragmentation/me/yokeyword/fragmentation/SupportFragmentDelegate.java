// Stand-in for Fragmentation (me.yokeyword.fragmentation): follows its fragment's lifecycle to tell it when it becomes visible (the first time: lazy init) and invisible; holds its animator, result and new bundle.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {

    private final ISupportFragment support;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean visible;
    private boolean lazyInitDone;
    private FragmentAnimator fragmentAnimator;
    private int resultCode;
    private Bundle result;
    private Bundle newBundle;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        if (support instanceof Fragment) {
            ((Fragment) support).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    dispatchVisible(!((Fragment) support).isHidden());
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    dispatchVisible(false);
                }
            });
        }
    }

    private void dispatchVisible(boolean nowVisible) {
        if (visible == nowVisible) {
            return;
        }
        visible = nowVisible;
        if (nowVisible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                // The library passes the saved state here, but this stub always passes null.
                support.onLazyInitView(null);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    /** Resume and pause reach this delegate through its lifecycle observer. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onHiddenChanged(boolean hidden) {
        if (support instanceof Fragment && ((Fragment) support).isResumed()) {
            dispatchVisible(!hidden);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (support instanceof Fragment && ((Fragment) support).isResumed()) {
            dispatchVisible(isVisibleToUser);
        }
    }

    public boolean isSupportVisible() {
        return visible;
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    /** Not handled here: the back press goes on to the activity. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        // With no animator set, this gives one with no animations, while the library falls back to
        // the activity's default animator.
        return fragmentAnimator != null ? fragmentAnimator : new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = support.onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(support);
    }

    /** Runs after the current transaction work, on the main thread. */
    public void enqueueAction(Runnable runnable) {
        handler.post(runnable);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Keeps the result this fragment hands back when it closes. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        // The result is only kept here; unlike the library, nothing hands it to the previous
        // fragment's onFragmentResult when this one closes.
        this.resultCode = resultCode;
        this.result = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void putNewBundle(Bundle newBundle) {
        // The bundle is only kept here; unlike the library, onNewBundle is never called with it.
        this.newBundle = newBundle;
    }

    public void onNewBundle(Bundle args) {
    }
}
