/*
 * Holds a FrameLayout root and one CircleImageView avatar in final fields assigned by the private
 * constructor.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;

public final class HomeItemRecommendAvatarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    private HomeItemRecommendAvatarBinding(@NonNull FrameLayout rootView,
                                           @NonNull CircleImageView avatar) {
        this.rootView = rootView;
        this.avatar = avatar;
    }

    /**
     * Returns the FrameLayout root, typed concretely, rather than the avatar view.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
