/*
 * Groups a friend invite item's views: a ConstraintLayout root and an inner ConstraintLayout
 * container, a LinearLayout named buttons, title and content text views, and a plain View named
 * divider.
 */
package com.jaldavia.room.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RoomItemTalkRoomFriendInviteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout buttons;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView content;

    /**
     * Typed as View rather than a subclass, so only base View operations such as visibility or
     * background are available without a cast.
     */
    @NonNull
    public final View divider;

    private RoomItemTalkRoomFriendInviteBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container, @NonNull LinearLayout buttons,
            @NonNull TextView title, @NonNull TextView content, @NonNull View divider) {
        this.root = root;
        this.container = container;
        this.buttons = buttons;
        this.title = title;
        this.content = content;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

}
