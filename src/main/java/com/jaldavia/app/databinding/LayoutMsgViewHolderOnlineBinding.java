/*
 * Binds a RelativeLayout root to an ImageView, an inner LinearLayout and two TextViews, each a
 * public final field assigned by the private constructor. getRoot returns the RelativeLayout.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutMsgViewHolderOnlineBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * A plain ImageView, unlike the RoundedImageView avatar in LayoutMsgViewHolderContentBinding,
     * so that library's rounding methods are not available here.
     */
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout statusContainer;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView onlineText;

    private LayoutMsgViewHolderOnlineBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull ImageView avatarImage,
            @NonNull LinearLayout statusContainer,
            @NonNull TextView nameText,
            @NonNull TextView onlineText
    ) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.statusContainer = statusContainer;
        this.nameText = nameText;
        this.onlineText = onlineText;
    }

    @NonNull

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
