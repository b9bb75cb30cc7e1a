package com.jaldavia.mobile.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;

/**
 * Fragment with a presenter: the class named by its @CreatePresenter is made on creation and
 * attached to this fragment as its view and destroyed with it (its one user, the ranking page, names
 * a BasePresenter). The layout is getRootLayoutId; the arguments reach onInitArguments; loadData
 * runs once the views are set up.
 */
public abstract class BaseMvpFragment<V, P extends BasePresenter<V>> extends BaseFragment {

    private P mMvpPresenter;

    public abstract int getRootLayoutId();

    protected void onInitArguments(Bundle arguments) {
    }

    protected void loadData() {
    }

    @Override
    public int getContentViewId() {
        return getRootLayoutId();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInitArguments(getArguments());
        CreatePresenter annotation = getClass().getAnnotation(CreatePresenter.class);
        if (annotation != null) {
            try {
                mMvpPresenter = (P) annotation.value().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Presenter creation failed for " + getClass().getName(), e);
            }
            mMvpPresenter.attachView((V) this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    public P getMvpPresenter() {
        return mMvpPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMvpPresenter != null) {
            mMvpPresenter.onDestroy();
        }
    }
}
