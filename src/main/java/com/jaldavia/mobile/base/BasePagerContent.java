/*
 * Holds what is needed to build one pager page: a BaseFragment subclass, the Bundle to pass it and
 * an optional title, exposed through getters and a public field.
 */
package com.jaldavia.mobile.base;

import android.os.Bundle;

import com.jaldavia.ui.baseview.BaseFragment;

public class BasePagerContent {
    private Bundle arguments;
    private Class<? extends BaseFragment> fragmentClass;
    /**
     * Left null when the two-argument constructor is used.
     */
    public String title;

    public BasePagerContent(Class<? extends BaseFragment> fragmentClass, Bundle arguments, String title) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
        this.title = title;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Class<? extends BaseFragment> getFragmentClass() {
        return fragmentClass;
    }

    public BasePagerContent(Class<? extends BaseFragment> fragmentClass, Bundle arguments) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }
}
