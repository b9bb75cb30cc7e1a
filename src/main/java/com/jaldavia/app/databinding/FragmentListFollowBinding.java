/*
 * Builds a typed view holder for a follow list rooted in a ConstraintLayout. The holder contains
 * an included empty-state layout, a RecyclerView and a SmartRefreshLayout. inflate creates the
 * tree and always calls bind. bind finds each child in a fixed order and throws on the first one
 * absent, so a returned instance has every field set.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentListFollowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final LayoutEmptyViewBinding emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentListFollowBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LayoutEmptyViewBinding emptyView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentListFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so bind operates on the layout's own root; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.k1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListFollowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.h3;
            // Found as a plain View because it is the root of an included layout, which gets its
            // own binding below.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Checking the included layout's children is delegated to LayoutEmptyViewBinding.bind
            // before the remaining lookups run.
            LayoutEmptyViewBinding binding_emptyView = LayoutEmptyViewBinding.bind(emptyView);

            id = R.id.q8;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.J8;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Casts the given root, so bind fails with ClassCastException unless rootView is a
            // ConstraintLayout.
            return new FragmentListFollowBinding((ConstraintLayout) rootView, binding_emptyView,
                    recyclerView, refreshLayout);
        }
        // id still holds the lookup that failed, for example R.id.J8 when only the refresh layout
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
