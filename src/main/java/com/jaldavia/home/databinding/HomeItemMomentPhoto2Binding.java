/*
 * Holds a FrameLayout root with two image views, a plain ImageView named plainImage and a
 * RoundedImageView named photo; the three references are final and set once by the private
 * constructor.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemMomentPhoto2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView plainImage;

    /**
     * Kept in its own field apart from plainImage, so callers can set or load each image
     * separately.
     */
    @NonNull
    public final RoundedImageView photo;

    private HomeItemMomentPhoto2Binding(@NonNull FrameLayout rootView,
                                        @NonNull ImageView plainImage,
                                        @NonNull RoundedImageView photo) {
        this.rootView = rootView;
        this.plainImage = plainImage;
        this.photo = photo;
    }

    /**
     * Returns the stored FrameLayout root with its concrete type, not either image view.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
