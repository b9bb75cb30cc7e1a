/*
 * Holds typed references to a list layout whose root is a SwipeRefreshLayout, exposing a
 * RecyclerView and a refresh layout publicly. The private constructor stores the three views as
 * given. getRoot returns the private root field, which is kept separately from the public
 * refreshLayout although both have the same type.
 */
package com.jaldavia.app.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentFansListBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private FragmentFansListBinding(@NonNull SwipeRefreshLayout rootLayout, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootLayout;
    }

}
