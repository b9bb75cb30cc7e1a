/*
 * Collects the views of a LinearLayout root: a RoundedImageView, an ImageView, two TextViews, two
 * inner LinearLayouts and a plain View. Each is a public final field set once by the private
 * constructor, and getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutMsgViewHolderContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView nameText;

    /**
     * bodyContainer and footerContainer share the LinearLayout type, so the constructor's
     * positional assignment is the only thing keeping them apart.
     */
    @NonNull
    public final LinearLayout bodyContainer;

    @NonNull
    public final LinearLayout footerContainer;

    /**
     * A bare View with no subtype, so only generic View operations such as visibility or
     * background apply without a cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView timeText;

    private LayoutMsgViewHolderContentBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull RoundedImageView avatarImage,
            @NonNull ImageView statusImage,
            @NonNull TextView nameText,
            @NonNull LinearLayout bodyContainer,
            @NonNull LinearLayout footerContainer,
            @NonNull View dividerView,
            @NonNull TextView timeText
    ) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.statusImage = statusImage;
        this.nameText = nameText;
        this.bodyContainer = bodyContainer;
        this.footerContainer = footerContainer;
        this.dividerView = dividerView;
        this.timeText = timeText;
    }

    @NonNull

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
