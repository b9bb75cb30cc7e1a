/*
 * Maps the chat_dialog_invite_user_option layout, with a LinearLayout root, to five final view
 * fields. inflate creates the view tree without attaching it, attaches it on request, and passes
 * it to bind. bind finds the back icon, refresh layout, user list, confirm text and selected-users
 * text in that order. It builds the binding only if all five are present, and otherwise throws
 * with the first missing id.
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

import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ChatDialogInviteUserOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivNavBack;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvUserList;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvSelectedUsers;

    /**
     * Called solely from bind after every lookup succeeds, so no field is ever null.
     */
    private ChatDialogInviteUserOptionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivNavBack, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvUserList, @NonNull TextView tvConfirm,
            @NonNull TextView tvSelectedUsers) {
        this.rootView = rootView;
        this.ivNavBack = ivNavBack;
        this.refreshLayout = refreshLayout;
        this.rvUserList = rvUserList;
        this.tvConfirm = tvConfirm;
        this.tvSelectedUsers = tvSelectedUsers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatDialogInviteUserOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatDialogInviteUserOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root. Attaching happens in
        // the next step, and only when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.chat_dialog_invite_user_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatDialogInviteUserOptionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.ivNavBack;
            ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
            if (ivNavBack == null) {
                break missingId;
            }

            // refreshLayout is typed as SmartRefreshLayout. A view under this id of another class
            // fails at this assignment rather than being reported as missing.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvUserList;
            RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
            if (rvUserList == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvSelectedUsers;
            TextView tvSelectedUsers = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedUsers == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed; a different root type
            // throws ClassCastException.
            return new ChatDialogInviteUserOptionBinding((LinearLayout) rootView, ivNavBack,
                    refreshLayout, rvUserList, tvConfirm, tvSelectedUsers);
        }
        // id is left at the lookup that failed. For example, a missing tvConfirm leaves
        // R.id.tvConfirm, and getResourceName gives its full package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
