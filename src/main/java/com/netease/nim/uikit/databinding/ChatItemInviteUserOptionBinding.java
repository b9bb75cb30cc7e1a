/*
 * Binds the list-row layout chat_item_invite_user_option, with a RelativeLayout root, to four
 * image views and one text view. Instances come only from inflate or bind. bind looks up the
 * avatar, backer mark, gender, selected mark and name in that order. It throws on the first one it
 * cannot find, so each returned binding has all five views.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class ChatItemInviteUserOptionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBackerMark;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvName;

    /**
     * Used only by bind once all five children are found, so every field is non-null and fixed.
     */
    private ChatItemInviteUserOptionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivBackerMark,
            @NonNull ImageView ivGender, @NonNull ImageView ivSelected, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBackerMark = ivBackerMark;
        this.ivGender = ivGender;
        this.ivSelected = ivSelected;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatItemInviteUserOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachment is off, so addView is never called on a null parent.
        // The root's layout_ attributes go unused.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatItemInviteUserOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning this row's root rather than parent. Parent still
        // supplies the layout params, so the row sizes against the container it is inflated for.
        // Manual attachment follows only when attachToParent is true, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.chat_item_invite_user_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatItemInviteUserOptionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBackerMark;
            ImageView ivBackerMark = ViewBindings.findChildViewById(rootView, id);
            if (ivBackerMark == null) {
                break missingId;
            }

            id = R.id.ivGender;
            ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
            if (ivGender == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast expects a RelativeLayout root; any other root type throws
            // ClassCastException here.
            return new ChatItemInviteUserOptionBinding((RelativeLayout) rootView, ivAvatar,
                    ivBackerMark, ivGender, ivSelected, tvName);
        }
        // Only a break reaches this line. If, say, ivGender and tvName are both absent, id still
        // holds R.id.ivGender, the first failure in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
