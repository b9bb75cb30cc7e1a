/*
 * Dialog fragment base that creates a presenter in onCreate, attaches the fragment to it as its
 * view and forwards each lifecycle step to it. The presenter is built before super.onCreate and
 * attached again in onCreateView if it has no view. It hears onCreate only once the view exists,
 * and gets both onDestroyView and onDestroy when the view is torn down. Window gravity, width and
 * height go through overridable getDialog hooks, and cancelability is applied again after
 * super.onCreate.
 */
package com.jaldavia.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jaldavia.ui.baseview.BaseDialogFragment;

/**
 * Dialog fragment with a presenter made by createPresenter(); mPresenter and presenter are the same
 * object. The content comes from getContentViewId(), getContentView() or createContentView();
 * initListeners() runs with setListener(), onDestroyCleanup() when the view goes. The window takes
 * getDialogGravity/Width/Height.
 */
public abstract class MVPBaseDialogFragment<V, P extends BasePresenter<V>> extends BaseDialogFragment {
    protected P mPresenter;
    protected P presenter;

    protected abstract P createPresenter();

    public View createContentView() {
        return null;
    }

    @Override
    public View getContentView() {
        return createContentView();
    }

    public void initListeners() {
    }

    public void onDestroyCleanup() {
    }

    protected int getDialogGravity() {
        // Calls the base class directly, because getGravity below is overridden to call this
        // method; calling getGravity here would recurse without end.
        return super.getGravity();
    }

    protected int getDialogWidth() {
        return super.getWidth();
    }

    protected int getDialogHeight() {
        return super.getHeight();
    }

    protected boolean isCancelableDialog() {
        // By default this returns the flag already set, so setCancelable in onCreate changes
        // nothing unless a subclass overrides this.
        return isCancelable();
    }

    @Override
    protected int getGravity() {
        return getDialogGravity();
    }

    @Override
    protected int getWidth() {
        return getDialogWidth();
    }

    @Override
    protected int getHeight() {
        return getDialogHeight();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle bundle) {
        // Created before super.onCreate runs. A null from createPresenter turns every later
        // presenter call in this class into a no-op, since each one is null-checked.
        mPresenter = createPresenter();
        presenter = mPresenter;
        if (mPresenter != null) {
            // The cast is unchecked because of erasure, so the subclass must implement V; a wrong
            // type only fails where the presenter uses the view.
            mPresenter.attachView((V) this);
        }
        super.onCreate(bundle);
        // Applied after super.onCreate, so it is the last cancelable value set during onCreate.
        setCancelable(isCancelableDialog());
    }

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        if (mPresenter != null && mPresenter.getView() == null) {
            mPresenter.attachView((V) this);
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void setListener() {
        super.setListener();
        initListeners();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (mPresenter != null) mPresenter.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) mPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) mPresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        // The cleanup hook runs first, then the presenter hears onDestroyView and onDestroy, all
        // before the base class tears the view down.
        onDestroyCleanup();
        if (mPresenter != null) {
            mPresenter.onDestroyView();
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }
}
