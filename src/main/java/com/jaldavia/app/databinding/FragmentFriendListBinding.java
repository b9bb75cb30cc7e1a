/*
 * Holds typed references to a friend-list layout rooted in a FrameLayout, exposing a container, a
 * RecyclerView and a refresh layout. The private constructor stores the views, and getRoot returns
 * the root.
 */
package com.jaldavia.app.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentFriendListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The parameter order differs from the field order: containerLayout comes last. Callers must
     * pass views in exactly this sequence.
     */
    private FragmentFriendListBinding(@NonNull FrameLayout rootLayout,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RelativeLayout containerLayout) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

}
