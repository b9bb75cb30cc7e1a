/*
 * Provides a video function tile: a FrameLayout root stacking a cover image, an SVGAImageView, an
 * icon, a divider View, a MarqueeTextView title and a content text view.
 */
package com.jaldavia.room.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class RoomItemVideoFunctionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView cover;

    /**
     * SVGAImageView plays SVGA animation files; the binding only holds the reference, so loading
     * and starting an animation is up to the caller.
     */
    @NonNull
    public final SVGAImageView animation;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View divider;

    @NonNull
    public final MarqueeTextView title;

    @NonNull
    public final TextView content;

    /**
     * cover and icon are both ImageView, so their positions in the argument list alone decide
     * which field points at which view.
     */
    private RoomItemVideoFunctionBinding(@NonNull FrameLayout root, @NonNull ImageView cover,
            @NonNull SVGAImageView animation, @NonNull ImageView icon, @NonNull View divider,
            @NonNull MarqueeTextView title, @NonNull TextView content) {
        this.root = root;
        this.cover = cover;
        this.animation = animation;
        this.icon = icon;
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
