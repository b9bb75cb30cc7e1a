/*
 * Collects the views of a chat contribution tip: a RelativeLayout root with an avatar, a
 * LinearLayout container, a RelativeLayout bubble, an icon, and title and content text views.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemTalkBoxContriTipsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout bubble;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView content;

    /**
     * Two RelativeLayout parameters (root and bubble) and two ImageView parameters (avatar and
     * icon) are told apart only by position, so callers must pass them in the declared order.
     */
    private RoomItemTalkBoxContriTipsBinding(@NonNull RelativeLayout root,
            @NonNull ImageView avatar, @NonNull LinearLayout container,
            @NonNull RelativeLayout bubble, @NonNull ImageView icon, @NonNull TextView title,
            @NonNull TextView content) {
        this.root = root;
        this.avatar = avatar;
        this.container = container;
        this.bubble = bubble;
        this.icon = icon;
        this.title = title;
        this.content = content;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

}
