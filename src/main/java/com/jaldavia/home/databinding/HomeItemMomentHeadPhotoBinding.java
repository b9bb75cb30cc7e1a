/*
 * Holds a FrameLayout root and one RoundedImageView avatar, both final and assigned once by the
 * private constructor; getRoot returns the FrameLayout with its concrete type.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemMomentHeadPhotoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The only child view this binding exposes.
     */
    @NonNull
    public final RoundedImageView avatar;

    private HomeItemMomentHeadPhotoBinding(@NonNull FrameLayout rootView,
                                           @NonNull RoundedImageView avatar) {
        this.rootView = rootView;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
