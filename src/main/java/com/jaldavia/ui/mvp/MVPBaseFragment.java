/*
 * Fragment base that creates a presenter in onCreate, attaches the fragment as its view and
 * forwards each lifecycle step to it; every call is skipped when createPresenter returned null.
 * The presenter's onCreate waits for onViewCreated, so it runs only after the view exists. Its
 * onDestroyView and onDestroy both fire from the fragment's onDestroyView.
 */
package com.jaldavia.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jaldavia.ui.baseview.BaseFragment;

/**
 * Fragment with a presenter made by createPresenter(); mPresenter and presenter are the same
 * object. The presenter is attached before the view is built and follows the fragment's lifecycle.
 */
public abstract class MVPBaseFragment<V, P extends BasePresenter<V>> extends BaseFragment {
    /** Log tags of the MVP fragments. */
    public static final String TAG = "MVPBaseFragment";
    public static final String PAGE_TAG = "MVPBaseFragmentPage";
    protected P mPresenter;
    protected P presenter;

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle bundle) {
        // Created before super.onCreate. presenter and mPresenter name the same object, so
        // subclasses may use either.
        mPresenter = createPresenter();
        presenter = mPresenter;
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        super.onCreate(bundle);
    }

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        // Attaches again only when the presenter reports no view, so the attach done in onCreate
        // is not repeated.
        if (mPresenter != null && mPresenter.getView() == null) {
            mPresenter.attachView((V) this);
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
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
        // The presenter is notified before super.onDestroyView, while the fragment's view still
        // exists.
        if (mPresenter != null) {
            mPresenter.onDestroyView();
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }
}
