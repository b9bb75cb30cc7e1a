package com.jaldavia.ui.mvp;

import com.dalvenix.core.CoreUtils;

/**
 * Presenter of an MVP view. It receives bus events from onCreate until onDestroy; getView() is
 * null while no view is attached, so handlers check it first.
 */
public class BasePresenter<V> {
    private V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public void onCreate() {
        CoreUtils.register(this);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
        CoreUtils.unregister(this);
        detachView();
    }
}
