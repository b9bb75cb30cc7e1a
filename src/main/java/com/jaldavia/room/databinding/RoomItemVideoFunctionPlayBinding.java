/*
 * Keeps the views of a video function tile with a play icon: a FrameLayout root, cover, icon and
 * playIcon images, a divider View, a MarqueeTextView title and a content text view.
 */
package com.jaldavia.room.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class RoomItemVideoFunctionPlayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final MarqueeTextView title;

    @NonNull
    public final TextView content;

    /**
     * Three ImageView arguments arrive in the order cover, icon, playIcon; swapping any two
     * compiles but routes images to the wrong view.
     */
    private RoomItemVideoFunctionPlayBinding(@NonNull FrameLayout root, @NonNull ImageView cover,
            @NonNull ImageView icon, @NonNull ImageView playIcon, @NonNull View divider,
            @NonNull MarqueeTextView title, @NonNull TextView content) {
        this.root = root;
        this.cover = cover;
        this.icon = icon;
        this.playIcon = playIcon;
        this.divider = divider;
        this.title = title;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

}
