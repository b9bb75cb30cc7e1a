/*
 * Defers a fragment's first data load until its view exists and it is both user-visible and not
 * hidden; onResume, setUserVisibleHint and onHiddenChanged each call tryLoad, and whichever call
 * first finds all four conditions true triggers onLazyLoadData.
 */
package com.jaldavia.mobile.base.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Fragment that loads its data (onLazyLoadData) once, the first time it is shown with its views
 * made. Its layout may be given by getLayoutId; its arguments reach initArguments on creation.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean mViewCreated;
    private boolean mLoaded;

    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getContentViewId() {
        return getLayoutId();
    }

    protected void initArguments(Bundle arguments) {
    }

    protected abstract void onLazyLoadData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments(getArguments());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super.onViewCreated, so onFindViews, onSetListener and initiate have run
        // before any load; a visibility hint that arrived earlier is acted on at the following
        // onResume.
        mViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLoad();
        }
    }

    private void tryLoad() {
        if (mViewCreated && !mLoaded && getUserVisibleHint() && !isHidden()) {
            // Set before the call so that a tryLoad reached again during onLazyLoadData does not
            // load twice.
            mLoaded = true;
            onLazyLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        // Resetting both lets a rebuilt view load its data again.
        mLoaded = false;
    }
}
