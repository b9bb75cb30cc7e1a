/*
 * Groups a RelativeLayout root with twelve child views: three FrameLayouts, two TextViews, four
 * ImageViews, a RoundedImageView, a MarqueeTextView and an SVGAImageView. Each child is a public
 * final field, and getRoot returns the root as ViewBinding requires, so the whole row is handled
 * through one object.
 */
package com.jaldavia.app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemSearchRoom2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The numbered names carry no layout meaning of their own. Which on-screen view frameOne,
     * imageOne and the rest refer to is decided only by the argument order in the constructor
     * below.
     */
    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final FrameLayout frameThree;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final MarqueeTextView marqueeText;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final SVGAImageView effectAnimation;

    /**
     * Arguments are assigned by position. Swapping two of the same type, such as imageOne and
     * imageTwo or frameTwo and frameThree, still compiles but binds the wrong views.
     */
    private ItemSearchRoom2Binding(
            @NonNull RelativeLayout rootLayout,
            @NonNull FrameLayout frameOne,
            @NonNull FrameLayout frameTwo,
            @NonNull FrameLayout frameThree,
            @NonNull TextView textOne,
            @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo,
            @NonNull ImageView imageThree,
            @NonNull RoundedImageView avatarImage,
            @NonNull TextView textTwo,
            @NonNull MarqueeTextView marqueeText,
            @NonNull ImageView imageFour,
            @NonNull SVGAImageView effectAnimation
    ) {
        this.rootLayout = rootLayout;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.textOne = textOne;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.avatarImage = avatarImage;
        this.textTwo = textTwo;
        this.marqueeText = marqueeText;
        this.imageFour = imageFour;
        this.effectAnimation = effectAnimation;
    }

    @NonNull

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
