/*
 * Every constructor creates and attaches the presenter, so its view is set before the dialog is
 * first shown. onCreate runs a fixed chain of empty hooks that subclasses fill, and the presenter
 * gets onCreate only after the whole chain, which in BasePresenter registers it for bus events. On
 * leaving the window the presenter gets onDestroyView and is unregistered, but it is neither
 * detached nor given onDestroy, so getView() still returns the dialog afterwards.
 */
package com.jaldavia.ui.mvp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dalvenix.core.CoreUtils;

/**
 * Dialog with a presenter made by createPresenter(); mPresenter and presenter are the same object.
 * onCreate sets the content from getContentView() (createContentView(), then createView(), by
 * default) and runs the setup hooks in order; the presenter lives from onCreate until the dialog
 * leaves its window.
 */
public abstract class MVPBaseDialog<V, P extends BasePresenter<V>> extends Dialog {
    protected P mPresenter;
    protected P presenter;

    /**
     * Each constructor ends in initPresenter, so the presenter exists once construction returns.
     */
    @SuppressWarnings("unchecked")
    public MVPBaseDialog(Context context) {
        super(context);
        initPresenter();
    }

    public MVPBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        initPresenter();
    }

    public MVPBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initPresenter();
    }

    @SuppressWarnings("unchecked")
    private void initPresenter() {
        // Called from the base constructor, before a subclass's field initialisers and constructor
        // body run, so createPresenter must not rely on them. A null presenter is allowed; each
        // later use checks for it.
        mPresenter = createPresenter();
        presenter = mPresenter;
        if (mPresenter != null) {
            // Unchecked cast: the subclass must implement V, or a ClassCastException appears only
            // where code uses getView() as V.
            mPresenter.attachView((V) this);
        }
    }

    protected abstract P createPresenter();

    public void initBefore() {
    }

    public View getContentView() {
        return createContentView();
    }

    public View createContentView() {
        return createView();
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are dropped; with layout 0 it
     * returns null.
     */
    public View createView() {
        return getLayoutId() != 0 ? LayoutInflater.from(getContext()).inflate(getLayoutId(), null) : null;
    }

    /**
     * 0 means no layout, so by default there is no content view.
     */
    public int getLayoutId() {
        return 0;
    }

    protected void findViews() {
    }

    protected void requestInputFocus() {
    }

    public void findView() {
    }

    public void initView() {
    }

    protected void initViews() {
    }

    public void setView() {
    }

    protected void initData() {
    }

    public void setListener() {
    }

    public void initListener() {
    }

    protected void initListeners() {
    }

    public void bindListeners() {
    }

    public void bindKeyListener() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBefore();
        View contentView = getContentView();
        // With no content view, setContentView is skipped and the hooks run against whatever
        // content the subclass set.
        if (contentView != null) {
            setContentView(contentView);
        }
        // The hooks run once, in this fixed order: view lookups, view setup, data, listeners, key
        // listener, then input focus.
        findView();
        findViews();
        initView();
        initViews();
        setView();
        initData();
        setListener();
        initListener();
        initListeners();
        bindListeners();
        bindKeyListener();
        requestInputFocus();
        if (mPresenter != null) {
            // Reattaches only if the view was cleared after construction; normally the constructor
            // has already attached it.
            if (mPresenter.getView() == null) {
                mPresenter.attachView((V) this);
            }
            // Runs last, after every hook, so bus events registered here arrive only once the
            // views and listeners are set up.
            mPresenter.onCreate();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) mPresenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) mPresenter.onStop();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters the presenter without detachView or onDestroy, so it keeps its reference to
        // this dialog.
        super.onDetachedFromWindow();
        if (mPresenter != null) {
            mPresenter.onDestroyView();
            CoreUtils.unregister(mPresenter);
        }
    }
}
