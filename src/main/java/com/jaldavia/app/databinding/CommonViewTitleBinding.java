/*
 * Holds the BaseToolBar root of a title layout together with a separate toolbar field. The
 * constructor is private and no factory method appears here, so instances can only be created from
 * within this class.
 */
package com.jaldavia.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.ui.BaseToolBar;

public final class CommonViewTitleBinding implements ViewBinding {
    @NonNull
    private final BaseToolBar rootToolbar;

    @NonNull
    public final BaseToolBar toolbar;

    private CommonViewTitleBinding(@NonNull BaseToolBar rootToolbar, @NonNull BaseToolBar toolbar) {
        this.rootToolbar = rootToolbar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public BaseToolBar getRoot() {
        return rootToolbar;
    }
}
