/*
 * Represents a title item whose root view is a TextView, alongside a separate TextView reference
 * named title; both are fixed at construction.
 */
package com.jaldavia.room.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemRoomBgTitleBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    @NonNull
    public final TextView title;

    private RoomItemRoomBgTitleBinding(@NonNull TextView root, @NonNull TextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

}
