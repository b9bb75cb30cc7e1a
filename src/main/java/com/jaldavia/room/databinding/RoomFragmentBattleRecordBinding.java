/*
 * Connects the room_fragment_battle_record layout, rooted at a FrameLayout, to a RecyclerView, a
 * SmartRefreshLayout and a LinearLayout. inflate builds the tree and hands it to bind, which looks
 * the three views up by id and throws when one is absent.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RoomFragmentBattleRecordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Arguments come as recyclerView, refreshLayout, contentLayout, matching bind's lookup order
     * rather than the field declaration order.
     */
    private RoomFragmentBattleRecordBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomFragmentBattleRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no ViewGroup to build layout params from, and the result
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomFragmentBattleRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_fragment_battle_record, parent, false);
        // A true flag needs a non-null parent, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomFragmentBattleRecordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The list is looked up first, so if it and the refresh layout are both absent, the
            // message names battle_record_recycler_view.
            id = R.id.battle_record_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.battle_record_refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.battle_record_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The FrameLayout cast happens after all three lookups succeed; another root type
            // throws ClassCastException here.
            return new RoomFragmentBattleRecordBinding((FrameLayout) rootView, recyclerView,
                    refreshLayout, contentLayout);
        }
        // Example: with only battle_record_content_layout absent, two lookups pass, id ends as
        // R.id.battle_record_content_layout and its resource name closes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
