/*
 * Frame layout base that builds its presenter in every constructor and drives it from the layout's
 * own lifecycle callbacks. On onCreate it attaches the view again if needed and forwards onCreate
 * to the presenter. The first onCreate also runs the init hooks in a fixed order, and initDone
 * keeps later onCreate calls to forwarding only.
 */
package com.jaldavia.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;

import com.jaldavia.ui.baseview.BaseFrameLayout;

/**
 * Lifecycle-aware frame layout with a presenter made by createPresenter(); mPresenter and
 * presenter are the same object. The presenter follows the view's lifecycle callbacks.
 */
public abstract class MVPBaseFrameLayout<V, P extends BasePresenter<V>> extends BaseFrameLayout {
    protected P mPresenter;
    protected P presenter;
    private boolean initDone;

    public MVPBaseFrameLayout(Context context) {
        super(context);
        // createPresenter runs from this constructor, before any subclass field initializers have
        // run, so an override must not depend on the subclass's own fields.
        initPresenter();
    }

    public MVPBaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public MVPBaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    @SuppressWarnings("unchecked")
    private void initPresenter() {
        mPresenter = createPresenter();
        presenter = mPresenter;
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        super.onCreate();
        if (mPresenter != null) {
            // Guard against a second attach while the constructor's attach still holds.
            if (mPresenter.getView() == null) {
                mPresenter.attachView((V) this);
            }
            mPresenter.onCreate();
        }
        // Subclasses inflate their views after this constructor, so the init hooks run on the
        // first onCreate, once.
        if (!initDone) {
            // Set before the hooks run, so a hook that triggers onCreate again does not re-enter
            // this block.
            initDone = true;
            onBeforeInit();
            initView();
            initUi();
            initListeners();
            // Both initListeners and initListener are called, once each, so overriding either
            // works.
            initListener();
            initData();
            initEvent();
            onAfterInit();
        }
    }

    protected void onBeforeInit() {}
    protected void initView() {}
    protected void initUi() {}
    protected void initListeners() {}
    protected void initListener() {}
    protected void initData() {}
    protected void initEvent() {}
    protected void onAfterInit() {}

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
        // Here onDestroyView and onDestroy reach the presenter from separate callbacks, whereas
        // the fragment bases send both from onDestroyView.
        super.onDestroyView();
        if (mPresenter != null) mPresenter.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();
    }
}
