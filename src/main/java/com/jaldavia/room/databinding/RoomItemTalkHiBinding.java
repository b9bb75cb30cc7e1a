/*
 * Provides the views of a greeting chat item: a RelativeLayout root with avatar and icon images, a
 * LinearLayout container, a RelativeLayout bubble, and name and content text views.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemTalkHiBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout bubble;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView content;

    /**
     * Arguments are matched by position; avatar precedes icon and name precedes content, and each
     * pair shares a type, so swapping either pair compiles but shows data in the wrong view.
     */
    private RoomItemTalkHiBinding(@NonNull RelativeLayout root, @NonNull ImageView avatar,
            @NonNull ImageView icon, @NonNull LinearLayout container,
            @NonNull RelativeLayout bubble, @NonNull TextView name, @NonNull TextView content) {
        this.root = root;
        this.avatar = avatar;
        this.icon = icon;
        this.container = container;
        this.bubble = bubble;
        this.name = name;
        this.content = content;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

}
