/*
 * Carries the views of a text chat message: a LinearLayout root containing a ConstraintLayout
 * bubble, an avatar, a LinearLayout container, a MedalListView of medals, and name, content and
 * time text views.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.medal.widget.MedalListView;

public final class RoomItemTalkTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ConstraintLayout bubble;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MedalListView medals;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView time;

    /**
     * Eight views are passed by position, with name, content and time all TextView; the order here
     * must match the field assignments, since a misordered call compiles and puts text in the
     * wrong place.
     */
    private RoomItemTalkTextBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout bubble,
            @NonNull ImageView avatar, @NonNull LinearLayout container,
            @NonNull MedalListView medals, @NonNull TextView name, @NonNull TextView content,
            @NonNull TextView time) {
        this.root = root;
        this.bubble = bubble;
        this.avatar = avatar;
        this.container = container;
        this.medals = medals;
        this.name = name;
        this.content = content;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

}
