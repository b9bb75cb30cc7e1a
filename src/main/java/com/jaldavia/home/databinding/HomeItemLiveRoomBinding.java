/*
 * Collects final references to thirteen child views of a RelativeLayout root: four
 * RoundedImageViews, five ImageViews, two FrameLayouts and two TextViews. The private constructor
 * takes them in a fixed order and stores each one in the field of the same name, so adding a view
 * means extending both the parameter list and the assignments.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemLiveRoomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final ImageView liveIcon;

    /**
     * Typed as a FrameLayout rather than an image view, so callers work with it as a container
     * through general view and group calls.
     */
    @NonNull
    public final FrameLayout badgeFrame;

    @NonNull
    public final ImageView flagIcon;

    @NonNull
    public final ImageView micIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final FrameLayout tagFrame;

    @NonNull
    public final ImageView tagIcon;

    @NonNull
    public final RoundedImageView thumbnail;

    @NonNull
    public final RoundedImageView frameImage;

    @NonNull
    public final ImageView cornerIcon;

    /**
     * Several parameters share a type (four RoundedImageView, five ImageView, two FrameLayout, two
     * TextView), so swapping two of the same type still compiles; each argument must sit in the
     * position that matches the field it belongs to.
     */
    private HomeItemLiveRoomBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView avatar,
                                    @NonNull RoundedImageView coverImage, @NonNull ImageView liveIcon,
                                    @NonNull FrameLayout badgeFrame, @NonNull ImageView flagIcon,
                                    @NonNull ImageView micIcon, @NonNull TextView nameText,
                                    @NonNull TextView countText, @NonNull FrameLayout tagFrame,
                                    @NonNull ImageView tagIcon, @NonNull RoundedImageView thumbnail,
                                    @NonNull RoundedImageView frameImage, @NonNull ImageView cornerIcon) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.coverImage = coverImage;
        this.liveIcon = liveIcon;
        this.badgeFrame = badgeFrame;
        this.flagIcon = flagIcon;
        this.micIcon = micIcon;
        this.nameText = nameText;
        this.countText = countText;
        this.tagFrame = tagFrame;
        this.tagIcon = tagIcon;
        this.thumbnail = thumbnail;
        this.frameImage = frameImage;
        this.cornerIcon = cornerIcon;
    }

    /**
     * Returns the RelativeLayout root with its concrete type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
