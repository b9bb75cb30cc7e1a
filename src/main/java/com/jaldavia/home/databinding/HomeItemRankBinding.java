/*
 * Keeps final references to a FrameLayout root, an ImageView badge and a CircleImageView avatar,
 * set once by the private constructor; getRoot returns the FrameLayout.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;

public final class HomeItemRankBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView badge;

    /**
     * Uses the CircleImageView widget type, unlike the RoundedImageView avatars in neighbouring
     * bindings.
     */
    @NonNull
    public final CircleImageView avatar;

    private HomeItemRankBinding(@NonNull FrameLayout rootView, @NonNull ImageView badge,
                                @NonNull CircleImageView avatar) {
        this.rootView = rootView;
        this.badge = badge;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
