/*
 * Groups the views of one online-user row under a RelativeLayout root: an avatar image, plus
 * nickname, level and tag text views, each kept in a final field so a caller can update them
 * without repeated lookups.
 */
package com.jaldavia.room.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tech.sud.mgp.core.view.RoundImageView;

public final class RoomItemOnlineUserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RoundImageView avatar;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final TextView level;

    @NonNull
    public final TextView tag;

    private RoomItemOnlineUserBinding(@NonNull RelativeLayout root, @NonNull RoundImageView avatar,
            @NonNull TextView nickname, @NonNull TextView level, @NonNull TextView tag) {
        this.root = root;
        this.avatar = avatar;
        this.nickname = nickname;
        this.level = level;
        this.tag = tag;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
     * methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

}
