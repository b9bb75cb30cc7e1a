/*
 * Keeps references to a RelativeLayout root and six of its child views (two TextViews, a
 * RoundedImageView, a MarqueeTextView, an ImageView and an SVGAImageView), so callers use them
 * through public final fields instead of repeated lookups. getRoot returns the RelativeLayout to
 * satisfy ViewBinding.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemSearchRoom1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MarqueeTextView nameMarqueeText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final SVGAImageView effectAnimation;

    private ItemSearchRoom1Binding(
            @NonNull RelativeLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull RoundedImageView avatarImage,
            @NonNull TextView subtitleText,
            @NonNull MarqueeTextView nameMarqueeText,
            @NonNull ImageView badgeImage,
            @NonNull SVGAImageView effectAnimation
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
        this.nameMarqueeText = nameMarqueeText;
        this.badgeImage = badgeImage;
        this.effectAnimation = effectAnimation;
    }

    @NonNull

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
