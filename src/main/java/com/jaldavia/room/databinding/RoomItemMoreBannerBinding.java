/*
 * Gives typed, direct access to a banner item's views: a FrameLayout root holding a rounded image
 * and an overlay view, all fixed at construction.
 */
package com.jaldavia.room.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoomItemMoreBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final View overlay;

    private RoomItemMoreBannerBinding(@NonNull FrameLayout root, @NonNull RoundedImageView image,
            @NonNull View overlay) {
        this.root = root;
        this.image = image;
        this.overlay = overlay;
    }

    /**
     * Returns the FrameLayout root, which satisfies ViewBinding so generic code can attach or
     * measure the item without knowing its children.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

}
