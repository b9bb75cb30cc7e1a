/*
 * Binds the activity_quality_anchor layout, which has a ConstraintLayout root, to final typed
 * fields. Control always flows from inflate to bind and then to the private constructor. bind
 * checks the empty view, the question icon, the toolbar container, the list, the refresh layout,
 * the toolbar and the title in that order. The first id that is not found ends the lookups and
 * raises an exception that names it, so callers never see a binding with a null field.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.databinding.LayoutEmptyViewBinding;
import com.jaldavia.ui.BaseToolBar;
import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityQualityAnchorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutEmptyViewBinding emptyView;

    @NonNull
    public final ImageView ivQuestion;

    @NonNull
    public final ConstraintLayout rlToolbar;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SmartRefreshLayout swipeRefresh;

    @NonNull
    public final BaseToolBar toolbar;

    @NonNull
    public final TextView tvTitle;

    private ActivityQualityAnchorBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutEmptyViewBinding emptyView, @NonNull ImageView ivQuestion,
            @NonNull ConstraintLayout rlToolbar, @NonNull RecyclerView rvList,
            @NonNull SmartRefreshLayout swipeRefresh, @NonNull BaseToolBar toolbar,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ivQuestion = ivQuestion;
        this.rlToolbar = rlToolbar;
        this.rvList = rvList;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQualityAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload never attaches, so a null parent is safe here. The root's layout_
        // attributes are not applied, because there is no parent to build params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQualityAnchorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout root itself, which
        // bind needs. Parent is still used for layout params. When attachToParent is true, the
        // root is added manually, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_quality_anchor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQualityAnchorBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The empty_view child is wrapped in its own LayoutEmptyViewBinding before the
            // remaining lookups run, and is kept as emptyView.
            LayoutEmptyViewBinding binding_emptyView = LayoutEmptyViewBinding.bind(emptyView);

            id = R.id.iv_question;
            ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }

            // rl_toolbar is a nested ConstraintLayout and is looked up like any other child. A
            // view with this id that is not a ConstraintLayout fails at this assignment, not
            // through the missing-id path.
            id = R.id.rl_toolbar;
            ConstraintLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rlToolbar == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout. A layout whose root is
            // some other type throws ClassCastException here.
            return new ActivityQualityAnchorBinding((ConstraintLayout) rootView, binding_emptyView,
                    ivQuestion, rlToolbar, rvList, swipeRefresh, toolbar, tvTitle);
        }
        // id keeps the value set before the failing break. For example, a missing rv_list leaves
        // id as R.id.rv_list, and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
