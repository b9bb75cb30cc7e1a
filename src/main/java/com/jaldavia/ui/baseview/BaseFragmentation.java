/*
 * Owns one SupportFragmentDelegate and passes the fragment's lifecycle callbacks and its
 * ISupportFragment calls through to it. Each framework override calls super first and the delegate
 * after, so the delegate sees the fragment's state already updated. The ISupportFragment hooks
 * only pass through, so subclasses override onLazyInitView, onSupportVisible and the rest to
 * react.
 */
package com.jaldavia.ui.baseview;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Fragment that reports support visibility (resumed and not hidden) and a first-visible lazy init
 * through its SupportFragmentDelegate.
 */
public abstract class BaseFragmentation extends Fragment implements ISupportFragment {
    /**
     * Created together with the fragment and package-private, so classes in this package can reach
     * it without getSupportDelegate().
     */
    final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and gives the delegate the same saved state.
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show changes, together with resume and pause, are the inputs the delegate turns
        // into support visibility.
        mDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints, such as those set on pager pages, are forwarded as well.
        mDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
        mDelegate.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        mDelegate.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        mDelegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        mDelegate.onSupportInvisible();
    }

    @Override
    public boolean isSupportVisible() {
        // The answer comes from the delegate's own record, not from Fragment.isVisible().
        return mDelegate.isSupportVisible();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        mDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewBundle(Bundle args) {
        mDelegate.onNewBundle(args);
    }

    @Override
    public boolean onBackPressedSupport() {
        // SupportActivity.onBackPressed calls this on visible ISupportFragments from the top down;
        // returning true stops the activity's default back handling.
        return mDelegate.onBackPressedSupport();
    }
}
