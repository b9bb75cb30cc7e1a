package com.jaldavia.ui.mvp;

import android.os.Bundle;
import android.view.View;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.ui.baseview.BaseActivity;

/**
 * Activity with a presenter made by createPresenter(); mPresenter and presenter are the same
 * object. The presenter is attached before the content is built and follows the activity's
 * lifecycle; the activity itself receives bus events while it exists.
 */
public abstract class MVPBaseActivity<V, P extends BasePresenter<V>> extends BaseActivity {
    protected P mPresenter;
    protected P presenter;

    protected abstract P createPresenter();

    // The screen's hooks, as MVPBaseDialog runs them: the content from createContentView(), then
    // initData() and bindListeners(); onResumeData() on each resume.
    @Override
    public View getContentView() {
        return createContentView();
    }

    public View createContentView() {
        return null;
    }

    @Override
    public void findView() {
    }

    @Override
    public void setView() {
        initData();
    }

    @Override
    public void setListener() {
        bindListeners();
    }

    public void initData() {
    }

    public void bindListeners() {
    }

    public void onResumeData() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle bundle) {
        mPresenter = createPresenter();
        presenter = mPresenter;
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        super.onCreate(bundle);
        CoreUtils.register(this);
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) mPresenter.onResume();
        onResumeData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) mPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) mPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        CoreUtils.unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroyView();
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
