/*
 * Holds final references to a FrameLayout root, an ImageView named placeholder and a
 * RoundedImageView photo, all set once by the private constructor.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemMomentPhotoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView placeholder;

    @NonNull
    public final RoundedImageView photo;

    private HomeItemMomentPhotoBinding(@NonNull FrameLayout rootView,
                                       @NonNull ImageView placeholder,
                                       @NonNull RoundedImageView photo) {
        this.rootView = rootView;
        this.placeholder = placeholder;
        this.photo = photo;
    }

    /**
     * Returns the FrameLayout root with its concrete type, not the photo or placeholder views.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
