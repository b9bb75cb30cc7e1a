/*
 * Holds typed references to a view tree rooted at a ConstraintLayout: a RoundImageView avatar, two
 * image views and two text views, each assigned once in the constructor and exposed as public
 * final fields.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tech.sud.mgp.core.view.RoundImageView;

public final class RoomFootballItemPlayerRewardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView avatar;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    /**
     * imageOne and imageTwo share a type, as do textOne and textTwo, so swapped arguments compile
     * and silently bind the wrong views.
     */
    private RoomFootballItemPlayerRewardBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundImageView avatar, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
            @NonNull TextView textOne, @NonNull TextView textTwo) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
