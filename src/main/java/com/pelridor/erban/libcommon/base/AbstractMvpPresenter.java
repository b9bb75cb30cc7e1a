package com.pelridor.erban.libcommon.base;

import android.os.Bundle;

/**
 * A presenter bound to one view between attach and detach.
 */
public abstract class AbstractMvpPresenter<V extends IMvpBaseView> {
    private V mMvpView;

    public void attachMvpView(V view) {
        this.mMvpView = view;
    }

    public void detachMvpView() {
        this.mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public void onCreatePresenter(Bundle savedState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyPresenter() {
        detachMvpView();
    }
}
