/*
 * Binds a RelativeLayout root to an ImageView icon, a RoundedImageView cover and two TextViews for
 * title and subtitle, all final and assigned once in the private constructor; getRoot returns the
 * RelativeLayout.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemMomentTopicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText are both TextView, so swapping those two arguments still
     * compiles; argument order must follow the parameter names.
     */
    private HomeItemMomentTopicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
                                       @NonNull RoundedImageView coverImage,
                                       @NonNull TextView titleText,
                                       @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
