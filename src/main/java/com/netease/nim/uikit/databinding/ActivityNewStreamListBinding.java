/*
 * Gives typed access to the views of the activity_new_stream_list layout, whose root must be a
 * LinearLayout. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * seven required children by id in a fixed order and then calls the private constructor. Every
 * public field is therefore set once and is never null. If any lookup fails, bind throws instead
 * of returning a partial binding.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.databinding.LayoutEmptyViewBinding;
import com.jaldavia.ui.BaseToolBar;
import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityNewStreamListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutEmptyViewBinding emptyView;

    @NonNull
    public final ImageView ivQuestion;

    @NonNull
    public final ImageView ivReload;

    @NonNull
    public final RecyclerView rvUser;

    @NonNull
    public final SmartRefreshLayout swipeRefresh;

    @NonNull
    public final BaseToolBar toolbar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after every lookup has succeeded. The fields are final, so a
     * binding always points at the same views.
     */
    private ActivityNewStreamListBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutEmptyViewBinding emptyView, @NonNull ImageView ivQuestion,
            @NonNull ImageView ivReload, @NonNull RecyclerView rvUser,
            @NonNull SmartRefreshLayout swipeRefresh, @NonNull BaseToolBar toolbar,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ivQuestion = ivQuestion;
        this.ivReload = ivReload;
        this.rvUser = rvUser;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewStreamListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means addView is never called on null. The root
        // is then inflated without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewStreamListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is false here even when attachToParent is true, so inflate returns the new
        // root rather than parent. Parent still supplies the layout params, and the root is added
        // by hand below. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_new_stream_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewStreamListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            // When several views are absent, the first one in this order is reported. For example,
            // if iv_reload and tv_title are both missing, the message names iv_reload.
            if (emptyView == null) {
                break missingId;
            }
            LayoutEmptyViewBinding binding_emptyView = LayoutEmptyViewBinding.bind(emptyView);

            id = R.id.iv_question;
            ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }

            id = R.id.iv_reload;
            ImageView ivReload = ViewBindings.findChildViewById(rootView, id);
            if (ivReload == null) {
                break missingId;
            }

            id = R.id.rv_user;
            RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
            if (rvUser == null) {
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

            // The cast requires the layout root to be a LinearLayout. Any other root type fails
            // here with ClassCastException, not with the missing-view message.
            return new ActivityNewStreamListBinding((LinearLayout) rootView, binding_emptyView,
                    ivQuestion, ivReload, rvUser, swipeRefresh, toolbar, tvTitle);
        }
        // Only a break reaches this line. id still holds the failed lookup, and getResourceName
        // expands it to a full name of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
