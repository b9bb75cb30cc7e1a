/*
 * Holds two BaseToolBar references, the root returned by getRoot and titleToolBar, both fixed at
 * construction. The constructor is private and does no lookup or checking of its own.
 */
package com.jaldavia.user.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.ui.BaseToolBar;

/**
 * user_collection_view_title.xml
 */
public final class UserCollectionViewTitleBinding implements ViewBinding {

    @NonNull
    private final BaseToolBar rootToolBar;

    @NonNull
    public final BaseToolBar titleToolBar;

    private UserCollectionViewTitleBinding(@NonNull BaseToolBar rootToolBar,
                                     @NonNull BaseToolBar titleToolBar) {
        this.rootToolBar = rootToolBar;
        this.titleToolBar = titleToolBar;
    }

    @NonNull
    @Override
    public BaseToolBar getRoot() {
        return rootToolBar;
    }
}
