/*
 * Creates the presenter class named in the activity's @CreatePresenter annotation in onCreate,
 * then attaches the activity to it as its view. The presenter also gets onSaveInstanceState calls
 * and is destroyed in onDestroy. Without the annotation there is no presenter, and getMvpPresenter
 * returns null.
 */
package com.jaldavia.mobile.base.activity;

import android.os.Bundle;

import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;

/**
 * Screen with a presenter: the class named by the screen's @CreatePresenter is made in onCreate,
 * attached to this screen as its view, and destroyed with it.
 */
public class BaseMvpActivity<V extends IMvpBaseView, P extends AbstractMvpPresenter<V>> extends BaseActivity {

    private P mMvpPresenter;

    @SuppressWarnings("unchecked")
    static <P> P createPresenter(Class<?> owner) {
        CreatePresenter annotation = owner.getAnnotation(CreatePresenter.class);
        if (annotation == null) {
            return null;
        }
        try {
            // newInstance needs an accessible no-argument constructor; a reflection failure
            // becomes a RuntimeException naming the activity.
            return (P) annotation.value().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Presenter creation failed for " + owner.getName(), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMvpPresenter = createPresenter(getClass());
        if (mMvpPresenter != null) {
            mMvpPresenter.onCreatePresenter(savedInstanceState);
            // The cast is unchecked; if the activity does not implement V, the error only shows
            // when the presenter uses its view.
            mMvpPresenter.attachMvpView((V) this);
        }
    }

    public P getMvpPresenter() {
        return mMvpPresenter;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMvpPresenter != null) {
            mMvpPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed after super.onDestroy, which dismisses the dialog first.
        super.onDestroy();
        if (mMvpPresenter != null) {
            mMvpPresenter.onDestroyPresenter();
        }
    }
}
